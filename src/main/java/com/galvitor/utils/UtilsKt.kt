/*
 * Helpers for Android UI code: dispatching work to the main thread, number and fade animations,
 * telling web intents apart by target activity or action, reading Parcelable extras across API
 * levels, toasts, messages and dp-to-pixel conversion. onUiThread posts through a fresh
 * main-looper Handler from handler(), and toast goes through onUiThread so any thread may call it.
 */
@file:JvmName("UtilsKt")

package com.galvitor.utils

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.galvitor.ui.activities.CommonWebActivity
import com.galvitor.ui.activities.SimpleWebActivity

/**
 * Threads other than the main thread hand the action to the main thread; the main thread runs it
 * inline.
 */
fun onUiThread(action: () -> Unit) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        // Posting means the action runs after this function has returned.
        handler().post { action.invoke() }
    } else {
        action.invoke()
    }
}

/**
 * Animates whole numbers from start to end over duration milliseconds; a start above end counts
 * down.
 */
fun TextView.animateCount(duration: Long, start: Int, end: Int) {
    val valueAnimator = ValueAnimator.ofInt(start, end)
    valueAnimator.duration = duration
    valueAnimator.addUpdateListener {
        text = (it.animatedValue as Int).toString()
    }
    valueAnimator.start()
}

/**
 * Returns the posted Runnable so it can be cancelled with removeCallbacks on this Handler.
 */
inline fun Handler.postAfter(delay: Long, crossinline action: () -> Unit): Runnable {
    val runnable = Runnable {
        action()
    }

    postDelayed(runnable, delay)
    return runnable
}

fun View.fadeIn(duration: Long, startDelay: Long = 0) {
    // Alpha is zeroed at once, so the view stays hidden through any startDelay.
    alpha = 0f
    val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
    valueAnimator.duration = duration
    valueAnimator.startDelay = startDelay
    valueAnimator.addUpdateListener {
        alpha = it.animatedValue as Float
    }
    valueAnimator.start()
}

/**
 * True when either web activity is the target, or for any ACTION_VIEW intent whatever its target.
 */
fun Intent.isWebIntent() = isCommonWebIntent() || isSimpleWebIntent() || isBrowserIntent()

fun Intent?.isBrowserIntent() = this != null && action == Intent.ACTION_VIEW

fun Intent.isCommonWebIntent() = component?.className == CommonWebActivity::class.java.name

fun Intent.isSimpleWebIntent() = component?.className == SimpleWebActivity::class.java.name

fun Context.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    onUiThread {
        Toast.makeText(this, message, duration).show()
    }
}

fun handler() = Handler(Looper.getMainLooper())

/**
 * An Int is looked up as a string resource id, so passing 5 does not yield "5"; other values use
 * toString().
 */
fun Context.createString(anyMessage: Any) =
    if (anyMessage is Int) getString(anyMessage) else anyMessage.toString()

fun <T : Parcelable> Intent.getParcelable(name: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        /**
         * The class-typed overload is used only on API 33 and later.
         */
        this.getParcelableExtra(name, clazz)
    else
        this.getParcelableExtra(name)

/**
 * The class comes from defaultValue's runtime type, and a missing extra yields defaultValue.
 */
fun <T : Parcelable> Intent.getParcelable(
    name: String,
    defaultValue: T
): T =
    this.getParcelable(name, defaultValue.javaClass) ?: defaultValue

fun Context.convertToPixels(dpValue: Float): Float {
    // dpValue is simple dp value you set on xml layout
    val displayMetrics: DisplayMetrics = resources.displayMetrics
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dpValue,
        displayMetrics
    )
}

private fun populateDisplayMetrics(activity: AppCompatActivity, displayMetrics: DisplayMetrics) {
    val defaultDisplay = activity.windowManager.defaultDisplay
    defaultDisplay.getMetrics(displayMetrics)
}

fun AppCompatActivity.getScreenWidth(): Int {
    val displayMetrics = DisplayMetrics()
    populateDisplayMetrics(this, displayMetrics)
    return displayMetrics.widthPixels
}
