/*
 * WebView that gives the injected ScannerService the first chance at every key press, takes focus
 * on touch, and forces the soft keyboard's action key to Go. Its fields are injected only when the
 * view is attached to a window. Until then scannerService is null, so the key handlers depend on
 * attachment having happened first. The three constructors all chain down to the one that takes a
 * style attribute.
 */
package net.torlania.mobility.views.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

import javax.inject.Inject;

import net.torlania.mobility.MainApplication;
import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.scanner.ScannerService;

public class MobilityWebView extends WebView {

    @Inject
    ScannerService scannerService;
    @Inject
    JsExecutor jsExecutor;

    public MobilityWebView(final Context context) {
        this(context, null);
    }

    public MobilityWebView(final Context context, final AttributeSet attrs) {
        // Using webViewStyle as the default style keeps the platform WebView appearance when the
        // view is built from XML.
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public MobilityWebView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Injection runs on attach rather than in a constructor, so each new attachment injects
        // the fields again from the application's graph.
        MainApplication.inject(getContext(), this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // A touch down or up on an unfocused view requests focus, so that later key events reach
        // this view.
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && !hasFocus()) {
            requestFocus();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the scanner service consumes the event, returning true keeps WebView from handling
        // the key as well.
        if (this.scannerService.handleKeyEvent(event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Key up takes the same path as key down, so the service sees both halves of each press.
        if (this.scannerService.handleKeyEvent(event)) {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection;
        connection = super.onCreateInputConnection(outAttrs);

        if(outAttrs != null){
            // The action constants overlap in the low three bits of imeOptions, so clearing all
            // five zeroes the action field. For example, DONE (6) & ~NEXT (5) gives 2, and &
            // ~SEARCH (3) gives 0. OR-ing in GO then yields exactly Go.
            outAttrs.imeOptions &= ~EditorInfo.IME_ACTION_NEXT;
            outAttrs.imeOptions &= ~EditorInfo.IME_ACTION_SEARCH;
            outAttrs.imeOptions &= ~EditorInfo.IME_ACTION_SEND;
            outAttrs.imeOptions &= ~EditorInfo.IME_ACTION_DONE;
            outAttrs.imeOptions &= ~EditorInfo.IME_ACTION_NONE;
            outAttrs.imeOptions |= EditorInfo.IME_ACTION_GO;
        }


        return connection;

    }

}
