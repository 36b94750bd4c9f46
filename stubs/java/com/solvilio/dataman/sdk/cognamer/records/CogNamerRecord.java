// Stand-in for the DataMan SDK's CogNamer records: a record is a type and its bytes, written plainly.
package com.solvilio.dataman.sdk.cognamer.records;

public class CogNamerRecord {
    private final int type;
    private final byte[] data;

    public CogNamerRecord(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }
}
