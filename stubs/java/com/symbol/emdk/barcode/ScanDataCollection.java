// Stand-in for the Zebra EMDK: no barcode device is attached, so no scans are ever collected.
package com.symbol.emdk.barcode;

import java.util.ArrayList;

public final class ScanDataCollection {
    /** No label types: nothing is ever scanned. */
    public enum LabelType {
    }

    public static final class ScanData {
        private ScanData() {
        }

        public String getData() {
            return null;
        }

        public LabelType getLabelType() {
            return null;
        }
    }

    private ScanDataCollection() {
    }

    public ArrayList<ScanData> getScanData() {
        return new ArrayList<>();
    }
}
