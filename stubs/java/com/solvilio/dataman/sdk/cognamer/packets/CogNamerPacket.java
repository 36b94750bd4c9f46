// Stand-in for the DataMan SDK's CogNamer packets: a packet is its type and its records, written
// plainly (type, record count, then each record's type, length and bytes).
package com.solvilio.dataman.sdk.cognamer.packets;

import com.solvilio.dataman.sdk.cognamer.records.CogNamerRecord;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class CogNamerPacket {
    static final int RECORD_MAC = 16;
    static final int RECORD_USERNAME = 17;
    static final int RECORD_PASSWORD = 18;

    private final int type;
    private final List<CogNamerRecord> records = new ArrayList<>();

    protected CogNamerPacket(int type) {
        this.type = type;
    }

    public List<CogNamerRecord> getRecords() {
        return records;
    }

    public byte[] createPacketBuffer() {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        buffer.write(type);
        buffer.write(records.size());
        for (CogNamerRecord record : records) {
            byte[] data = record.getData();
            buffer.write(record.getType());
            buffer.write(data.length);
            buffer.write(data, 0, data.length);
        }
        return buffer.toByteArray();
    }
}
