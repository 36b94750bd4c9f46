/*
 * Connects LoginActivity's layout to the activity. bind looks up each required view by id, stores
 * it in the target's field cast to that field's type, and attaches listeners that forward clicks,
 * long clicks, text changes and keyboard actions to the target's methods. The local view variable
 * is reused for each id, so each listener goes to the view found just before it. unbind clears the
 * same twelve view fields.
 */
package net.torlania.mobility.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.torlania.mobility.R;

public class LoginActivity$$ViewBinder<T extends net.torlania.mobility.activities.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the given description when the id is missing
    // from the layout, so every view listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.my_connections, "field 'connectionTextView' and method 'onClickConnections'");
    target.connectionTextView = finder.castView(view, R.id.my_connections, "field 'connectionTextView'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread pass, so a fast double tap runs the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConnections();
      }
    });
    // Username and password both route onTextChanged to the same target method, which clears a
    // field's error once it has text. The before and after callbacks are left empty.
    view = finder.findRequiredView(source, R.id.username, "field 'usernameEditText' and method 'onUsernameOrPasswordChange'");
    target.usernameEditText = finder.castView(view, R.id.username, "field 'usernameEditText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onUsernameOrPasswordChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    // This editor action listener passes the action id to onUsernameOrRememberMeAction. A TextView
    // keeps only one such listener, so any later setOnEditorActionListener on this field takes its
    // place.
    view = finder.findRequiredView(source, R.id.password, "field 'passwordEditText', method 'onUsernameOrRememberMeAction', and method 'onUsernameOrPasswordChange'");
    target.passwordEditText = finder.castView(view, R.id.password, "field 'passwordEditText'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onUsernameOrRememberMeAction(p1);
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onUsernameOrPasswordChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.otp_password_label, "field 'otpPasswordLabel'");
    target.otpPasswordLabel = finder.castView(view, R.id.otp_password_label, "field 'otpPasswordLabel'");
    view = finder.findRequiredView(source, R.id.otp_password, "field 'otpPasswordEditText'");
    target.otpPasswordEditText = finder.castView(view, R.id.otp_password, "field 'otpPasswordEditText'");
    view = finder.findRequiredView(source, R.id.otp_password_container, "field 'otpPasswordContainer'");
    target.otpPasswordContainer = finder.castView(view, R.id.otp_password_container, "field 'otpPasswordContainer'");
    // The login button gets both a click and a long-click handler. The long-click result comes
    // from the target, and a true result marks the press as consumed, so the click handler does
    // not also run.
    view = finder.findRequiredView(source, R.id.btn_connect, "field 'loginButton', method 'onClickLogin', and method 'onLongClickLogon'");
    target.loginButton = finder.castView(view, R.id.btn_connect, "field 'loginButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClickLogon();
      }
    });
    // CheckBox is a TextView subclass, which is why it can take an editor action listener like the
    // text fields.
    view = finder.findRequiredView(source, R.id.remember_me, "field 'rememberMeCheckbox' and method 'onUsernameOrRememberMeAction'");
    target.rememberMeCheckbox = finder.castView(view, R.id.remember_me, "field 'rememberMeCheckbox'");
    ((CheckBox) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onUsernameOrRememberMeAction(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.info_button, "field 'infoButton' and method 'onClickInfoButton'");
    target.infoButton = finder.castView(view, R.id.info_button, "field 'infoButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInfoButton();
      }
    });
    view = finder.findRequiredView(source, R.id.forgot_password, "field 'forgotPasswordText' and method 'forgotPassword'");
    target.forgotPasswordText = finder.castView(view, R.id.forgot_password, "field 'forgotPasswordText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
    // The two containers are kept as plain View fields, so no cast is needed.
    view = finder.findRequiredView(source, R.id.login_credentials_container, "field 'credentialsContainer'");
    target.credentialsContainer = view;
    view = finder.findRequiredView(source, R.id.remember_me_container, "field 'rememberMeContainer'");
    target.rememberMeContainer = view;
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to the views
   * and still refer to the target.
   */
  @Override public void unbind(T target) {
    target.connectionTextView = null;
    target.usernameEditText = null;
    target.passwordEditText = null;
    target.otpPasswordLabel = null;
    target.otpPasswordEditText = null;
    target.otpPasswordContainer = null;
    target.loginButton = null;
    target.rememberMeCheckbox = null;
    target.infoButton = null;
    target.forgotPasswordText = null;
    target.credentialsContainer = null;
    target.rememberMeContainer = null;
  }
}
