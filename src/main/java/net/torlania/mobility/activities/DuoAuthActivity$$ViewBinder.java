package net.torlania.mobility.activities;

import android.view.View;

import butterknife.ButterKnife;

import net.torlania.mobility.R;
import net.torlania.mobility.views.duo.DuoAuthEnrollView;
import net.torlania.mobility.views.duo.DuoAuthWaitingView;

/**
 * Binds the Duo views of {@link DuoAuthActivity} to its fields.
 */
public class DuoAuthActivity$$ViewBinder<T extends DuoAuthActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A method to perform the actual binding between the target type and the source object.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so a layout missing either id fails at bind time instead of leaving
    // a null field.
    view = finder.findRequiredView(source, R.id.view_duo_auth_waiting, "field 'duoAuthWaitingView'");
    target.duoAuthWaitingView = finder.castView(view, R.id.view_duo_auth_waiting, "field 'duoAuthWaitingView'");
    view = finder.findRequiredView(source, R.id.view_duo_auth_enroll, "field 'duoAuthEnrollView'");
    target.duoAuthEnrollView = finder.castView(view, R.id.view_duo_auth_enroll, "field 'duoAuthEnrollView'");
  }

  /**
   * Resets the bound view fields of the target to null.
   */
  @Override
  public void unbind(T target) {
    // Clears the view references only.
    target.duoAuthWaitingView = null;
    target.duoAuthEnrollView = null;
  }
}
