package com.galvitor.ui.views.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.galvitor.android.R
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.ui.activities.MFAbstractActivity
import com.galvitor.utils.createString
import com.galvitor.utils.onUiThread
import com.galvitor.utils.toast
import com.google.android.material.snackbar.Snackbar

/**
 * Each instance tracks one snackbar. Repeating the same message reuses it instead of stacking
 * another.
 */
class SnackbarHelper(private val activityContext: Context) {


    /**
     * Class to define an action that can be triggered from a snackbar. This functions as
     * another button to put in the snackbar.
     *
     * @param action Callback used by an action button.
     *
     * @param dismissOnAction The default behavior is to dismiss the snackbar when the action is triggered. If instead
     * you wish to have the action performed without the snackbar being dismissed, then this can
     * be set to FALSE.
     *
     * @param resOrString You can provide the resource ID of a string or a string and the snackbar action text will be set
     * accordingly.
     *
     */
    data class Action(
        val resOrString: Any,
        val dismissOnAction: Boolean = true,
        val action: ((Snackbar) -> Unit)? = null
    )

    /**
     * Holds the text of the shown snackbar, which the next call compares against to decide on
     * reuse.
     */
    private var currentSnackbarMsg: String? = null
    private var currentSnackbar: Snackbar? = null

    /**
     * Clears both fields so the next call builds a new snackbar.
     */
    private fun hideSnackbar(){
        currentSnackbar?.dismiss()
        currentSnackbar = null
        currentSnackbarMsg = null
    }

    @SuppressLint("ShowToast")
    private fun showSnackbar(messageResOrString: Any,
                             action : Action?,
                             callback:Snackbar.Callback?,
                             length:Int) {

        val message = activityContext.createString(messageResOrString)

        onUiThread {
            try {
                // Different text replaces the current snackbar. The same text reuses it, and the
                // reused one keeps the length from its first call.
                if (message != currentSnackbarMsg){
                    hideSnackbar()
                }

                // If the context is not an MFAbstractActivity, this cast throws and the catch
                // below shows a toast instead.
                val rootView = (activityContext as MFAbstractActivity).contentRoot
                val snackbar = (currentSnackbar
                                ?: Snackbar.make(rootView,
                                        message,
                                        length).apply {
                            currentSnackbar = this
                            currentSnackbarMsg = message
                        })

                val view = snackbar.view as ViewGroup

                // Lets long messages wrap to up to MAX_LINES lines instead of the default limit.
                view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).setMaxLines(MAX_LINES)

                if (action != null){
                    val actionText = activityContext.createString(action.resOrString)

                    // At click time this reads currentSnackbar. Nothing runs if action.action is
                    // null or the snackbar was cleared. With dismissOnAction, the dismiss comes
                    // before the callback.
                    val onClick = View.OnClickListener {
                        action.action?.let {automagicFunction ->
                            currentSnackbar?.let {existingSnackbar->
                                if (action.dismissOnAction)
                                    existingSnackbar.dismiss()
                                automagicFunction(existingSnackbar)
                            }
                        }
                    }

                    // Empty action text hides the button and removes its listener, which matters
                    // when a snackbar is reused.
                    snackbar.setAction(actionText, onClick)

                    // setAction always dismisses after the click, so the button gets onClick directly.
                    if (!action.dismissOnAction)
                        view.findViewById<View>(com.google.android.material.R.id.snackbar_action).setOnClickListener(onClick)
                }

                if (callback!=null) {
                    // Each call appends, so reusing a snackbar with the same callback adds it again.
                    snackbar.addCallback(callback)
                }

                snackbar.show()
            }
            catch (e: Exception) {
                // On any failure the same message is shown as a long toast.
                MLog.wtf(e) { "Error showing snackbar($message), showing toast instead." }
                activityContext.toast(message, Toast.LENGTH_LONG)
            }
        }
    }


    /**
     * STAYS UNTIL DISMISSED
     * @param messageResOrString can be a resource id or a string
     * @param action action button shown in the snackbar, triggered if the user clicks on it
     *
     */
    fun showSticky(messageResOrString: Any,
                   action: Action? = null,
                   callback: Snackbar.Callback?=null) {
        MLog.v { "showSticky(messageResOrString:$messageResOrString, action:$action)" }

        showSnackbar(messageResOrString,
                action,
                callback,
                Snackbar.LENGTH_INDEFINITE)
    }


    /**
     * IT'LL COME AND GO QUICKLY
     * @param messageResOrString can be a resource id or a string
     * @param longDuration how long to display the message
     */
    fun showEphemeral(
        messageResOrString: Any,
        longDuration:Boolean = false,
        callback: Snackbar.Callback?=null
    ) {

        MLog.v {
            "showEphemeral(messageResOrString:$messageResOrString, longDuration:$longDuration)"
        }

        val len = if (longDuration) {
            Snackbar.LENGTH_LONG
        } else {
            Snackbar.LENGTH_SHORT
        }

        // Ephemeral messages never carry an action button.
        showSnackbar(messageResOrString, null, callback, len)
    }




    companion object {

        const val MAX_LINES = 10


        @JvmStatic
        fun showEphemeral(
            context: Context?,
            messageResOrString: Any,
            longDuration:Boolean = false,
            callback: Snackbar.Callback?=null
        ) {
            // With a null context, only a warning is logged and nothing is shown.
            context?.let {
                SnackbarHelper(it).showEphemeral(messageResOrString, longDuration, callback)
            } ?: kotlin.run {
                MLog.w { "Unable to show snackbar($messageResOrString), context is null" }
            }
        }

    }

}
