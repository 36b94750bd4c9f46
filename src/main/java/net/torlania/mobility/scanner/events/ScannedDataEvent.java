package net.torlania.mobility.scanner.events;

/**
 * Event carrying one scan: the decoded data and the name of its barcode format.
 */
public class ScannedDataEvent {

  private final String data;
  private final String format;

  public ScannedDataEvent(String data, String format) {
    this.data = data;
    this.format = format;
  }

  public String getData() {
    return data;
  }

  public String getFormat() {
    return format;
  }
}
