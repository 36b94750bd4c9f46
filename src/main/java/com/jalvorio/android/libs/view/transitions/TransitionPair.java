package com.jalvorio.android.libs.view.transitions;

import android.view.animation.Animation;

/**
 * The animations of a move from the current view to the next one, and of the move back.
 */
public class TransitionPair {
    /** Takes the current view out when moving forward. */
    public final Animation out;
    /** Brings the next view in when moving forward. */
    public final Animation in;
    /** Takes the current view out when moving back. */
    public final Animation reverseOut;
    /** Brings the previous view in when moving back. */
    public final Animation reverseIn;

    /**
     * @param out
     *            Animation taking the current view out
     * @param in
     *            Animation bringing the next view in
     * @param reverseOut
     *            Animation taking the current view out when moving back
     * @param reverseIn
     *            Animation bringing the previous view in when moving back
     */
    public TransitionPair(Animation out, Animation in, Animation reverseOut, Animation reverseIn) {
        this.out = out;
        this.in = in;
        this.reverseOut = reverseOut;
        this.reverseIn = reverseIn;
    }
}
