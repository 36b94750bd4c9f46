/*
 * Butter Knife binder that finds three views by id in the given source and stores them in
 * AccountActivity's public fields. unbind sets the same fields to null. findRequiredView fails
 * when the id is missing, and the quoted field name is only used in that failure message. castView
 * converts each view to the type of the field it is assigned to.
 */
package net.torlania.mobility.activities;

import android.view.View;

import butterknife.ButterKnife;

import net.torlania.mobility.R;
import net.torlania.mobility.views.AccountSessionDetailView;
import net.torlania.mobility.views.AccountSessionListView;

public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_account_session_list, "field 'accountSessionListView'");
    target.accountSessionListView = finder.castView(view, R.id.view_account_session_list, "field 'accountSessionListView'");
    view = finder.findRequiredView(source, R.id.view_account_details, "field 'accountDetailView'");
    target.accountDetailView = finder.castView(view, R.id.view_account_details, "field 'accountDetailView'");
    view = finder.findRequiredView(source, R.id.view_account_session_detail, "field 'accountSessionDetailView'");
    target.accountSessionDetailView = finder.castView(view, R.id.view_account_session_detail, "field 'accountSessionDetailView'");
  }

  @Override public void unbind(T target) {
    target.accountSessionListView = null;
    target.accountDetailView = null;
    target.accountSessionDetailView = null;
  }
}
