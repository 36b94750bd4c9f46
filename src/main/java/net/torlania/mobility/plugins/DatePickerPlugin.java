/*
 * Lets JavaScript open a native date picker through the interface named "DatePickerPlugin". The
 * call returns at once, and the chosen date comes back through the Deferred the script supplied.
 */
package net.torlania.mobility.plugins;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.jsi.Deferred;
import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.jsi.JsInterfaceMethod;
import net.torlania.mobility.services.AudioService;
import net.torlania.mobility.services.DatePickerService;

import org.joda.time.DateTime;

@Singleton
public class DatePickerPlugin {

  private final DatePickerService datePickerService;

  @Inject
  public DatePickerPlugin(JsExecutor jsExecutor, DatePickerService datePickerService) {
    this.datePickerService = datePickerService;

    jsExecutor.addInterface("DatePickerPlugin", this);
  }

  @JsInterfaceMethod(JsInterfaceMethod.Mode.BACKGROUND)
  public void datePicker(String options, final Deferred deferred) throws AudioService.AudioUnplayableException {
    // The Deferred is resolved only when the listener fires, so the script's promise stays pending
    // until a date is picked.
    datePickerService.pickDate(options, new DatePickerService.DatePickedListener() {
      @Override
      public void onDatePicked(DateTime date) {
        deferred.resolve(date);
      }
    });
  }
}
