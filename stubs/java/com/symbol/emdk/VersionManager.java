// Stand-in for the Zebra EMDK: no barcode device is attached, so no manager hands this out.
package com.symbol.emdk;

public final class VersionManager {
    public enum VERSION_TYPE {
        EMDK
    }

    private VersionManager() {
    }

    public String getVersion(VERSION_TYPE versionType) {
        return null;
    }
}
