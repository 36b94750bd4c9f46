package net.torlania.mobility.models;

import java.io.Serializable;

/**
 * Basic POJO for a barcode format.
 */
public class BarcodeFormat implements Serializable {
    /**
     * The canonical name for UI. (ex: 'AZTEC')
     */
    private String displayName;

    /**
     * The format identifier (ex: 'FORMAT_AZTEC')
     */
    private String formatIdentifier;

    /**
     * If CATS should be looking for this.
     */
    private Boolean enabled;

    /**
     * enabled is a boxed Boolean and may be null; callers that unbox isEnabled() must allow for
     * that.
     */
    public BarcodeFormat(String displayName, String formatIdentifier, Boolean enabled) {
        this.displayName = displayName;
        this.formatIdentifier = formatIdentifier;
        this.enabled = enabled;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getFormatIdentifier() {
        return formatIdentifier;
    }

    public void setFormatIdentifier(String formatIdentifier) {
        this.formatIdentifier = formatIdentifier;
    }

    /**
     * Returns whatever Boolean was last given, null included.
     */
    public Boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
