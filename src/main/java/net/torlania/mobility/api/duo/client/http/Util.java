package net.torlania.mobility.api.duo.client.http;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Util {

    /**
     * computes hmac for the given algorithm and key
     *
     * @param algorithm algorithm to use for hmac
     * @param key       key to use for hmac
     * @param data      data to compute hmac on
     * @return hmac
     * @throws NoSuchAlgorithmException if invalid algorithm given
     * @throws InvalidKeyException      if an invalid key given
     */
    public static byte[] hmac(String algorithm, byte[] key, byte[] data)
            throws NoSuchAlgorithmException, InvalidKeyException {
        Mac algo = Mac.getInstance(algorithm);
        // The key bytes are used as given; the algorithm name passed to getInstance decides the
        // hash.
        algo.init(new SecretKeySpec(key, "RAW"));
        return algo.doFinal(data);
    }

    /**
     * Converts a byte array into a hex string
     *
     * @param bytes byte array to convert into a hex string
     * @return hex string
     */
    public static String bytes_to_hex(byte[] bytes) {
        String out = "";
        for (int i = 0; i < bytes.length; i++) {
            // Adding 0x100 forces three hex digits, and substring drops the leading 1, which keeps
            // the zero padding. For example, 0x0a gives 10a, then 0a.
            out += Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1);
        }
        return out;
    }

    /**
     * Joins an array using the given delimiter
     *
     * @param array     array to be joined
     * @param delimiter delimiter to use to separate the parts
     * @return result string
     */
    public static String join(Object[] array, String delimiter) {
        int index, len;
        String part;

        len = array.length;

        if (len == 0) return "";

        StringBuilder result = new StringBuilder();
        // The first element is always appended, even when empty. Later empty strings are skipped
        // along with their delimiter, so [a, "", b] joined by & gives a&b.
        result.append(array[0]);

        for (index = 1; index < len; index++) {
            // Elements after the first must be Strings, or the cast throws ClassCastException.
            part = (String) array[index];
            if (!"".equals(part)) {
                result.append(delimiter);
                result.append(part);
            }
        }

        return result.toString();
    }
}
