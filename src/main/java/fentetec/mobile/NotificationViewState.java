/*
 * Holds the content and display settings of a notification view shown over an activity. Text
 * fields and click listeners are set later, while the activity's decor view, a 5000 ms auto-hide
 * delay and animation are fixed at construction.
 */
package fentetec.mobile;

import android.app.Activity;
import android.view.View;

public final class NotificationViewState {
    public String title;
    public String body;
    public String actionLabel;
    public app.ui.clicks.DispatchingClickListener image;
    public listeners.FragmentItemClickListener icon;
    public final boolean animated;
    public final View decorView;
    public final int autoHideDelayMs;

    public NotificationViewState(Activity activity) {
        // Reading the decor view needs the activity's window.
        View view = activity.getWindow().getDecorView();
        runtime.Intrinsics.checkNotNullExpressionValue(view, "activity.window.decorView");
        this.decorView = view;
        this.autoHideDelayMs = 5000;
        this.animated = true;
    }
}
