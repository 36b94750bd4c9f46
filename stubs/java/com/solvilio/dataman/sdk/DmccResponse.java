// Stand-in for the DataMan SDK's DmccResponse: a DataMan's answer to a command. No DataMan accessory
// is attached, so none arrives.
package com.solvilio.dataman.sdk;

public final class DmccResponse {
    private final String payLoad;

    private DmccResponse(String payLoad) {
        this.payLoad = payLoad;
    }

    public String getPayLoad() {
        return payLoad;
    }
}
