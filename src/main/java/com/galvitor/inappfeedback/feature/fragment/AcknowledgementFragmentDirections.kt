/*
 * Supplies the navigation action from the acknowledgement screen to custom feedback, carrying only
 * the dialog response.
 */
package com.galvitor.inappfeedback.feature.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.galvitor.navigation.R
import com.galvitor.tracking.enums.DialogResponse
import java.io.Serializable

class AcknowledgementFragmentDirections private constructor() {
    private data class ToCustomFeedback(
        val response: DialogResponse
    ) : NavDirections {
        /**
         * The action ID comes from the shared navigation module's resources, not from this
         * feature's R.
         */
        override val actionId: Int = R.id.toCustomFeedback
        /**
         * A getter, so each read builds a fresh Bundle, using the same key and
         * Parcelable-before-Serializable choice as AcknowledgementFragmentArgs.toBundle.
         */
        override val arguments: Bundle get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(DialogResponse::class.java)) {
                putParcelable("response", response as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DialogResponse::class.java)) {
                putSerializable("response", response as Serializable)
            } else {
                throw UnsupportedOperationException(DialogResponse::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    companion object {
        fun toCustomFeedback(response: DialogResponse): NavDirections = ToCustomFeedback(response)
    }
}
