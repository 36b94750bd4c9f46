/*
 * Binds the forgot-password screen's email field and reset button from the source view to the
 * activity's fields and wires their events to the activity. Edits to the email text go to
 * onStartsWithChanged, and button clicks go to emailResetLinkClicked; unbind clears both fields.
 */
package net.torlania.mobility.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.torlania.mobility.R;

/**
 * A per-class ViewBinder for ForgotPasswordActivity.  These "binder" classes
 * provide support for Butterknife's compile-time code generation of classes that
 * handle view bindings of Butterknife-annotated views.
 */
public class ForgotPasswordActivity$$ViewBinder<T extends ForgotPasswordActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the source, so a
    // layout without this field stops binding here.
    view = finder.findRequiredView(source, R.id.forgot_password_email,
        "field 'forgotPasswordEmail' and method 'onStartsWithChanged'");
    target.forgotPasswordEmail = finder.castView(view, R.id.forgot_password_email,
        "field 'forgotPasswordEmail'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
      @Override public void afterTextChanged(Editable s) {
        target.onStartsWithChanged(s);
      }
    });
    view = finder.findRequiredView(source, R.id.forgot_password_button,
        "field 'forgotPasswordButton' and method 'emailResetLinkClicked'");
    target.forgotPasswordButton = finder.castView(view, R.id.forgot_password_button,
        "field 'forgotPasswordButton'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.emailResetLinkClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the two view fields are cleared here; the listeners stay attached to the views
    // themselves.
    target.forgotPasswordEmail = null;
    target.forgotPasswordButton = null;
  }
}
