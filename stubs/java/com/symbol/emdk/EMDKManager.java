// Stand-in for the Zebra EMDK: no barcode device is attached. getEMDKManager reports failure and
// never opens a manager, so the app goes on with its other scanners.
package com.symbol.emdk;

import android.content.Context;

public final class EMDKManager {
    public enum FEATURE_TYPE {
        BARCODE,
        VERSION
    }

    public interface EMDKListener {
        void onOpened(EMDKManager emdkManager);

        void onClosed();
    }

    private EMDKManager() {
    }

    public static EMDKResults getEMDKManager(Context context, EMDKListener listener) {
        return new EMDKResults(EMDKResults.STATUS_CODE.FAILURE);
    }

    public Object getInstance(FEATURE_TYPE featureType) {
        return null;
    }

    public void release(FEATURE_TYPE featureType) {
    }

    public void release() {
    }
}
