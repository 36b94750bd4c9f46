package com.jalvorio.android.libs.view.transitions;

import android.content.Context;
import android.view.animation.AnimationUtils;

import com.jalvorio.android.libs.R;

/** Transition the current view out from bottom to top and the next view in from the bottom. */
public class TransitionInFromBottom extends TransitionPair {
    /**
     * TransitionPair specializing in pushing the current view out the top and pulling the next view
     * in from the bottom.
     * 
     * @param context
     *            A context
     */
    public TransitionInFromBottom(Context context) {
        // The up-sliding pair comes first and the down-sliding pair second. TransitionInFromTop
        // passes the same four animations in the opposite order.
        super(AnimationUtils.loadAnimation(context, R.anim.slide_up_out),
                AnimationUtils.loadAnimation(context, R.anim.slide_up_in),
                AnimationUtils.loadAnimation(context, R.anim.slide_down_out),
                AnimationUtils.loadAnimation(context, R.anim.slide_down_in));
    }
}
