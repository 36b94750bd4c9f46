/*
 * Looks up the QR image and the passcode text view in the inflated layout by id and stores them in
 * the view's fields, and unbind clears both. findRequiredView and castView fail with the quoted
 * field name when an id is missing or holds another view type.
 */
package net.torlania.mobility.views.duo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torlania.mobility.R;

public class DuoAuthEnrollView$$ViewBinder<T extends net.torlania.mobility.views.duo.DuoAuthEnrollView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.duo_enroll_qr_code, "field 'qrImage'");
    target.qrImage = finder.<ImageView>castView(view, R.id.duo_enroll_qr_code, "field 'qrImage'");
    view = finder.findRequiredView(source, R.id.duo_enroll_otp, "field 'otpText'");
    target.otpText = finder.<TextView>castView(view, R.id.duo_enroll_otp, "field 'otpText'");
  }

  @Override public void unbind(T target) {
    target.qrImage = null;
    target.otpText = null;
  }
}
