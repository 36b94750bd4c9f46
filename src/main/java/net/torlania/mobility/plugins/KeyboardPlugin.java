/*
 * Lets JavaScript show and hide the soft keyboard, and reports keyboard visibility changes back to
 * it. The constructor registers the object with the executor as KeyboardPlugin and subscribes it
 * to the bus. Bus events arrive in onKeyboardState, which raises a JavaScript event and, when the
 * keyboard is visible, runs a script that scrolls the first visible input into view. show and hide
 * act on whatever activity the holder currently returns.
 */
package net.torlania.mobility.plugins;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import de.halfbit.tinybus.Bus;
import de.halfbit.tinybus.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.jsi.JsInterfaceMethod;
import net.torlania.mobility.reactors.KeyboardReactor;
import net.torlania.mobility.services.ActivityHolder;

/**
 * The KeyboardPlugin provides helper methods for hiding and showing the
 * keyboard. It also forwards keyboard state events to JavaScript and, when
 * the keyboard becomes visible, scrolls the first visible input into view.
 */
@SuppressWarnings("UnusedDeclaration")
@Singleton
public class KeyboardPlugin {

    private final JsExecutor jsExecutor;
    private final ActivityHolder activityHolder;

    @Inject
    public KeyboardPlugin(JsExecutor jsExecutor, ActivityHolder activityHolder, Bus bus) {
        this.jsExecutor = jsExecutor;
        this.activityHolder = activityHolder;
        jsExecutor.addInterface("KeyboardPlugin", this);
        bus.register(this);
    }

    @Subscribe(mode = 1)
    public void onKeyboardState(KeyboardReactor.KeyboardState state){
        jsExecutor.event("KeyboardPlugin.keyboardState", state);
        if (state.isVisible()) {
            // The script checks that the element exists first, so it does nothing when no input is
            // visible. scrollIntoView(false) aligns the element with the bottom of the visible
            // area.
            String js = "if ($(\"input:first:visible\")[0]) {$(\"input:first:visible\")[0].scrollIntoView(false)}";
            jsExecutor.exec(js);
        }
    }

    @JsInterfaceMethod(JsInterfaceMethod.Mode.UI)
    public void show() {
        Activity activity = activityHolder.getCurrentActivity();
        // The keyboard is requested for whichever view holds focus at the moment of the call.
        View focus = activity.getWindow().getCurrentFocus();
        InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(focus, 0);
    }
    
    @JsInterfaceMethod(JsInterfaceMethod.Mode.UI)
    public void hide() {
        Activity activity = activityHolder.getCurrentActivity();
        // The decor view's token identifies the whole window, so the keyboard hides whichever view
        // has focus.
        IBinder token = activity.getWindow().getDecorView().getWindowToken();
        InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(token, 0);
    }
}
