package net.torlania.mobility.services;

import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.docs.FilePickerIntentHelper;
import net.torlania.mobility.jsi.Deferred;
import net.torlania.mobility.models.TypedFilePath;

import retrofit.mime.TypedFile;

/**
 * Picks files with the system picker and keeps them per routine field until the transaction is
 * sent or stored. The activity that receives the picker's result must pass it to
 * checkActivityResult.
 */
@Singleton
public class FilePickerService {
    private static final String TAG = FilePickerService.class.getName();
    /**
     * Used when the picked file's provider reports no MIME type.
     */
    private static final String DEFAULT_MIME_TYPE = "application/octet-stream";

    private final ActivityHolder activityHolder;
    private final SessionService sessionService;
    private final UiExecutor uiExecutor;

    /**
     * Files per field name, in the order the fields first got files.
     */
    private final Map<String, List<TypedFile>> filesByField = new LinkedHashMap<>();

    /**
     * The pick in progress: its helper, the field it is for and the promise to settle. Only one
     * pick is pending at a time; a new one replaces it.
     */
    private FilePickerIntentHelper pendingHelper;
    private String pendingField;
    private Deferred pendingDeferred;

    @Inject
    public FilePickerService(ActivityHolder activityHolder, SessionService sessionService, UiExecutor uiExecutor) {
        this.activityHolder = activityHolder;
        this.sessionService = sessionService;
        this.uiExecutor = uiExecutor;
    }

    /**
     * Opens the picker on the current activity. The deferred resolves with the number of files the
     * field holds once the pick is done, or is rejected if the picked file cannot be copied.
     */
    public void open(final String field, final Deferred deferred) {
        uiExecutor.execute(() -> {
            synchronized (this) {
                pendingField = field;
                pendingDeferred = deferred;
                try {
                    pendingHelper = FilePickerIntentHelper.startActivityForResult(activityHolder.getCurrentActivity(), sessionService.getContact());
                } catch (IOException e) {
                    pendingHelper = null;
                    deferred.reject(e);
                }
            }
        });
    }

    /**
     * Returns true when the result belongs to the pending pick and has been handled. A cancelled
     * pick adds nothing and resolves with the field's current count.
     */
    public boolean checkActivityResult(int requestCode, int resultCode, Intent data) {
        final FilePickerIntentHelper helper;
        final String field;
        final Deferred deferred;
        synchronized (this) {
            if (pendingHelper == null || !pendingHelper.isActivityResult(requestCode, resultCode, data)) {
                return false;
            }
            helper = pendingHelper;
            field = pendingField;
            deferred = pendingDeferred;
            pendingHelper = null;
            pendingField = null;
            pendingDeferred = null;
        }

        try {
            FilePickerIntentHelper.FilePickerResult result = helper.onActivityResult(requestCode, resultCode, data);
            if (result != null) {
                String mimeType = result.getMimeType() != null ? result.getMimeType() : DEFAULT_MIME_TYPE;
                addFile(field, new TypedFile(mimeType, result.getFile()));
            }
            deferred.resolve(getFilesForField(field).size());
        } catch (IOException e) {
            Log.e(TAG, "Could not take the picked file", e);
            deferred.reject(e);
        }
        return true;
    }

    private synchronized void addFile(String field, TypedFile file) {
        List<TypedFile> files = filesByField.get(field);
        if (files == null) {
            files = new ArrayList<>();
            filesByField.put(field, files);
        }
        files.add(file);
    }

    /**
     * Replaces the files of one field.
     */
    public synchronized void setFiles(String field, List<TypedFile> files) {
        filesByField.put(field, new ArrayList<>(files));
    }

    /**
     * Replaces all files with those stored with a batch record.
     */
    public synchronized void setFiles(Map<String, List<TypedFilePath>> filePayload) {
        filesByField.clear();
        for (Map.Entry<String, List<TypedFilePath>> entry : filePayload.entrySet()) {
            List<TypedFile> files = new ArrayList<>();
            for (TypedFilePath filePath : entry.getValue()) {
                files.add(new TypedFile(filePath.getMimeType(), new File(filePath.getPath())));
            }
            filesByField.put(entry.getKey(), files);
        }
    }

    /**
     * A copy of the field's files; empty when it has none.
     */
    public synchronized List<TypedFile> getFilesForField(String field) {
        List<TypedFile> files = filesByField.get(field);
        return files != null ? new ArrayList<>(files) : new ArrayList<>();
    }

    /**
     * The files of every field, keyed by field name.
     */
    public synchronized Map<String, List<TypedFile>> getFilesByField() {
        return filesByField;
    }

    /**
     * Forgets all files. With deleteFiles the picked copies are also deleted from the device; a
     * caller that has handed the files on elsewhere passes false.
     */
    public synchronized void clearFiles(boolean deleteFiles) {
        if (deleteFiles) {
            for (List<TypedFile> files : filesByField.values()) {
                delete(files);
            }
        }
        filesByField.clear();
    }

    /**
     * Forgets one field's files and deletes its picked copies.
     */
    public synchronized void clearFiles(String field) {
        List<TypedFile> files = filesByField.remove(field);
        if (files != null) {
            delete(files);
        }
    }

    private void delete(List<TypedFile> files) {
        for (TypedFile file : files) {
            if (file.file().exists() && !file.file().delete()) {
                Log.w(TAG, "Could not delete " + file.file());
            }
        }
    }
}
