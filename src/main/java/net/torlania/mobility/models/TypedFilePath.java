package net.torlania.mobility.models;

/**
 * A stored copy of an attached file: its MIME type and absolute path on the device.
 */
public class TypedFilePath {
    private final String mimeType;
    private final String path;

    public TypedFilePath(String mimeType, String path) {
        this.mimeType = mimeType;
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPath() {
        return path;
    }
}
