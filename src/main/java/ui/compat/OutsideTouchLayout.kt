/*
 * Content frame that gives key events to the CompatDelegate first and closes the options panel
 * when a touch starts outside its bounds.
 */
package ui.compat

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Window
import androidx.appcompat.widget.ContentFrameLayout
import ui.theme.ThemedContext

class OutsideTouchLayout(
    val appCompatDelegate: CompatDelegate, context: ThemedContext
) : ContentFrameLayout(context, null) {
    /**
     * Super runs only when the delegate does not consume the event.
     */
    override fun dispatchKeyEvent(event: KeyEvent) =
        appCompatDelegate.dispatchKeyEvent(event) || super.dispatchKeyEvent(event)

    // A touch going down more than 5 pixels outside the bounds closes the options panel
    override fun onInterceptTouchEvent(event: MotionEvent) =
        if (event.action == MotionEvent.ACTION_DOWN &&
            (event.x.toInt() < -5 || event.y.toInt() < -5 || event.x.toInt() > width + 5 || event.y.toInt() > height + 5)
        ) {
            // For example, with width 100, a touch at x 106 exceeds 105 and is intercepted, while
            // x 104 falls through to default handling.
            val panel = appCompatDelegate.findPanel(Window.FEATURE_OPTIONS_PANEL)
            appCompatDelegate.closePanel(panel, true)
            // Returning true intercepts the gesture from child views.
            true
        } else super.onInterceptTouchEvent(event)

    override fun setBackgroundResource(resourceId: Int) =
        setBackgroundDrawable(kotlin.jvm.internal.l_2.I(context, resourceId))
}
