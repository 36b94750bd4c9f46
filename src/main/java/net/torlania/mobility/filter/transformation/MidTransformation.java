package net.torlania.mobility.filter.transformation;

/**
 * .MID(start, length): length characters from the 1-based start, like SQL substr. Example: MID(2, 3)
 * of "ABCDEF" gives "BCD"; a range past the end is cut short, so MID(5, 3) gives "EF".
 */
public class MidTransformation implements ReferenceTransformation {
    private final int start;
    private final int length;

    public MidTransformation(int start, int length) {
        this.start = start;
        this.length = length;
    }

    @Override
    public String transform(String value) {
        if (value == null) return null;
        int begin = Math.min(Math.max(start - 1, 0), value.length());
        int end = Math.min(begin + length, value.length());
        return value.substring(begin, end);
    }
}
