/*
 * Checks ViewSlider on Robolectric with a FrameLayout holding a plain first view and a hidden
 * PanelView. The PanelView counts its enter and exit callbacks, and a flag decides whether it
 * keeps back presses. The test enters the panel and then presses back three times: the panel keeps
 * the first press, the second slides it out and the third is refused. After each press it checks
 * the top view, the callback counts, both views' visibility and how often the slider's back
 * callback has run.
 */
package net.torlania.mobility.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Back goes first to a top view that handles it itself, then slides the top view out, and is
 * refused once only the first view is left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewSliderTest {

    @Test
    public void backIsOfferedToTheTopViewThenSlidesItOutDownToTheFirstView() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout screen = new FrameLayout(context);
        View first = new View(context);
        PanelView panel = new PanelView(context);
        // The panel starts hidden, so the test can see enterView make it visible.
        panel.setVisibility(View.GONE);
        screen.addView(first);
        screen.addView(panel);

        ViewSlider slider = new ViewSlider(first);
        // This is a one-element array because the lambda may capture only an effectively final
        // variable; it counts the runs of the callback registered with the slider.
        int[] backCallbacks = {0};
        slider.onBackPressed(() -> backCallbacks[0]++);

        slider.enterView(panel);
        assertSame(panel, slider.getTopView());
        assertEquals(1, panel.entered);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, first.getVisibility());

        // the panel keeps the back press for itself
        panel.keepBack = true;
        assertTrue(slider.onBackPressed());
        assertSame(panel, slider.getTopView());
        assertEquals(0, panel.exited);
        assertEquals(0, backCallbacks[0]);

        panel.keepBack = false;
        assertTrue(slider.onBackPressed());
        assertSame(first, slider.getTopView());
        assertEquals(1, panel.exited);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.GONE, panel.getVisibility());
        // The callback has run once, only for the press that slid a view out.
        assertEquals(1, backCallbacks[0]);

        assertFalse(slider.onBackPressed());
        assertSame(first, slider.getTopView());
        assertEquals(1, backCallbacks[0]);
    }

    /**
     * handleBack returns keepBack, so the test picks per press whether the panel keeps back, and
     * the counters record each slide callback.
     */
    private static class PanelView extends View implements ViewSlider.BackHandler, ViewSlider.OnViewSlideHandler {
        boolean keepBack;
        int entered;
        int exited;

        PanelView(Context context) {
            super(context);
        }

        @Override
        public boolean handleBack() {
            return keepBack;
        }

        @Override
        public void onViewEntered(ViewSlider viewSlider) {
            entered++;
        }

        @Override
        public void onViewExited(ViewSlider viewSlider) {
            exited++;
        }
    }
}
