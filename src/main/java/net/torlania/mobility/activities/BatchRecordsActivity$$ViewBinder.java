/*
 * Looks up the list view and the empty-state view of BatchRecordsActivity's layout in the given
 * source and stores them in the activity's fields, and unbind sets both fields back to null.
 */
package net.torlania.mobility.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import net.torlania.mobility.R;

// Generated code from Butter Knife. Do not modify!
public class BatchRecordsActivity$$ViewBinder<T extends BatchRecordsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that names the field if the id is missing from the
        // source, so both views must exist in the layout.
        view = finder.findRequiredView(source, net.torlania.mobility.R.id.manage_batch_list, "field 'manageBatchListView'");
        target.manageBatchListView = finder.castView(view, net.torlania.mobility.R.id.manage_batch_list, "field 'manageBatchListView'");
        view = finder.findRequiredView(source, net.torlania.mobility.R.id.manage_batch_list_is_empty, "field 'manageBatchListIsEmptyView'");
        target.manageBatchListIsEmptyView = view;
    }

    @Override
    public void unbind(T target) {
        target.manageBatchListView = null;
        target.manageBatchListIsEmptyView = null;
    }
}
