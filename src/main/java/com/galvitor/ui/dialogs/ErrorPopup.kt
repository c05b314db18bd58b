/*
 * Shows error dialogs on an Activity. The Throwable overload picks network-unavailable or
 * server-error texts and forwards them to the general overload, which turns each text through
 * createString and builds an AlertDialog.
 */
package com.galvitor.ui.dialogs

import android.app.Activity
import android.app.AlertDialog
import com.galvitor.android.R
import com.galvitor.data.exceptions.isConnectivityError
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.utils.createString

/**
 * Handles showing error popups
 */
class ErrorPopup(private val ctx: Activity?) {
    @JvmOverloads
    fun showError(
        error: Throwable,
        positive: (() -> Unit)? = null,
        negative: (() -> Unit)? = null,
    ) {
        // Only connectivity errors get the network texts; every other Throwable falls back to the
        // general server message.
        when {
            error.isConnectivityError() -> showError(
                R.string.error_network_unavailable_title, R.string.error_network_unavailable_message,
                positive = positive, negative = negative
            )
            else -> showError(
                R.string.error_server_title, R.string.error_server_general_message,
                positive = positive, negative = negative
            )
        }
    }

    fun showError(
        title: Any,
        message: Any,
        positiveText: Any? = null,
        positive: (() -> Unit)? = null,
        negativeText: Any? = null,
        negative: (() -> Unit)? = null,
    ) {
        ctx.let {
            // A null or finishing Activity gets no dialog, only the error log below.
            if (it != null && !it.isFinishing) {
                val mTitle = it.createString(title)
                val mMessage = it.createString(message)
                // Button labels default to R.string.ok and R.string.cancel when no text is given.
                val mPositive = it.createString(positiveText ?: R.string.ok)
                val mNegative = it.createString(negativeText ?: R.string.cancel)

                MLog.i { "showError(title:$mTitle, message:$mMessage, positive:$mPositive)" }

                AlertDialog.Builder(it)
                    .setTitle(mTitle)
                    .setMessage(mMessage)
                    .setPositiveButton(mPositive) { _, _ -> positive?.invoke() }
                    .also { builder ->
                        negative?.let {
                            builder.setNegativeButton(mNegative) { _, _ -> it() }
                        }
                    }.create().show()
            } else {
                MLog.e { "No context available for showing this error" }
            }
        }
    }
}
