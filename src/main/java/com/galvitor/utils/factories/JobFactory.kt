package com.galvitor.utils.factories

import kotlinx.coroutines.Job

class JobFactory {

    /**
     * Keeps the Job() call behind an injectable instance.
     */
    fun create(): Job = Job()
}
