package com.galvitor.android.utils

import android.animation.ValueAnimator
import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Some custom functions to perform operations on collections.
 */
fun <T> MutableCollection<T>.setAll(incoming: Collection<T>) {
    // If incoming is this same collection, clear() empties it first and the result is empty.
    this.clear()
    this.addAll(incoming)
}

/**
 * Animated function that fade a view in.
 */
fun View.fadeIn(duration: Long, delay: Long = 0) {
    // Start fully transparent so the view stays hidden during the start delay, not shown at full
    // opacity.
    alpha = 0f

    val anim = ValueAnimator.ofFloat(0f, 1f).apply {
        this.duration = duration
        startDelay = delay
        addUpdateListener {
            alpha = it.animatedValue as Float
        }
    }

    anim.start()
}

fun TextView.animateCount(duration: Long, start: Int, end: Int) {
    val anim = ValueAnimator.ofInt(start, end).apply {
        this.duration = duration
        addUpdateListener {
            // Shows each intermediate value per frame and finishes on end.
            text = (it.animatedValue as Int).toString()
        }
    }

    anim.start()
}

/**
 * Returns a copy of this collection with the given header added to the start.
 */
fun <T> List<T>.withHeader(header: T): List<T> {
    // Always returns a new list with the header first, e.g. [2, 3].withHeader(1) gives [1, 2, 3];
    // this list is unchanged.
    return listOf(header) + this
}

val AppCompatActivity.screenWidth: Int
    get() {
        val displayMetrics = DisplayMetrics().apply {
            populateDisplayMetrics(this@screenWidth, this)
        }
        return displayMetrics.widthPixels
    }

private fun populateDisplayMetrics(
    activity: AppCompatActivity,
    displayMetrics: DisplayMetrics
) {
    activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
}

/**
 * Convert a dp value to pixels
 * @param dp Float value in density independent pixels
 * @return A Float value to represent dp equivalent to px value
 */
fun Context.convertToPixels(dp: Float): Float {
    // The result scales with screen density, e.g. 16dp at density 2.0 gives 32f px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        this.resources.displayMetrics
    )
}
