/*
 * ButterKnife binder that finds the failed_transactions_list view in the inflated layout and
 * stores it in failedTrxList, then nulls it again on unbind. findRequiredView fails if the id is
 * absent from the layout.
 */
package net.torlania.mobility.views;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import net.torlania.mobility.R;

public class FailedTransactionListView$$ViewBinder<T extends FailedTransactionListView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.failed_transactions_list, "field 'failedTrxList'");
    target.failedTrxList = finder.castView(view, R.id.failed_transactions_list, "field 'failedTrxList'");
  }

  @Override public void unbind(T target) {
    target.failedTrxList = null;
  }
}
