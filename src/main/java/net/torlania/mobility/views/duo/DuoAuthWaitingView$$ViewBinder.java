/*
 * Wires the waiting view's layout to its fields. Each of the six one-digit passcode boxes is found
 * by id and cast to EditText, and the submit button gets a click listener that calls onOTPSubmit.
 * Any id missing from the layout makes bind fail with the quoted field or method name.
 */
package net.torlania.mobility.views.duo;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.torlania.mobility.R;

public class DuoAuthWaitingView$$ViewBinder<T extends net.torlania.mobility.views.duo.DuoAuthWaitingView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.otp1, "field 'otp1'");
    target.otp1 = finder.<EditText>castView(view, R.id.otp1, "field 'otp1'");
    view = finder.findRequiredView(source, R.id.otp2, "field 'otp2'");
    target.otp2 = finder.<EditText>castView(view, R.id.otp2, "field 'otp2'");
    view = finder.findRequiredView(source, R.id.otp3, "field 'otp3'");
    target.otp3 = finder.<EditText>castView(view, R.id.otp3, "field 'otp3'");
    view = finder.findRequiredView(source, R.id.otp4, "field 'otp4'");
    target.otp4 = finder.<EditText>castView(view, R.id.otp4, "field 'otp4'");
    view = finder.findRequiredView(source, R.id.otp5, "field 'otp5'");
    target.otp5 = finder.<EditText>castView(view, R.id.otp5, "field 'otp5'");
    view = finder.findRequiredView(source, R.id.otp6, "field 'otp6'");
    target.otp6 = finder.<EditText>castView(view, R.id.otp6, "field 'otp6'");
    view = finder.findRequiredView(source, R.id.otp_code_submit, "method 'onOTPSubmit'");
    // The debouncing listener drops a click that comes in before the previous one has been
    // handled, so a quick double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.onOTPSubmit();
      }
    });
  }

  /**
   * Only the six box fields are cleared; the submit button keeps its click listener.
   */
  @Override public void unbind(T target) {
    target.otp1 = null;
    target.otp2 = null;
    target.otp3 = null;
    target.otp4 = null;
    target.otp5 = null;
    target.otp6 = null;
  }
}
