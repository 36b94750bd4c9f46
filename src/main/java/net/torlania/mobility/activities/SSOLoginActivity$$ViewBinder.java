/*
 * Finds SSOLoginActivity's WebView and loader view in the inflated layout for Butter Knife, and
 * clears both references on unbind.
 */
package net.torlania.mobility.activities;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import net.torlania.mobility.R;

public class SSOLoginActivity$$ViewBinder<T extends net.torlania.mobility.activities.SSOLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If either id is missing, findRequiredView fails with the quoted description; the loader is
    // kept as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.sso_login_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.sso_login_webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.sso_login_loader, "field 'loaderView'");
    target.loaderView = view;
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.loaderView = null;
  }
}
