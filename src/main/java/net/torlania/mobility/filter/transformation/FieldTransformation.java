package net.torlania.mobility.filter.transformation;

import java.util.regex.Pattern;

/**
 * .FIELD(index, separator): the index-th (1-based) part of the value split at the separator.
 * Example: FIELD(2, |) of "A|B|C" gives "B"; an index past the last part gives null.
 */
public class FieldTransformation implements ReferenceTransformation {
    private final int index;
    private final String separator;

    public FieldTransformation(int index, String separator) {
        this.index = index;
        this.separator = separator;
    }

    @Override
    public String transform(String value) {
        if (value == null) return null;
        String[] fields = value.split(Pattern.quote(separator), -1);
        if (index < 1 || index > fields.length) return null;
        return fields[index - 1];
    }
}
