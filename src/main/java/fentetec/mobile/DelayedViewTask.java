/*
 * Runnable posted to a MessageView's handler, where the type chosen at construction selects the
 * step. Types 0 and 1 both detach the view's container from its window manager. Type 2 updates the
 * position and slides the container's first child in from the left over 250 ms. Any other type
 * shows the view once the owner view is attached to a window, reposting itself as type 3 until
 * then.
 */
package fentetec.mobile;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedViewTask implements Runnable {
    public final int type;
    public final MessageView messageView;

    public DelayedViewTask(MessageView stMessageView, int i) {
        this.type = i;
        this.messageView = stMessageView;
    }

    @Override
    public final void run() {
        int i = this.type;
        MessageView stMessageView = this.messageView;
        switch (i) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(stMessageView, "this$0");
                    View view = stMessageView.container;
                    // A null window token means the container is not attached, and
                    // WindowManager.removeView throws for a view it does not hold, so removal is
                    // skipped then.
                    if (view.getWindowToken() != null) {
                        stMessageView.windowManager.removeView(view);
                    }
                    return;
                }
            case 1:
                {
                    Intrinsics.checkNotNullParameter(stMessageView, "this$0");
                    View view = stMessageView.container;
                    if (view.getWindowToken() != null) {
                        stMessageView.windowManager.removeView(view);
                    }
                    return;
                }
            case 2:
                {
                    Intrinsics.checkNotNullParameter(stMessageView, "this$0");
                    stMessageView.updatePosition();
                    Animation animationLoadAnimation = AnimationUtils.loadAnimation(stMessageView.context, android.R.anim.slide_in_left);
                    animationLoadAnimation.setDuration(250L);
                    View viewChildAt = stMessageView.container.getChildAt(0);
                    // An empty container has no child to animate, so nothing happens; otherwise
                    // the child is made fully opaque as the slide starts.
                    if (viewChildAt != null) {
                        viewChildAt.startAnimation(animationLoadAnimation);
                        viewChildAt.setAlpha(1.0f);
                    }
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(stMessageView, "this$0");
                if (stMessageView.ownerView.getWindowToken() != null) {
                    stMessageView.setVisible(true);
                } else {
                    // Owner view is not attached yet, retry shortly
                    DelayedViewTask retryTask = new DelayedViewTask(stMessageView, 3);
                    // Keeps polling every 100 ms until the owner view gets a window token.
                    stMessageView.handler.postDelayed(retryTask, 100L);
                }
                return;
        }
    }
}
