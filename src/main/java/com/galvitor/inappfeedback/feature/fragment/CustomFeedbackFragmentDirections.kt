/*
 * Describes the one navigation action from the feedback form to the acknowledgement screen.
 * toAcknowledgement wraps its two values in a NavDirections whose arguments bundle is rebuilt on
 * every read. The response is stored as Parcelable or Serializable under the same rules as the
 * fragment's args.
 */
package com.galvitor.inappfeedback.feature.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.galvitor.navigation.R
import com.galvitor.tracking.enums.DialogResponse
import java.io.Serializable

/**
 * The constructor is private and the shown code never calls it, so only the companion's factory is
 * used.
 */
class CustomFeedbackFragmentDirections private constructor() {
    private data class ToAcknowledgement(
        val provideOptionToLeaveFeedback: Boolean,
        val response: DialogResponse
    ) : NavDirections {
        /**
         * The action id comes from the shared navigation module's R, and the NavController must
         * find it in its graph.
         */
        override val actionId: Int = R.id.toAcknowledgement

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("provideOptionToLeaveFeedback",
                        this.provideOptionToLeaveFeedback)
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
        fun toAcknowledgement(provideOptionToLeaveFeedback: Boolean, response: DialogResponse):
                NavDirections = ToAcknowledgement(provideOptionToLeaveFeedback, response)
    }
}
