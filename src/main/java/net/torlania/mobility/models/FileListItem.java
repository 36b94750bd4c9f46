package net.torlania.mobility.models;

import java.io.File;

/**
 * One row of the file picker's list. Equality is identity, so two rows for the same file are
 * selected separately.
 */
public class FileListItem {
    private File file;
    private String mimeType;
    private String fileCategory;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getFileCategory() {
        return fileCategory;
    }

    public void setFileCategory(String fileCategory) {
        this.fileCategory = fileCategory;
    }
}
