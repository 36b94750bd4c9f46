/*
 * Keeps a list of routine transactions, with copies of their attached files, in a JSON cache file
 * through JsonDao. create copies each attached file into a files folder under the app's cache
 * directory. It records the mime type and new path of each copy under its part name, then appends
 * a BatchRecord stamped with the current time. save, delete and clear each read the whole list,
 * change it, and write it back. deleteFilesFor removes a record's copied files and, if asked, the
 * record itself.
 */
package net.torlania.mobility.db.daos;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.api.exceptions.UnableToAccessDataException;
import net.torlania.mobility.api.models.Routine;
import net.torlania.mobility.models.BatchRecord;
import net.torlania.mobility.models.BatchRecords;
import net.torlania.mobility.models.TypedFilePath;
import net.torlania.mobility.plugins.RoutineTransaction;
import net.torlania.mobility.services.SessionService;

import org.joda.time.DateTime;

import retrofit.mime.TypedFile;

@Singleton
public class BatchRecordsDAO extends JsonDao<BatchRecords> {
    private static final String TAG = BatchRecordsDAO.class.getName();
    private final Context context;

    @Inject
    public BatchRecordsDAO(final Context context, final Gson gson, SessionService sessionService) {
        super(sessionService, context, gson, BatchRecords.class);
        this.context = context;
    }

    @Override
    protected String getCacheFileName() {
        return "routine-transactions.json";
    }

    /**
     * A failed read gives an empty list instead of an exception.
     */
    public List<BatchRecord> getBatchRecords() {
        try {
            return (List<BatchRecord>) this.get();
        } catch (UnableToAccessDataException e) {
            return new BatchRecords();
        }
    }

    /**
     * An IOException while copying leaves the method before any record is saved, though files
     * already copied stay in the cache folder.
     */
    public void create(Routine routine, RoutineTransaction routineTransaction, Map<String, List<TypedFile>> filePayload) throws IOException {
        Map<String, List<TypedFilePath>> localFilePaths = new HashMap<>();

        for (String partName : filePayload.keySet()) {
            if (!localFilePaths.containsKey(partName)) {
                localFilePaths.put(partName, new ArrayList<TypedFilePath>());
            }

            for (TypedFile typedFile : filePayload.get(partName)) {
                File cacheDir = context.getCacheDir();
                File filesDir = new File(cacheDir, "files");
                // The copy keeps the original file name inside the files folder.
                File newFile = new File(filesDir, typedFile.fileName());
                // The folder must exist before the output stream is opened. mkdirs does nothing
                // when the folder is already there.
                filesDir.mkdirs();

                InputStream is = new FileInputStream(typedFile.file());
                try {
                    OutputStream os = new FileOutputStream(newFile);
                    try {
                        byte[] buffer = new byte[1024];
                        int length;

                        // Copies in 1024-byte chunks and stops when read returns -1 at end of
                        // stream.
                        while ((length = is.read(buffer)) > 0) {
                            os.write(buffer, 0, length);
                        }
                    } finally {
                        // The nested finally blocks close the output and then the input even when
                        // a read or write throws.
                        os.close();
                    }
                } finally {
                    is.close();
                }
                // The absolute path is stored so deleteFilesFor can find the copy later.
                localFilePaths.get(partName).add(new TypedFilePath(
                        typedFile.mimeType(),
                        newFile.getAbsolutePath()
                ));
            }
        }

        save(new BatchRecord(
                routine.getPrompt(),
                routineTransaction,
                DateTime.now(),
                localFilePaths
        ));
    }

    /**
     * If the stored list can't be read, a new list is started, so the file is rewritten holding
     * only this record. A failed write is logged, not thrown.
     */
    public void save(BatchRecord batchRecord) {
        BatchRecords batchRecords;

        try {
            batchRecords = this.get();
        } catch (UnableToAccessDataException e) {
            batchRecords = new BatchRecords();
        }

        batchRecords.add(batchRecord);

        try {
            this.save(batchRecords);
        } catch (UnableToAccessDataException e) {
            Log.e(TAG, "Could not save routine transaction request", e);
        }
    }

    /**
     * Unlike save, this throws when the list can't be read or written.
     */
    public void delete(BatchRecord batchRecord) throws UnableToAccessDataException {
        BatchRecords batchRecords = this.get();
        batchRecords.remove(batchRecord);
        this.save(batchRecords);
    }

    public void clear() throws UnableToAccessDataException {
        BatchRecords batchRecords = this.get();

        for (BatchRecord batchRecord : batchRecords) {
            // false keeps each record from being removed and saved one at a time. The list is
            // emptied and written once after the loop.
            this.deleteFilesFor(batchRecord, false);
        }

        batchRecords.clear();
        this.save(batchRecords);
    }

    public void deleteFilesFor(
        BatchRecord batchRecord,
        boolean deleteTransaction
    ) throws UnableToAccessDataException {
        Map<String, List<TypedFilePath>> filePayload = batchRecord.getFilePayload();

        for (List<TypedFilePath> filePaths : filePayload.values()) {
            for (TypedFilePath filePath : filePaths) {
                File file = new File(filePath.getPath());

                // Paths whose files are already gone are skipped, and the result of delete is not
                // checked.
                if (file.exists()) {
                    file.delete();
                }
            }
        }

        // Files are removed before the record, so the record's paths are still available while
        // deleting.
        if (deleteTransaction) this.delete(batchRecord);
    }
}
