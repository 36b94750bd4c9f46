// Stand-in for the Zebra EMDK: no barcode device is attached, so no scanner is ever handed out and
// each of its calls would fail.
package com.symbol.emdk.barcode;

public final class Scanner {
    public enum TriggerType {
        HARD
    }

    public interface DataListener {
        void onData(ScanDataCollection scanDataCollection);
    }

    public interface StatusListener {
        void onStatus(StatusData statusData);
    }

    public TriggerType triggerType;

    private Scanner() {
    }

    public boolean isEnabled() {
        return false;
    }

    public void enable() throws ScannerException {
        throw notAttached();
    }

    public void disable() throws ScannerException {
        throw notAttached();
    }

    public void read() throws ScannerException {
        throw notAttached();
    }

    public ScannerConfig getConfig() throws ScannerException {
        throw notAttached();
    }

    public void setConfig(ScannerConfig config) throws ScannerException {
        throw notAttached();
    }

    public ScannerInfo getScannerInfo() {
        return null;
    }

    /**
     * The listener is dropped, so no data reaches it; the EMDK's Scanner keeps it and calls it for
     * each scan.
     */
    public void addDataListener(DataListener listener) {
    }

    public void removeDataListener(DataListener listener) {
    }

    public void addStatusListener(StatusListener listener) {
    }

    public void removeStatusListener(StatusListener listener) {
    }

    private static ScannerException notAttached() {
        return new ScannerException("No scanner is attached");
    }
}
