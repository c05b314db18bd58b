/*
 * Animation listener that posts a type-0 DelayedViewTask to the message view's handler once an
 * animation ends; that task detaches the container from its window manager. The start and repeat
 * callbacks only check their argument.
 */
package fentetec.mobile;

import android.view.animation.Animation;

import kotlin.jvm.internal.Intrinsics;

public final class HostAnimationListener implements Animation.AnimationListener {
    public final MessageView messageView;

    public HostAnimationListener(MessageView stMessageView) {
        this.messageView = stMessageView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        MessageView stMessageView = this.messageView;
        // Posting defers the detach until after this callback has returned.
        stMessageView.handler.post(new DelayedViewTask(stMessageView, 0));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
