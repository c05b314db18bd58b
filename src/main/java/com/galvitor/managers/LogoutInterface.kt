/*
 * Declares a logout call whose context and destination activity may be omitted.
 */
package com.galvitor.managers

import android.app.Activity
import android.content.Context

interface LogoutInterface {
    fun execute(
        context: Context? = null,
        destination: Class<out Activity>? = null
    )
}
