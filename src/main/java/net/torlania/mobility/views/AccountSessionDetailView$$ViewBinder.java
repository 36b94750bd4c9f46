/*
 * Assigns directly to the view's fields from the same package, so those fields cannot be private.
 * Binding has to run after the layout is inflated into the source, or the first lookup fails.
 */
package net.torlania.mobility.views;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torlania.mobility.R;

/**
 * Binds the views of {@code AccountSessionDetailView} through
 * {@code ButterKnife.Finder#findRequiredView}; {@code unbind} clears them again.
 */
public class AccountSessionDetailView$$ViewBinder<T extends AccountSessionDetailView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair looks up one id and casts the found view to the field's declared type, so an id
    // that names another widget class fails here. The quoted text names the field in any lookup
    // error.
    View view = finder.findRequiredView(source, R.id.session_start_text, "field 'sessionStartText'");
    target.sessionStartText = finder.castView(view, R.id.session_start_text, "field 'sessionStartText'");
    view = finder.findRequiredView(source, R.id.session_end_text, "field 'sessionEndText'");
    target.sessionEndText = finder.castView(view, R.id.session_end_text, "field 'sessionEndText'");
    view = finder.findRequiredView(source, R.id.trx_count_text, "field 'trxCountText'");
    target.trxCountText = finder.castView(view, R.id.trx_count_text, "field 'trxCountText'");
    view = finder.findRequiredView(source, R.id.trx_list_container, "field 'trxListContainer'");
    target.trxListContainer = finder.castView(view, R.id.trx_list_container, "field 'trxListContainer'");
    view = finder.findRequiredView(source, R.id.email_session_button, "field 'emailSessionButton'");
    target.emailSessionButton = finder.castView(view, R.id.email_session_button, "field 'emailSessionButton'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null again, so code must not touch them until bind runs again.
    target.sessionStartText = null;
    target.sessionEndText = null;
    target.trxCountText = null;
    target.trxListContainer = null;
    target.emailSessionButton = null;
  }
}
