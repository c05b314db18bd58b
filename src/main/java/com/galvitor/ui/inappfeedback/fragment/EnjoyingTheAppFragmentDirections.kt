/*
 * Builds navigation directions for the two actions that lead away from the enjoying-the-app
 * screen. Each data class pairs a fixed action id with an arguments Bundle that is built each time
 * the property is read. The response is stored according to whether DialogResponse, as a class, is
 * Parcelable or Serializable. Otherwise reading arguments throws, so that failure appears at
 * navigation time rather than when the object is created.
 */
package com.galvitor.ui.inappfeedback.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.galvitor.android.R
import com.galvitor.ui.tracking.DialogResponse
import java.io.Serializable

/**
 * Instances are never made. Callers use the companion factories.
 */
class EnjoyingTheAppFragmentDirections private constructor() {
    companion object {
        fun toCustomFeedback(response: DialogResponse): NavDirections
                = ToCustomFeedback(response)

        fun toAcknowledgement(provideOptionToLeaveFeedback: Boolean, response: DialogResponse): NavDirections
                = ToAcknowledgement(provideOptionToLeaveFeedback, response)
    }

    data class ToCustomFeedback(val response: DialogResponse) : NavDirections {
        override val actionId: Int
            get() = R.id.toCustomFeedback

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check looks at the declared class, not the value. An enum is Serializable
                // through java.lang.Enum, so it takes the second branch.
                if (Parcelable::class.java.isAssignableFrom(DialogResponse::class.java)) {
                    result.putParcelable("response", this.response as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DialogResponse::class.java)) {
                    result.putSerializable("response", this.response)
                } else {
                    // This is thrown only when arguments is read, for example by navigate, not
                    // when the object is constructed.
                    throw UnsupportedOperationException(DialogResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }

    }

    data class ToAcknowledgement(val provideOptionToLeaveFeedback: Boolean, val response: DialogResponse) : NavDirections {
        override val actionId: Int
            get() = R.id.toAcknowledgement

        override val arguments: Bundle
            get() {
                val result = Bundle()

                // The key strings must match the argument names declared for the acknowledgement
                // destination, or the value will not be found there.
                result.putBoolean("provideOptionToLeaveFeedback", this.provideOptionToLeaveFeedback)

                if (Parcelable::class.java.isAssignableFrom(DialogResponse::class.java)) {
                    result.putParcelable("response", this.response as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DialogResponse::class.java)) {
                    result.putSerializable("response", this.response)
                } else {
                    throw UnsupportedOperationException(DialogResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }
}
