/*
 * Runs JavaScript in a MobilityWebView through javascript: URLs and queues scripts until a page
 * has finished loading. onPageStarted arms a flag, and the next onPageFinished records the view,
 * flushes the queue in order and runs the handler set through onJsAvailable. Key events go to
 * ScannerService before WebView, and any SSL error cancels the load.
 */
package net.torlania.mobility.views.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.scanner.ScannerService;
import net.torlania.mobility.util.Handler;

@Singleton
public class MobilityWebViewClient extends WebViewClient {
    private static final String TAG = MobilityWebViewClient.class.getName();
    private final ScannerService scannerService;
    /**
     * Holds scripts submitted before the first finished page; jsAvailable empties it.
     */
    private final List<String> jsQueue = new ArrayList();
    private MobilityWebView webview;
    private Handler<MobilityWebViewClient> onPageStartedHandler = null;
    /**
     * Makes only the first onPageFinished after each onPageStarted trigger jsAvailable; a repeat
     * finish without a new start is ignored.
     */
    private boolean fireFinish = false;

    @Inject
    public MobilityWebViewClient(ScannerService scannnerService){
        this.scannerService = scannnerService;
    }

    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        if (this.scannerService.handleKeyEvent(event)) {
            return true;
        }

        return super.shouldOverrideKeyEvent(view, event);
    }

    public void exec(final String js) {
        if (this.webview == null) {
            this.jsQueue.add(js);
            return;
        }

        // Posting runs loadUrl on the view's UI thread, whatever thread calls exec.
        this.webview.post(new Runnable(){
            public void run() {
                Log.i(MobilityWebViewClient.TAG, ">>> " + js);
                MobilityWebViewClient.this.webview.loadUrl("javascript:" + js);
            }
        });
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the request; the load never proceeds.
        handler.cancel();
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.fireFinish = true;
        super.onPageStarted(view, url, favicon);
    }

    public void onPageFinished(WebView view, String url) {
        if (this.fireFinish) {
            this.fireFinish = false;

            // The cast requires this client to be set on a MobilityWebView; any other WebView
            // throws ClassCastException.
            this.webview = ((MobilityWebView)view);
            jsAvailable();
        }
    }

    private void jsAvailable() {
        // webview is already set, so each queued script is posted at once rather than queued
        // again, and submission order is kept.
        for (String cmd : this.jsQueue) {
            exec(cmd);
        }

        this.jsQueue.clear();
        // Runs the handler registered through onJsAvailable, if any.
        if (onPageStartedHandler != null)
            onPageStartedHandler.handle(this);
    }

    /**
     * Keeps only one handler, so a later call replaces it. The handler runs at once if a page has
     * already finished, and again after each later finished load.
     */
    public void onJsAvailable(Handler<MobilityWebViewClient> handler) {
        onPageStartedHandler = handler;
        if (this.webview != null)
            handler.handle(this);
    }
}
