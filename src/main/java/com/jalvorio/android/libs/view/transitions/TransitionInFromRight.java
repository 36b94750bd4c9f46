package com.jalvorio.android.libs.view.transitions;

import android.content.Context;
import android.view.animation.AnimationUtils;

import com.jalvorio.android.libs.R;

/** Transition the current view out from right to left and the next view in from the right. */
public class TransitionInFromRight extends TransitionPair {
    /**
     * TransitionPair specializing in pushing the current view out the left and pulling the next
     * view in from the right.
     * 
     * @param context
     *            A context
     */
    public TransitionInFromRight(Context context) {
        // The left-sliding out and in animations come first, then the right-sliding pair, so this
        // direction pairs with the right-sliding reverse.
        super(AnimationUtils.loadAnimation(context, R.anim.slide_left_out),
                AnimationUtils.loadAnimation(context, R.anim.slide_left_in),
                AnimationUtils.loadAnimation(context, R.anim.slide_right_out),
                AnimationUtils.loadAnimation(context, R.anim.slide_right_in));
    }
}
