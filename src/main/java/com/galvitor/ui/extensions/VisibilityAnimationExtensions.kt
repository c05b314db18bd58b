/*
 * Fades a View in or out with its property animator while setting its visibility; other values are
 * ignored.
 */
package com.galvitor.ui.extensions

import android.view.View

fun View.setVisibilityWithFade(visibility: Int) {
    when (visibility) {
        View.VISIBLE -> {
            clearAnimation()
            // Starting transparent but visible lets the fade-in show.
            alpha = 0.0f
            this.visibility = visibility
            animate()
                .alpha(1.0f)
                .withEndAction {
                    this.visibility = visibility
                }
        }
        View.INVISIBLE, View.GONE -> {
            clearAnimation()
            // The visibility changes only after the fade-out ends.
            animate()
                .alpha(0.0f)
                .withEndAction {
                    this.visibility = visibility
                }
        }
    }
}
