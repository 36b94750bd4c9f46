/*
 * Attachment manager panel. setFiles turns TypedFiles into list items shown by a FileListAdapter,
 * with every item initially selected. The remove button, after a Yes in a confirm dialog, drops
 * the selected items. When the ViewSlider leaves the view, onViewExited turns the remaining items
 * back into TypedFiles for the handler. onAttachedToWindow must run before setFiles, which needs
 * the injected ActivityHolder and the bound views, and both setFiles and setHandler must be called
 * before the view exits.
 */
package net.torlania.mobility.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import net.torlania.mobility.MainApplication;
import net.torlania.mobility.R;
import net.torlania.mobility.models.FileListItem;
import net.torlania.mobility.services.ActivityHolder;
import net.torlania.mobility.util.Handler;
import net.torlania.mobility.views.adapters.FileListAdapter;

import retrofit.mime.TypedFile;

public class FilePickerManagerView extends FrameLayout implements ViewSlider.OnViewExitedHandler {


    @Inject
    ActivityHolder activityHolder;

    @Bind(android.R.id.button1)
    Button removeButton;

    @Bind(android.R.id.list)
    ListView fileListView;

    /**
     * The selected set and the item list are recreated by each setFiles call, and these same
     * references are passed to the adapter.
     */
    private Set<FileListItem> fileListItemsSelected;
    private List<FileListItem> fileListItems;
    private Handler<List<TypedFile>> handler;

    public FilePickerManagerView(Context context) {
        super(context);
    }

    public FilePickerManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilePickerManagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        inflate(getContext(), R.layout.view_file_picker_manager, this);
        MainApplication.inject(getContext(), this);
        ButterKnife.bind(this);
    }

    public void setFiles(List<TypedFile> typedFiles) {
        fileListItemsSelected = new HashSet<>();
        fileListItems = new ArrayList<>();
        // A null list is treated like an empty one.
        if (typedFiles != null) {
            for (TypedFile typedFile : typedFiles) {
                FileListItem listItem = new FileListItem();
                listItem.setFile(typedFile.file());
                listItem.setMimeType(typedFile.mimeType());
                listItem.setFileCategory(typedFile.mimeType());
                fileListItems.add(listItem);
                // Every new item starts selected, so pressing remove right after setFiles deletes
                // all of the files.
                fileListItemsSelected.add(listItem);
            }
        }
        // The button is only ever enabled here, never disabled, so an empty list leaves it in its
        // previous state.
        if (fileListItems.size() > 0) {
            removeButton.setEnabled(true);
        }
        FileListAdapter fileListAdapter = new FileListAdapter(activityHolder.getCurrentActivity(), fileListItems);
        // The adapter receives the button and this view's selected set.
        fileListAdapter.setRemoveButton(removeButton);
        fileListAdapter.setFileListItemsSelected(fileListItemsSelected);
        fileListView.setAdapter(fileListAdapter);

    }

    public void setHandler(Handler<List<TypedFile>> handler) {
        this.handler = handler;
    }

    public void onDeletePressed() {
        final MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(activityHolder.getCurrentActivity());
        alertDialog.setTitle("Delete Attachments");
        alertDialog.setMessage("Are you sure you want to delete attachments?");
        alertDialog.setCancelable(true);

        alertDialog.setNegativeButton("No", (dialog, which) -> dialog.cancel());

        alertDialog.setPositiveButton("Yes", (dialog, which) -> {
            // List.remove drops the first item equal to each selected one. Clearing the set
            // afterward keeps it in step with the now shorter list.
            for (FileListItem fileListItemSelected : fileListItemsSelected) {
                fileListItems.remove(fileListItemSelected);
            }
            fileListItemsSelected.clear();

            ((FileListAdapter) fileListView.getAdapter()).notifyDataSetChanged();
            // Nothing is selected any more, so remove is disabled; within this class only setFiles
            // enables it again.
            removeButton.setEnabled(false);
        });

        alertDialog.create().show();
    }

    @Override
    public void onViewExited(ViewSlider slider) {
        // TypedFiles are rebuilt from each remaining item's MIME type and file, so deleted
        // attachments are simply absent from what the handler receives.
        List<TypedFile> typedFiles = new ArrayList<>();
        for (FileListItem listItem : fileListItems) {
            typedFiles.add(new TypedFile(listItem.getMimeType(), listItem.getFile()));
        }
        handler.handle(typedFiles);
    }
}
