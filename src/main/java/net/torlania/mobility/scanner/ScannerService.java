/*
 * Thin facade over Scanner. acquire and release connect and disconnect the devices, scan starts a
 * camera scan, and activity results and key events are forwarded to Scanner.
 */
package net.torlania.mobility.scanner;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ScannerService
{
    private final Scanner scanner;

    @Inject
    public ScannerService(Scanner scanner)
    {
        this.scanner = scanner;
    }

    public void acquire()
    {
        scanner.connect();
    }

    public boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
    {
        return scanner.handleActivityResult(activity,requestCode,resultCode, data);
    }

    public void release()
    {
        scanner.disconnect();
    }

    public void scan()
    {
        scanner.scanCamera();
    }

    public boolean handleBackPressed() {
        // Builds a synthetic back-key press and routes it through the trigger-key map; it returns
        // false unless some device uses the back key as its trigger.
        return this.handleKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    public boolean handleKeyEvent(KeyEvent keyEvent) {
        return scanner.handleKeyEvent(keyEvent);
    }
}
