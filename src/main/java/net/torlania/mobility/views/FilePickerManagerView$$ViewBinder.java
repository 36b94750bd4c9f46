/*
 * ButterKnife binder that attaches the framework list and button1 views to fileListView and
 * removeButton. Clicks on the button go to onDeletePressed through a DebouncingOnClickListener,
 * which drops rapid repeat clicks.
 */
package net.torlania.mobility.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FilePickerManagerView$$ViewBinder<T extends FilePickerManagerView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'fileListView'");
    target.fileListView = finder.castView(view, android.R.id.list, "field 'fileListView'");
    view = finder.findRequiredView(source, android.R.id.button1, "field 'removeButton' and method 'onDeletePressed'");
    target.removeButton = finder.castView(view, android.R.id.button1, "field 'removeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onDeletePressed();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the button.
   */
  @Override public void unbind(T target) {
    target.fileListView = null;
    target.removeButton = null;
  }
}
