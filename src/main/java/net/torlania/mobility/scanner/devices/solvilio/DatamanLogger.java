/*
 * Adapts the SDK's Logger interface to Android logging under the tag "Dataman". Plain messages go
 * to info and messages with an exception go to error. Traffic logging and setEnabled do nothing,
 * and isEnabled always reports true.
 */
package net.torlania.mobility.scanner.devices.solvilio;

import android.util.Log;

import com.solvilio.dataman.sdk.Logger;

import java.util.concurrent.atomic.AtomicInteger;

public class DatamanLogger implements Logger {
    private final static String TAG = "Dataman";

    /**
     * Starts at 0, so the first session id is 1. The atomic counter gives concurrent callers
     * distinct ids.
     */
    private AtomicInteger sessionId = new AtomicInteger(0);

    @Override
    public int getNextUniqueSessionId() {
        return sessionId.incrementAndGet();
    }

    @Override
    public void logTraffic(int sessionIdentifier, boolean isRead, byte[] stringBytes, int offset, int length) {

    }

    @Override
    public void log(String category, String message) {
        Log.i(TAG, category + ": " + message);
    }

    @Override
    public void log(String category, String message, Exception error) {
        Log.e(TAG, category + ": " + message, error);
    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
