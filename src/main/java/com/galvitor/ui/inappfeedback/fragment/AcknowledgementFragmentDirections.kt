/*
 * Builds the navigation action from the acknowledgement screen to custom feedback, carrying the
 * DialogResponse under the response key. The private constructor leaves the companion factory as
 * the only way to obtain it.
 */
package com.galvitor.ui.inappfeedback.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.galvitor.android.R
import com.galvitor.ui.tracking.DialogResponse
import java.io.Serializable

class AcknowledgementFragmentDirections private constructor() {
  data class ToCustomFeedback(
    val response: DialogResponse
  ) : NavDirections {
    override val actionId: Int = R.id.toCustomFeedback

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        // Rebuilt on every read. If DialogResponse is neither Parcelable nor Serializable this
        // throws UnsupportedOperationException when the arguments are requested, not when the
        // action is created.
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(DialogResponse::class.java)) {
          result.putParcelable("response", this.response as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DialogResponse::class.java)) {
          result.putSerializable("response", this.response as Serializable)
        } else {
          throw UnsupportedOperationException(DialogResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun toCustomFeedback(response: DialogResponse): NavDirections = ToCustomFeedback(response)
  }
}
