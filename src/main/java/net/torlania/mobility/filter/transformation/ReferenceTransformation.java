package net.torlania.mobility.filter.transformation;

/**
 * A change applied to a column's value before it is compared, e.g. .MID(1, 3).
 */
public interface ReferenceTransformation {

    /**
     * A null value gives null.
     */
    String transform(String value);

}
