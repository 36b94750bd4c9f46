/*
 * Event object that carries the scanner whose set of devices has changed, so subscribers can read
 * it back.
 */
package net.torlania.mobility.scanner.events;

import net.torlania.mobility.scanner.Scanner;

public class DevicesChangedEvent {
  
  private final Scanner scanner;
  
  public DevicesChangedEvent(Scanner scanner) {
    this.scanner = scanner;
  }
  
  public Scanner getScanner() {
    return scanner;
  }
}
