/*
 * Adapts an Android Animator listener to a Kotlin no-argument function, invoking it only from
 * onAnimationEnd and ignoring start, repeat and cancel events.
 */
package app.doctor;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

/**
 * Runs the given callback once the animation ends.
 */
public final class CallbackAnimatorListener
implements Animator.AnimatorListener {
    public final Function0 callback;

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    public CallbackAnimatorListener(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The callback's return value is discarded. A cancelled Android animation still reaches
        // onAnimationEnd after onAnimationCancel, so the callback runs then as well.
        this.callback.invoke();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
