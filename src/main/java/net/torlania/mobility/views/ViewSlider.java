package net.torlania.mobility.views;

import android.view.View;
import android.view.animation.Animation;

import com.jalvorio.android.libs.view.transitions.TransitionInFromRight;
import com.jalvorio.android.libs.view.transitions.TransitionPair;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Slides views of one screen over each other, like a stack: enterView slides a view in from the
 * right over the top one, and onBackPressed slides the top one out again. The views are siblings
 * that already exist in the layout; only the top one is visible. The first view, given to the
 * constructor, is never slid out.
 * <p>
 * Views that implement the handler interfaces hear about it: a view sliding out, or being
 * covered, gets onViewExited, and a view sliding in, or being uncovered, gets onViewEntered. The
 * first view gets no onViewEntered for being there at the start.
 */
public class ViewSlider {

    private final Stack<View> views = new Stack<>();
    private final TransitionPair transition;
    private final List<Runnable> backCallbacks = new ArrayList<>();

    public ViewSlider(View firstView) {
        views.push(firstView);
        transition = new TransitionInFromRight(firstView.getContext());
    }

    public View getTopView() {
        return views.peek();
    }

    /**
     * Slides view in over the top view.
     */
    public void enterView(View view) {
        View covered = views.peek();
        views.push(view);
        slide(covered, transition.out, view, transition.in);
        exited(covered);
        entered(view);
    }

    /**
     * Offers back to the top view if it is a BackHandler, and otherwise slides the top view out,
     * uncovering the one below and running the back callbacks. Returns false, changing nothing,
     * when only the first view is left and it did not take the back press.
     */
    public boolean onBackPressed() {
        View top = views.peek();
        if (top instanceof BackHandler && ((BackHandler) top).handleBack()) {
            return true;
        }
        if (views.size() < 2) {
            return false;
        }
        // Popped before the handlers run, so a handler that presses back again sees the view
        // below as the top.
        views.pop();
        View uncovered = views.peek();
        slide(top, transition.reverseOut, uncovered, transition.reverseIn);
        exited(top);
        entered(uncovered);
        for (Runnable callback : new ArrayList<>(backCallbacks)) {
            callback.run();
        }
        return true;
    }

    /**
     * Adds a callback run after every back press that slides a view out.
     */
    public void onBackPressed(Runnable callback) {
        backCallbacks.add(callback);
    }

    /**
     * The outgoing view is hidden at once; its parent keeps drawing it until its animation ends.
     */
    private void slide(View out, Animation outAnimation, View in, Animation inAnimation) {
        in.setVisibility(View.VISIBLE);
        in.startAnimation(inAnimation);
        out.startAnimation(outAnimation);
        out.setVisibility(View.GONE);
    }

    private void exited(View view) {
        if (view instanceof OnViewExitedHandler) {
            ((OnViewExitedHandler) view).onViewExited(this);
        }
    }

    private void entered(View view) {
        if (view instanceof OnViewEnteredHandler) {
            ((OnViewEnteredHandler) view).onViewEntered(this);
        }
    }

    public interface OnViewEnteredHandler {
        void onViewEntered(ViewSlider viewSlider);
    }

    public interface OnViewExitedHandler {
        void onViewExited(ViewSlider viewSlider);
    }

    /**
     * For views that want to hear both.
     */
    public interface OnViewSlideHandler extends OnViewEnteredHandler, OnViewExitedHandler {
    }

    /**
     * For a top view that handles back itself, for example by closing something of its own first.
     */
    public interface BackHandler {
        /**
         * Returns true when the back press was handled and the view should stay.
         */
        boolean handleBack();
    }
}
