/*
 * Binds each FileListItem to a row that shows the file name and category, a checkbox that records
 * selection in a caller-supplied shared set, and a button that opens the file in another app. The
 * set and the remove button must be supplied through the setters before the list draws rows,
 * because getView reads the set and the checkbox listener enables or disables the button as the
 * set fills and empties. Rows are recycled through a ViewHolder stored as the view's tag, so each
 * bind re-applies the checked state and replaces both listeners.
 */
package net.torlania.mobility.views.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.util.List;
import java.util.Set;

import net.torlania.mobility.R;
import net.torlania.mobility.models.FileListItem;

public class FileListAdapter extends ArrayAdapter<FileListItem> {

  private Button removeButton;
  /**
   * Shared with the caller, and membership follows the set's own equality, so a re-bound row shows
   * the same checked state for an equal item.
   */
  private Set<FileListItem> fileListItemsSelected;

  public void setRemoveButton(Button removeButton) {
    this.removeButton = removeButton;
  }

  public void setFileListItemsSelected(Set<FileListItem> fileListItemsSelected) {
    this.fileListItemsSelected = fileListItemsSelected;
  }

  public FileListAdapter(Context context, List<FileListItem> files) {
    super(context, 0, files);
  }

  /**
   * Caches the child views found once per inflated row, so recycled rows skip findViewById.
   */
  private final class ViewHolder {
    private TextView fileNameView;
    private TextView fileTypeView;
    private ImageView icon;
    private CheckBox checkbox;
    private View viewButton;

    public void setFileNameView(TextView fileNameView) {
      this.fileNameView = fileNameView;
    }

    public TextView getFileNameView() {
      return fileNameView;
    }

    public void setFileTypeView(TextView fileTypeView) {
      this.fileTypeView = fileTypeView;
    }

    public TextView getFileTypeView() {
      return fileTypeView;
    }

    public void setIcon(ImageView icon) {
      this.icon = icon;
    }

    public ImageView getIcon() {
      return icon;
    }

    public void setCheckbox(CheckBox checkbox) {
      this.checkbox = checkbox;
    }

    public CheckBox getCheckbox() {
      return checkbox;
    }

    public void setViewButton(View viewButton) {
      this.viewButton = viewButton;
    }

    public View getViewButton() {
      return this.viewButton;
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final FileListItem item = getItem(position);
    ViewHolder viewHolder;
    if(convertView == null) {
      convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_file_list_item, parent, false);
      viewHolder = new ViewHolder();
      viewHolder.setFileNameView(convertView.findViewById(android.R.id.text1));
      viewHolder.setFileTypeView(convertView.findViewById(android.R.id.text2));
      viewHolder.setCheckbox(convertView.findViewById(android.R.id.checkbox));
      viewHolder.setViewButton(convertView.findViewById(android.R.id.button1));
      // The holder is stored on the view's tag, which is how the else branch gets it back for a
      // recycled row.
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }
    // Detach the recycled view's listener so restoring the state does not touch the previous item
    viewHolder.getCheckbox().setOnCheckedChangeListener(null);
    // The checked state comes from the set, not from the recycled checkbox, so a row scrolled back
    // into view shows the current selection.
    viewHolder.getCheckbox().setChecked(fileListItemsSelected.contains(item));
    viewHolder.getFileNameView().setText(item.getFile().getName());
    viewHolder.getFileTypeView().setText(item.getFileCategory());
    viewHolder.getViewButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String mimeType = item.getMimeType();

        // The file's content URI is sent with the item's own MIME type, so the activity that
        // handles it is chosen by that type.
        intent.setDataAndType(FileProvider.getUriForFile(getContext(), "net.torlania.mobility.fileprovider", item.getFile()), mimeType);
        // The receiving app gets read access to the content URI only through this flag.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
          getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
          // No installed app handles this type
        }
      }
    });
    viewHolder.getCheckbox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
          fileListItemsSelected.add(item);
          // Checking any row enables removal, while unchecking disables it only once the last
          // selected item is gone. For example, with two items selected, unchecking one leaves the
          // button enabled.
          removeButton.setEnabled(true);
        } else {
          fileListItemsSelected.remove(item);
          if(fileListItemsSelected.size() == 0) {
            removeButton.setEnabled(false);
          }
        }
      }
    });
    return convertView;
  }
}
