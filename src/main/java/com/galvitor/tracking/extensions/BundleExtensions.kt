package com.galvitor.tracking.extensions

import android.os.Bundle

/**
 * Add event version to a bundle
 */
fun Bundle.addEventVersion() {
    // Overwrites any "event_version" already in the bundle.
    putString("event_version", "2.0")
}
