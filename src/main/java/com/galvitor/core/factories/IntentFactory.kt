package com.galvitor.core.factories

import android.content.Context
import android.content.Intent

/**
 * Factory used to obtain an [Intent] instance
 */
class IntentFactory {

    /**
     * Create a new [Intent] instance using the [clazz] provided
     *
     * @param context Current context
     * @param clazz Expected class that will be used to create the [Intent] instance
     */
    fun create(context: Context, clazz: Class<*>): Intent {
        // Builds an explicit Intent that targets clazz within the context's package.
        return Intent(context, clazz)
    }
}
