/*
 * Sends routine transactions to the server, or stores them as batch records to send later. Both
 * sending paths run prepareRequest. It uploads the files that FilePickerService holds for each
 * form field as document groups and writes the group ids into the payload. It then builds the
 * request with the session profile id and the GPS data. A saved record keeps its files through
 * BatchRecordsDAO, and submitting the record loads those files back into FilePickerService first.
 * Registered listeners are told whenever the stored records change.
 */
package net.torlania.mobility.services;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.api.ApiAdapter;
import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.api.exceptions.AuthorizationRedirectException;
import net.torlania.mobility.api.exceptions.ServerUnavailableException;
import net.torlania.mobility.api.exceptions.UnableToAccessDataException;
import net.torlania.mobility.api.exceptions.UnauthorizedException;
import net.torlania.mobility.api.exceptions.UserException;
import net.torlania.mobility.api.models.Routine;
import net.torlania.mobility.api.resources.v3_0_0.models.RoutineTransactionRequest;
import net.torlania.mobility.db.daos.BatchRecordsDAO;
import net.torlania.mobility.exceptions.UserCancelledException;
import net.torlania.mobility.models.BatchRecord;
import net.torlania.mobility.models.GPSCoordinates;
import net.torlania.mobility.plugins.RoutineTransaction;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import retrofit.RetrofitError;
import retrofit.mime.TypedFile;

@Singleton
public class RoutineTransactionService {
    /**
     * This is a plain list without synchronisation. Listeners are called in registration order,
     * and a listener added twice is called twice.
     */
    private final List<RoutineTransactionsChangeListener> routineTransactionsChangeListeners = new ArrayList<>();

    private final ApiService apiService;
    private final BatchRecordsDAO batchRecordsDAO;
    private final RoutineService routineService;
    private final FilePickerService filePickerService;
    private final SessionService sessionService;

    @Inject
    public RoutineTransactionService(ApiService apiService, BatchRecordsDAO batchRecordsDAO, RoutineService routineService, FilePickerService filePickerService, SessionService sessionService) {
        this.apiService = apiService;
        this.batchRecordsDAO = batchRecordsDAO;
        this.routineService = routineService;
        this.filePickerService = filePickerService;
        this.sessionService = sessionService;
    }

    public void submit(BatchRecord batchRecord) throws ApiAdapter.ApiResourceUnavailableException, UnableToAccessDataException {
        net.torlania.mobility.plugins.RoutineTransaction rawRequest = batchRecord.getRequest();
        // The record's stored files must be in the picker before prepareRequest runs, because it
        // reads them from there.
        filePickerService.setFiles(batchRecord.getFilePayload());
        RoutineTransactionRequest request = prepareRequest(rawRequest);
        // The second argument is true here for batch records and false in the live submit.
        apiService.routineTransactionResouce().create(request, true);
        filePickerService.clearFiles(false);
        // The files are deleted only after create returns. If create throws, the record and its
        // files stay for a later attempt.
        batchRecordsDAO.deleteFilesFor(batchRecord, true);

        batchRecordsDidChange();
    }

    private RoutineTransactionRequest prepareRequest(RoutineTransaction rawRequest) throws ApiAdapter.ApiResourceUnavailableException {
        for (Map.Entry<String, List<TypedFile>> entry : filePickerService.getFilesByField().entrySet()) {
            Long groupId = null;
            String placeholder = entry.getKey();
            List<TypedFile> files = entry.getValue();
            for (TypedFile file : files) {
                // The first file creates the document group, the rest are appended to it
                if(groupId == null) {
                    // A field with three files makes one create call and two append calls, all
                    // into one group, and the field's placeholder key is set to that group id.
                    // $DOCUMENTGROUPID$ is overwritten for each field, so it ends up holding the
                    // group of the last field iterated.
                    groupId = apiService.documentResource().create(file);
                    rawRequest.getPayload().put(placeholder, groupId.toString());
                    rawRequest.getPayload().put("$DOCUMENTGROUPID$", groupId.toString());
                }else {
                    apiService.documentResource().append(file, groupId);
                }
            }
        }

        // The payload map is used with the ids written above, so this call changes rawRequest
        // itself.
        Map<String, String> data = rawRequest.getPayload();
        GPSCoordinates coordinate = new GPSCoordinates(rawRequest.getLatitude(), rawRequest.getLongitude(), rawRequest.getAccuracy());
        return new RoutineTransactionRequest(rawRequest.getRoutineId(),
                sessionService.getProfile().getId(),
                data, coordinate);
    }

    public void submit(RoutineTransaction rawRequest) throws ApiAdapter.ApiResourceUnavailableException, UserCancelledException, ServerUnavailableException, AuthorizationRedirectException, UnauthorizedException, UserException {
        try {
            RoutineTransactionRequest request = prepareRequest(rawRequest);
            apiService.routineTransactionResouce().create(request, false);
            filePickerService.clearFiles(true);
        } catch (RetrofitError e) {
            // checkError turns the RetrofitError into one of the declared exceptions. The
            // IllegalStateException is reached only if it returns. The picker is cleared only on
            // success.
            apiService.checkError(e);
            throw new IllegalStateException();
        }
    }

    public void save(RoutineTransaction routineTransaction) throws IOException {
        // An id that matches no routine, or an unreadable index, yields null here, and that null
        // is passed on to create.
        Routine routine = routineService.getRoutine(routineTransaction.getRoutineId());
        // The save time is written into the payload under ADDDTTM in ISO 8601 form before the
        // record is stored.
        routineTransaction.getPayload().put("ADDDTTM", DateTime.now().toString(ISODateTimeFormat.dateTime()));
        batchRecordsDAO.create(routine, routineTransaction, filePickerService.getFilesByField());
        batchRecordsDidChange();
        // The picker is cleared only after create, because create still reads the files from it.
        filePickerService.clearFiles(false);
    }

    private void batchRecordsDidChange() {
        for (RoutineTransactionsChangeListener l : routineTransactionsChangeListeners) {
            l.onRoutineTransactionsChanged();
        }
    }

    public List<BatchRecord> getRecords() {
        return batchRecordsDAO.getBatchRecords();
    }

    public boolean hasRecords() {
        return !batchRecordsDAO.getBatchRecords().isEmpty();
    }

    public void addListener(RoutineTransactionsChangeListener listener) {
        routineTransactionsChangeListeners.add(listener);
    }

    public void removeListener(RoutineTransactionsChangeListener listener) {
        routineTransactionsChangeListeners.remove(listener);
    }

    public void sendAllBatchRecords() throws ApiAdapter.ApiResourceUnavailableException, UnableToAccessDataException {
        // Each record is deleted right after its own submit. If one submit throws, the records
        // already sent are gone, while the failing record and the ones after it are kept.
        for (BatchRecord r : getRecords()) {
            submit(r);
            deleteBatchRecord(r);
        }
    }

    public void deleteAllBatchRecords() {
        try {
            // An error while clearing is only printed, and listeners are not notified in that
            // case.
            batchRecordsDAO.clear();
            batchRecordsDidChange();
        } catch (UnableToAccessDataException e) {
            e.printStackTrace();
        }

    }

    public void deleteBatchRecord(BatchRecord r) throws UnableToAccessDataException {
        batchRecordsDAO.delete(r);
        batchRecordsDidChange();
    }

    public interface RoutineTransactionsChangeListener {
        void onRoutineTransactionsChanged();
    }
}
