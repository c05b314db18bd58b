package com.galvitor.core.factories

import android.os.Bundle

/**
 * Factory used to obtain a [Bundle] instance
 */
class BundleFactory {

    /**
     * Create a new Bundle instance
     */
    fun newBundle(): Bundle {
        // Each call returns a separate, empty Bundle.
        return Bundle()
    }
}
