/*
 * Runs completion callbacks once when an animation ends. The shared fired flag blocks repeat end
 * events, then the supplied callback and the activity's static O slot run, and O is cleared.
 */
package app.doctor

import android.animation.Animator
import com.perimeterx.mobile_sdk.doctor_app.ui.PXDoctorActivity
import functions.DialogHost
import kotlin.jvm.internal.Ref
import session.ResultCallback

class AnimationEndListener(
    @JvmField val fired: Ref.BooleanRef,
    onFinished: ResultCallback?
) : Animator.AnimatorListener {
    @JvmField
    val onFinished: DialogHost? = onFinished

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // Only the first end event runs the callbacks.
        if (!fired.element) {
            fired.element = true
            onFinished?.invoke()
            PXDoctorActivity.O?.invoke()
            PXDoctorActivity.O = null
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

    /**
     * The overload with a direction flag forwards here, so both end notifications share the
     * once-only guard.
     */
    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
        onAnimationEnd(animation)
    }

    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {}
}
