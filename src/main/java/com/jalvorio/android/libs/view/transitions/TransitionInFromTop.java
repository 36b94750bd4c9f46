package com.jalvorio.android.libs.view.transitions;

import android.content.Context;
import android.view.animation.AnimationUtils;

import com.jalvorio.android.libs.R;

/** Transition the current view out from top to bottom and the next view in from the top. */
public class TransitionInFromTop extends TransitionPair {
    /**
     * TransitionPair specializing in pushing the current view out the bottom and pulling the next
     * view in from the top.
     * 
     * @param context
     *            A context
     */
    public TransitionInFromTop(Context context) {
        // The down-sliding pair comes first and the up-sliding pair second. This is the reverse
        // order of TransitionInFromBottom, which uses the same four animations.
        super(AnimationUtils.loadAnimation(context, R.anim.slide_down_out),
                AnimationUtils.loadAnimation(context, R.anim.slide_down_in),
                AnimationUtils.loadAnimation(context, R.anim.slide_up_out),
                AnimationUtils.loadAnimation(context, R.anim.slide_up_in));
    }
}
