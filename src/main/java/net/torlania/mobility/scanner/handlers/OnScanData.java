/*
 * Callback that receives each scanned barcode together with its symology string.
 */
package net.torlania.mobility.scanner.handlers;

public interface OnScanData {

  void onScanData(String barcode, String symology);

}
