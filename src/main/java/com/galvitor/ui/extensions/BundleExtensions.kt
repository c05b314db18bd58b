/*
 * Adds a fixed event version entry to any Bundle it extends.
 */
package com.galvitor.ui.extensions

import android.os.Bundle

fun Bundle.addEventVersion() {
    putString("event_version", "2.0")
}
