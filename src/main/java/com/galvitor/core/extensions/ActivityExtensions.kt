/*
 * Passes the focused view, or a new View when nothing has focus, to the view-based hideKeyboard.
 */
package com.galvitor.core.extensions

import android.app.Activity
import android.view.View
import com.galvitor.utils.extensions.hideKeyboard

fun Activity.hideKeyboard() {
    hideKeyboard(currentFocus ?: View(this))
}
