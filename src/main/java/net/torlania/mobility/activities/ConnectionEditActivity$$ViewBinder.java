/*
 * Connects ConnectionEditActivity's view fields to the layout widgets through ButterKnife. bind
 * looks up each required view by resource id and casts it to the field's declared type. unbind
 * clears the same eight fields.
 */
package net.torlania.mobility.activities;

import android.view.View;

import butterknife.ButterKnife;

import net.torlania.mobility.R;

public class ConnectionEditActivity$$ViewBinder<T extends ConnectionEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if the id is absent from source, and
   * castView converts the view to the target field's type. Note that cancelButton maps to the
   * dont_save_button id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.connection_edit_host, "field 'connectionHostEditText'");
    target.connectionHostEditText = finder.castView(view, R.id.connection_edit_host, "field 'connectionHostEditText'");
    view = finder.findRequiredView(source, R.id.connection_edit_name, "field 'connectionNameEditText'");
    target.connectionNameEditText = finder.castView(view, R.id.connection_edit_name, "field 'connectionNameEditText'");
    view = finder.findRequiredView(source, R.id.connection_edit_port, "field 'connectionPortEditText'");
    target.connectionPortEditText = finder.castView(view, R.id.connection_edit_port, "field 'connectionPortEditText'");
    view = finder.findRequiredView(source, R.id.enable_ssl, "field 'enableSSLSwitch'");
    target.enableSSLSwitch = finder.castView(view, R.id.enable_ssl, "field 'enableSSLSwitch'");
    view = finder.findRequiredView(source, R.id.ignore_invalid_ssl, "field 'ignoreInvalidSSLSwitch'");
    target.ignoreInvalidSSLSwitch = finder.castView(view, R.id.ignore_invalid_ssl, "field 'ignoreInvalidSSLSwitch'");
    view = finder.findRequiredView(source, R.id.enable_sso, "field 'enableSSOSwitch'");
    target.enableSSOSwitch = finder.castView(view, R.id.enable_sso, "field 'enableSSOSwitch'");
    view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton'");
    target.saveButton = finder.castView(view, R.id.save_button, "field 'saveButton'");
    view = finder.findRequiredView(source, R.id.dont_save_button, "field 'cancelButton'");
    target.cancelButton = finder.castView(view, R.id.dont_save_button, "field 'cancelButton'");
  }

  /**
   * Nulling the fields drops the activity's references to the views, so any later use of them
   * fails until bind runs again.
   */
  @Override public void unbind(final T target) {
    target.connectionHostEditText = null;
    target.connectionNameEditText = null;
    target.connectionPortEditText = null;
    target.enableSSLSwitch = null;
    target.ignoreInvalidSSLSwitch = null;
    target.enableSSOSwitch = null;
    target.saveButton = null;
    target.cancelButton = null;
  }
}
