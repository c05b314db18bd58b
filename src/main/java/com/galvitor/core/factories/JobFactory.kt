package com.galvitor.core.factories

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

/**
 * Factory used to obtain a [Job] instance
 */
class JobFactory {

    /**
     * Create a new Job instance
     */
    fun create(): CompletableJob {
        // Returns a root Job with no parent, so cancelling it affects only its own children.
        return Job()
    }
}
