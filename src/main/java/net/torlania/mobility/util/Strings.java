package net.torlania.mobility.util;

public class Strings {
    public static boolean isBlank(String string) {
        // Only null and "" count as blank; whitespace does not.
        return string == null || string.isEmpty();
    }

    /**
     * Compares dot-separated numeric parts from left to right, so "1.10" against "1.9" returns 1.
     * A missing part counts as 0, so "7.5" equals "7.5.0".
     * A non-numeric part throws NumberFormatException.
     */
    public static int compareVersion(String version1, String version2) {
        if (version1.equalsIgnoreCase(version2)) return 0;

        String[] splitVersion1 = version1.split("\\.");
        String[] splitVersion2 = version2.split("\\.");

        int i = 0;
        for (String aSplitVersion1 : splitVersion1) {
            int v1 = Integer.parseInt(aSplitVersion1);
            int v2 = i < splitVersion2.length ? Integer.parseInt(splitVersion2[i++]) : 0;


            if (v1 > v2) {
                return 1;
            } else if (v1 < v2) {
                return -1;
            }
        }


        for (; i < splitVersion2.length; i++) {
            if (Integer.parseInt(splitVersion2[i]) > 0) return -1;
        }
        return 0;
    }
}
