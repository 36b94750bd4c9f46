/*
 * Exposes file picking to JavaScript as FilePickerPlugin, keyed by a field name. Opening a picker
 * and clearing files go straight to FilePickerService. Managing files shows a
 * FilePickerManagerView through the ViewSlider and resolves the caller's Deferred with a file
 * count once the view reports back. Both views come from setters, so they must be set before
 * manageFiles runs.
 */
package net.torlania.mobility.plugins;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.jsi.Deferred;
import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.jsi.JsInterfaceMethod;
import net.torlania.mobility.services.FilePickerService;
import net.torlania.mobility.util.Handler;
import net.torlania.mobility.views.FilePickerManagerView;
import net.torlania.mobility.views.ViewSlider;

import retrofit.mime.TypedFile;

@Singleton
public class FilePickerPlugin {
    private final FilePickerService filePickerService;

    /**
     * Used by manageFiles, and null until its setter runs.
     */
    private FilePickerManagerView filePickerManagerView;

    private ViewSlider viewSlider;

    public void setFilePickerManagerView(FilePickerManagerView filePickerManagerView) {
        this.filePickerManagerView = filePickerManagerView;
    }

    public void setViewSlider(ViewSlider viewSlider) {
        this.viewSlider = viewSlider;
    }

    @Inject
    public FilePickerPlugin(JsExecutor executor, FilePickerService filePickerService) {
        this.filePickerService = filePickerService;
        executor.addInterface("FilePickerPlugin", this);
    }

    @JsInterfaceMethod(JsInterfaceMethod.Mode.BACKGROUND)
    public boolean openFilePicker(String field, Deferred deferred) {
        filePickerService.open(field, deferred);

        return true;
    }

    @JsInterfaceMethod(JsInterfaceMethod.Mode.BACKGROUND)
    public boolean clearFiles(String field) {
        filePickerService.clearFiles(field);
        return true;
    }

    /**
     * Resolves with the field's file count. That is the new list's size when the view returns
     * files, or the count from before editing when it returns null.
     */
    @JsInterfaceMethod(JsInterfaceMethod.Mode.UI)
    public boolean manageFiles(final String fieldName, final Deferred deferred) {
        List<TypedFile> initialFiles = this.filePickerService.getFilesForField(fieldName);

        filePickerManagerView.setFiles(initialFiles);
        // Taken before the view opens, so a null result can report the count shown on entry. For
        // example, 3 files shown and then cancelled resolves 3, and the service is left unchanged.
        final int originalSize = initialFiles.size();
        filePickerManagerView.setHandler(new Handler<List<TypedFile>>() {
            @Override
            public void handle(List<TypedFile> data) {
                if (data == null) {
                    deferred.resolve(originalSize);
                } else {
                    filePickerService.setFiles(fieldName, data);
                    deferred.resolve(data.size());
                }
                // Leaves the manager view in both cases, after the Deferred has been resolved.
                viewSlider.onBackPressed();
            }
        });
        viewSlider.enterView(filePickerManagerView);

        return true;
    }
}
