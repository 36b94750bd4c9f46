package net.torlania.mobility.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import net.torlania.mobility.R;

/**
 * Binds the views of {@link ConnectionsActivity} to its fields and wires the
 * list's item click to {@code onConnectionItemClick}.
 */
public class ConnectionsActivity$$ViewBinder<T extends ConnectionsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A method to perform the actual binding between the target type and the source object.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view throws if the id is missing from the layout. The quoted text names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.connections_list, "field 'connectionsListView' and method 'onConnectionItemClick'");
    target.connectionsListView = finder.castView(view, R.id.connections_list, "field 'connectionsListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // The raw row position is passed on, and it indexes ConnectionsActivity's connections
          // list.
          target.onConnectionItemClick(position);
        }
      });
    view = finder.findRequiredView(source, R.id.connections_list_is_empty, "field 'connectionsListIsEmptyView'");
    target.connectionsListIsEmptyView = view;
    view = finder.findRequiredView(source, R.id.connections_add, "field 'addConnectionContainerView'");
    target.addConnectionContainerView = view;
    view = finder.findRequiredView(source, R.id.right_icon_container, "field 'addBarcodeConnectionContainerView'");
    target.addBarcodeConnectionContainerView = view;
  }

  /**
   * Resets the bound view fields of the target to null.
   */
  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The item click listener stays attached to the list view.
    target.connectionsListView = null;
    target.connectionsListIsEmptyView = null;
    target.addConnectionContainerView = null;
    target.addBarcodeConnectionContainerView = null;
  }
}
