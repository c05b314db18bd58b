/*
 * Lets a TextView report each change to its text as a String to a callback.
 */
package com.galvitor.core.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

fun TextView.onTextChanged(action: (String) -> Unit) {
    // Each call adds another watcher and returns no handle, so it cannot be removed later.
    addTextChangedListener(object : TextWatcher {

        // Required by TextWatcher but unused; only onTextChanged forwards anything.
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // Fires once the text has changed, so s holds the new contents; null becomes an empty
        // string.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            action(s?.toString().orEmpty())
        }
    })
}
