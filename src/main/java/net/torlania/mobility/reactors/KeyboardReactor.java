/*
 * Watches an activity's root view for the soft keyboard appearing or disappearing, and posts a
 * KeyboardState on the bus whenever that changes. install attaches a layout listener that compares
 * the view's bottom edge with the visible display frame. The show and hide methods record the new
 * state in currentState, which the producer method returns to subscribers.
 */
package net.torlania.mobility.reactors;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import de.halfbit.tinybus.Bus;
import de.halfbit.tinybus.Produce;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class KeyboardReactor {
    /**
     * Shared by every installed activity, and null until a first show or hide has been detected.
     */
    private KeyboardState currentState = null;
    private final Bus bus;

    @Inject
    public KeyboardReactor(Bus bus) {
        this.bus = bus;
        bus.register(this);
    }

    public void install(final Activity activity) {
        // One Rect is reused across all layout callbacks for this activity.
        final Rect r = new Rect();
        final View rv = activity.getWindow().getDecorView().getRootView();
        final DisplayMetrics dm = rv.getResources().getDisplayMetrics();

        rv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // Each install keeps its own flag, starting true, so events fire only on transitions.
            // For example, with density 2.0 the threshold is 256 px: a 600 px gap posts VISIBLE
            // once, and later layouts that keep the gap above 256 px post nothing more.
            private boolean hidden = true;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                rv.getWindowVisibleDisplayFrame(r);
                // the keyboard counts as shown when it covers more than 128dp of the view
                boolean shown = (v.getBottom() - r.bottom) > 128 * dm.density;

                if (shown && hidden) {
                    hidden = false;
                    onKeyboardShow();
                } else if (!shown && !hidden) {
                    hidden = true;
                    onKeyboardHide();
                }
            }
        });
    }

    private void onKeyboardHide() {
        // currentState is updated before the event is posted, so the producer already returns the
        // new value during the 1 ms delay.
        bus.postDelayed(currentState = KeyboardState.HIDDEN, 1);
    }

    @Produce
    private KeyboardState getKeyboardState() {
        return currentState;
    }

    private void onKeyboardShow() {
        bus.postDelayed(currentState = KeyboardState.VISIBLE, 1);
    }

    public enum KeyboardState {
        HIDDEN,
        VISIBLE;

        public boolean isVisible() {
            return (this == VISIBLE);
        }
    }
}
