/*
 * Holds the default set of barcode-format preference keys that the camera scanner enables when no
 * saved choice has been stored.
 */
package net.torlania.mobility.scanner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class Constants
{
    public static Set<String> DEFAULT_ZXING_FORMATS =  new HashSet<String>(Arrays.asList("zxing_code39", "zxing_code128", "zxing_ean8", "zxing_ean13", "zxing_upca", "zxing_upce", "zxing_code93", "zxing_qr", "zxing_pdf417"));

}
