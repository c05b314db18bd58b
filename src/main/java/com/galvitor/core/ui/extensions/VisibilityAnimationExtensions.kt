/*
 * Fades a view in or out. Hiding animates alpha to zero before applying INVISIBLE or GONE, and any
 * other visibility value is ignored.
 */
package com.galvitor.core.ui.extensions

import android.view.View

fun View.setVisibilityWithFade(visibility: Int) {
    when (visibility) {
        View.VISIBLE -> {
            clearAnimation()
            alpha = 0f
            this.visibility = visibility
            animate().alpha(1f).withEndAction { this.visibility = visibility }
        }
        View.INVISIBLE,
        View.GONE -> {
            clearAnimation()
            animate().alpha(0f).withEndAction { this.visibility = visibility }
        }
    }
}
