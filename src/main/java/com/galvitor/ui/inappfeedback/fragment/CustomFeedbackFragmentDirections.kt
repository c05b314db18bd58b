/*
 * Describes the navigation action from the feedback screen to the acknowledgement screen, pairing
 * the action id toAcknowledgement with a flag and the DialogResponse. Because the constructor is
 * private, the companion factory is the only way to get an action.
 */
package com.galvitor.ui.inappfeedback.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.galvitor.android.R
import com.galvitor.ui.tracking.DialogResponse
import java.io.Serializable

class CustomFeedbackFragmentDirections private constructor() {
  data class ToAcknowledgement(
    val provideOptionToLeaveFeedback: Boolean,
    val response: DialogResponse
  ) : NavDirections {
    override val actionId: Int = R.id.toAcknowledgement

    @Suppress("CHECKRESULT")
    override val arguments: Bundle get() {
      val result = Bundle()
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
    @JvmStatic
    fun toAcknowledgement(provideOptionToLeaveFeedback: Boolean, response: DialogResponse):
        NavDirections = ToAcknowledgement(provideOptionToLeaveFeedback, response)
  }
}
