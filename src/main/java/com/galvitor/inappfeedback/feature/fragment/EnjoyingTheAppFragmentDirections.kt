/*
 * Builds the navigation actions that leave the enjoying-the-app screen, one to custom feedback and
 * one to acknowledgement, each carrying the dialog response in a Bundle. The private constructor
 * and private data classes mean callers reach these only through the companion factory functions,
 * typed as NavDirections.
 */
package com.galvitor.inappfeedback.feature.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.galvitor.navigation.R
import com.galvitor.tracking.enums.DialogResponse
import java.io.Serializable

class EnjoyingTheAppFragmentDirections private constructor() {
    private data class ToCustomFeedback(val response: DialogResponse) : NavDirections {
        override val actionId: Int = R.id.toCustomFeedback
    
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // Chooses how to store the response by checking its class at run time, Parcelable
            // first and then Serializable; a type that is neither makes reading arguments throw
            // instead of navigating without it.
            if (Parcelable::class.java.isAssignableFrom(DialogResponse::class.java)) {
                result.putParcelable("response", this.response as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DialogResponse::class.java)) {
                result.putSerializable("response", this.response as Serializable)
            } else {
                throw UnsupportedOperationException(DialogResponse::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class ToAcknowledgement(
        val provideOptionToLeaveFeedback: Boolean,
        val response: DialogResponse
    ) : NavDirections {
        override val actionId: Int = R.id.toAcknowledgement
    
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // Stored under the key provideOptionToLeaveFeedback, beside response, so the
            // acknowledgement destination gets both in one Bundle.
            result.putBoolean("provideOptionToLeaveFeedback", this.provideOptionToLeaveFeedback)
            if (Parcelable::class.java.isAssignableFrom(DialogResponse::class.java)) {
                result.putParcelable("response", this.response as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DialogResponse::class.java)) {
                result.putSerializable("response", this.response as Serializable)
            } else {
                throw UnsupportedOperationException(DialogResponse::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        /**
         * Each call returns a new data-class instance, so two directions with equal arguments
         * compare equal.
         */
        fun toCustomFeedback(response: DialogResponse): NavDirections = ToCustomFeedback(response)

        fun toAcknowledgement(provideOptionToLeaveFeedback: Boolean, response: DialogResponse):
                NavDirections = ToAcknowledgement(provideOptionToLeaveFeedback, response)
    }
}
