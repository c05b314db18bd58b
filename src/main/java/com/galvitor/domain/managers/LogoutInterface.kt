/*
 * Contract for a logout action taking an optional context and dialog callback.
 */
package com.galvitor.domain.managers

import android.content.Context

interface LogoutInterface {

    fun execute(
        context: Context? = null,
        dialogHost: (() -> Unit)? = null,
    )
}
