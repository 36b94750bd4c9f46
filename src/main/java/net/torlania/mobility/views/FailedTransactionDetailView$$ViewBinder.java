/*
 * Writes directly to package-visible fields of FailedTransactionDetailView, casting each found
 * view to the field's type. Binding has to run after the layout is inflated into the source, or
 * the first lookup fails with an error naming the quoted field.
 */
package net.torlania.mobility.views;

import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torlania.mobility.R;

/**
 * Binds the views of {@code FailedTransactionDetailView} through
 * {@code ButterKnife.Finder#findRequiredView}; {@code unbind} clears them again.
 */
public class FailedTransactionDetailView$$ViewBinder<T extends FailedTransactionDetailView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The routine name label is found under the main_text id, not under an id named after its
    // field.
    View view = finder.findRequiredView(source, R.id.main_text, "field 'routineNameText'");
    target.routineNameText = finder.castView(view, R.id.main_text, "field 'routineNameText'");
    view = finder.findRequiredView(source, R.id.trx_id, "field 'trxIdText'");
    target.trxIdText = finder.castView(view, R.id.trx_id, "field 'trxIdText'");
    view = finder.findRequiredView(source, R.id.submitted_at, "field 'submittedAtText'");
    target.submittedAtText = finder.castView(view, R.id.submitted_at, "field 'submittedAtText'");
    view = finder.findRequiredView(source, R.id.error_message, "field 'errorMessageText'");
    target.errorMessageText = finder.castView(view, R.id.error_message, "field 'errorMessageText'");
    // The cast to TableLayout means this id must name a TableLayout in the layout.
    view = finder.findRequiredView(source, R.id.payload_table, "field 'payloadTable'");
    target.payloadTable = finder.castView(view, R.id.payload_table, "field 'payloadTable'");
    view = finder.findRequiredView(source, R.id.load_to_routine_button, "field 'loadToRoutineButton'");
    target.loadToRoutineButton = finder.castView(view, R.id.load_to_routine_button, "field 'loadToRoutineButton'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same six fields that bind set. populateView must not run again until the views
    // are bound anew.
    target.routineNameText = null;
    target.trxIdText = null;
    target.submittedAtText = null;
    target.errorMessageText = null;
    target.payloadTable = null;
    target.loadToRoutineButton = null;
  }
}
