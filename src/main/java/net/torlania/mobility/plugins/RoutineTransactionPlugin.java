/*
 * Lets JavaScript look up routine ids by name and create routine transactions. create brackets its
 * work with Bus events: it posts a start event, stamps the transaction with the last cached GPS
 * fix, rewrites date fields for older servers, and then saves or submits the transaction depending
 * on batch mode. On success it posts a dismiss-loader event and resolves the Deferred with a
 * message. On any exception it posts a failure event that carries the error, the transaction and
 * the Deferred, and leaves the Deferred to that event's handler.
 */
package net.torlania.mobility.plugins;

import com.jalvorio.fn.Fn;
import com.jalvorio.fn.data.From;

import de.halfbit.tinybus.Bus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.api.exceptions.UnableToAccessDataException;
import net.torlania.mobility.api.models.Routine;
import net.torlania.mobility.api.models.RoutineField;
import net.torlania.mobility.jsi.Deferred;
import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.jsi.JsInterfaceMethod;
import net.torlania.mobility.reactors.RoutineTransactionReactor;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.GpsService;
import net.torlania.mobility.services.RoutineService;
import net.torlania.mobility.services.RoutineTransactionService;
import net.torlania.mobility.services.SessionService;
import net.torlania.mobility.util.Strings;

@Singleton
public class RoutineTransactionPlugin {
    private final RoutineTransactionService routineTransactionService;
    private final BatchModeService batchModeService;
    private final RoutineService routineService;
    private final Bus bus;
    private final GpsService gpsService;
    private final SessionService sessionService;

    @Inject
    public RoutineTransactionPlugin(
            JsExecutor jsExecutor,
            RoutineTransactionService routineTransactionService,
            BatchModeService batchModeService,
            RoutineService routineService,
            Bus bus,
            GpsService gpsService,
            SessionService sessionService
    ) {
        this.routineTransactionService = routineTransactionService;
        this.batchModeService = batchModeService;
        this.routineService = routineService;
        this.bus = bus;
        this.gpsService = gpsService;
        this.sessionService = sessionService;
        jsExecutor.addInterface(this);
    }

    @JsInterfaceMethod(JsInterfaceMethod.Mode.BACKGROUND)
    public Long getRoutineIdFor(String routineName) throws UnableToAccessDataException {
        for (Routine routine : routineService.getRoutines().getRoutines()) {
            if (routine.getName().equalsIgnoreCase(routineName)) {
                return routine.getId();
            }
        }
        throw new IllegalArgumentException("User does not have access to " + routineName);
    }

    @JsInterfaceMethod(JsInterfaceMethod.Mode.BACKGROUND)
    public void create(RoutineTransaction transaction, Deferred deferred) {
        bus.post(new RoutineTransactionReactor.RoutineTransactionStart());
        try {
            GpsService.GPSLocation gpsLocation = gpsService.getLastCachedGps();
            // With no cached fix, the transaction's accuracy, latitude and longitude are left as
            // they were.
            if (gpsLocation != null) {
                transaction.setAccuracy(gpsLocation.getAccuracy());
                transaction.setLatitude(gpsLocation.getLatitude());
                transaction.setLongitude(gpsLocation.getLongitude());
            }

            // Dates need to be sent in American date format until
            // the server is upgraded to the version 1.12.1
            if (Strings.compareVersion("1.12.1", sessionService.getConnection().getServerVersion()) > 0) {
                // Get the routine so we can see the field types that exist.
                Routine routine = routineService.getRoutine(transaction.getRoutineId());
                // Map the field names to objects
                Map<String, RoutineField> indexedFields = Fn.index(routine.getFields(), new From<RoutineField, String>() {
                    @Override
                    public String from(RoutineField routineField) {
                        // Keys the index by field name, so payload keys are matched to routine
                        // fields by exact name.
                        return routineField.getName();
                    }
                });
                // Transform date values to US format if they exist in the payload and the current server version is below the release that supports date reversal
                for (Map.Entry<String, String> row : transaction.getPayload().entrySet()) {
                    RoutineField field = indexedFields.get(row.getKey());
                    // Payload entries that have no matching routine field are passed through
                    // unchanged.
                    if (field == null) {
                        continue;
                    }
                    // Only fields whose data type is "D" are rewritten, and each is reordered from
                    // year-month-day with dashes to month/day/year with slashes.
                    if (field.getDataType().equals("D")) {
                        String value = row.getValue();
                        DateFormat sourceDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        DateFormat desiredDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                        // A value that does not parse as yyyy-MM-dd makes parse throw
                        // ParseException, which lands in the catch block and fails the whole
                        // transaction before it is saved or submitted.
                        value = desiredDateFormat.format(sourceDateFormat.parse(value));
                        row.setValue(value);
                    }
                }
            }
            String message;
            // In batch mode the transaction is saved instead of submitted, and the message tells
            // the user which of the two happened.
            if (batchModeService.isBatchMode()) {
                routineTransactionService.save(transaction);
                message = "Transaction Saved \u2705";
            } else {
                routineTransactionService.submit(transaction);
                message = "Transaction Created \u2705";
            }
            // The loader is dismissed only on success. On failure the failure event is posted
            // instead, and the Deferred is not resolved here.
            bus.post(new RoutineTransactionReactor.RoutineTransactionDismissLoader());
            deferred.resolve(message);
        } catch (Exception throwable) {
            // Catching Exception covers routine lookup, version lookup, date parsing and save or
            // submit failures alike, so none of them escapes this method.
            bus.post(new RoutineTransactionReactor.RoutineTransactionSubmitFailed(throwable, transaction, deferred));
        }
    }
}
