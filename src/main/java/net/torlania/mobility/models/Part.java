/*
 * Immutable part record whose identity rests on its part code alone.
 */
package net.torlania.mobility.models;

public class Part {
    public final String partCode;
    public final String description;
    public final String manufacturer;
    public final String mfgPartNumber;

    // TODO: Where the fuck do we put this model?
    public Part(String partCode, String description, String manufacturer, String mfgPartNumber) {
        this.partCode = partCode;
        this.description = description;
        this.manufacturer = manufacturer;
        this.mfgPartNumber = mfgPartNumber;
    }

    public String getPartCode() {
        return partCode;
    }

    public String getDescription() {
        return description;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getMfgPartNumber() {
        return mfgPartNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Part part = (Part) o;
        // Parts with the same part code are equal even when description, manufacturer or
        // manufacturer part number differ; two null codes are equal.
        return partCode != null ? partCode.equals(part.partCode) : part.partCode == null;
    }

    @Override
    public int hashCode() {
        // Matches equals: a null part code hashes to 0.
        return partCode != null ? partCode.hashCode() : 0;
    }
}
