// Stand-in for the DataMan SDK's Logger: what the SDK logs through. No DataMan accessory is attached.
package com.solvilio.dataman.sdk;

public interface Logger {
    int getNextUniqueSessionId();

    void logTraffic(int sessionId, boolean isRead, byte[] data, int offset, int length);

    void log(String category, String message);

    void log(String category, String message, Exception error);

    void setEnabled(boolean enabled);

    boolean isEnabled();
}
