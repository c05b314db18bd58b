/*
 * Carries the two arguments of the acknowledgement screen and converts them to and from a Bundle
 * or a SavedStateHandle. Both writers and both readers use the same keys,
 * provideOptionToLeaveFeedback and response, so renaming one side breaks the other. The response
 * is stored as Parcelable or Serializable depending on which interface DialogResponse implements,
 * checked at runtime; if it implements neither, every conversion throws
 * UnsupportedOperationException. Both arguments are required: a missing key or a null value throws
 * IllegalArgumentException on reading.
 */
package com.galvitor.ui.inappfeedback.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.galvitor.ui.tracking.DialogResponse
import java.io.Serializable

data class AcknowledgementFragmentArgs(
  val provideOptionToLeaveFeedback: Boolean,
  val response: DialogResponse
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("provideOptionToLeaveFeedback", this.provideOptionToLeaveFeedback)
    // Parcelable is tried first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(DialogResponse::class.java)) {
      result.putParcelable("response", this.response as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DialogResponse::class.java)) {
      result.putSerializable("response", this.response as Serializable)
    } else {
      throw UnsupportedOperationException(DialogResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("provideOptionToLeaveFeedback", this.provideOptionToLeaveFeedback)
    if (Parcelable::class.java.isAssignableFrom(DialogResponse::class.java)) {
      result.set("response", this.response as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DialogResponse::class.java)) {
      result.set("response", this.response as Serializable)
    } else {
      throw UnsupportedOperationException(DialogResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AcknowledgementFragmentArgs {
      // Parcelable values in a Bundle need a class loader that can find their class, so this
      // class's loader is set before the response is read.
      bundle.classLoader = AcknowledgementFragmentArgs::class.java.classLoader
      val __provideOptionToLeaveFeedback : Boolean
      // containsKey is checked first because getBoolean returns false for a missing key, which
      // would hide its absence.
      if (bundle.containsKey("provideOptionToLeaveFeedback")) {
        __provideOptionToLeaveFeedback = bundle.getBoolean("provideOptionToLeaveFeedback")
      } else {
        throw IllegalArgumentException("Required argument \"provideOptionToLeaveFeedback\" is missing and does not have an android:defaultValue")
      }
      val __response : DialogResponse?
      if (bundle.containsKey("response")) {
        if (Parcelable::class.java.isAssignableFrom(DialogResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(DialogResponse::class.java)) {
          // bundle.get returns whichever form was stored, so one cast covers both the Parcelable
          // and the Serializable case.
          __response = bundle.get("response") as DialogResponse?
        } else {
          throw UnsupportedOperationException(DialogResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__response == null) {
          throw IllegalArgumentException("Argument \"response\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"response\" is missing and does not have an android:defaultValue")
      }
      return AcknowledgementFragmentArgs(__provideOptionToLeaveFeedback, __response)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AcknowledgementFragmentArgs {
      // Declared nullable because the handle can hold an explicit null under the key, which is
      // rejected below rather than read as false.
      val __provideOptionToLeaveFeedback : Boolean?
      if (savedStateHandle.contains("provideOptionToLeaveFeedback")) {
        __provideOptionToLeaveFeedback = savedStateHandle["provideOptionToLeaveFeedback"]
        if (__provideOptionToLeaveFeedback == null) {
          throw IllegalArgumentException("Argument \"provideOptionToLeaveFeedback\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"provideOptionToLeaveFeedback\" is missing and does not have an android:defaultValue")
      }
      val __response : DialogResponse?
      if (savedStateHandle.contains("response")) {
        if (Parcelable::class.java.isAssignableFrom(DialogResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(DialogResponse::class.java)) {
          __response = savedStateHandle.get<DialogResponse?>("response")
        } else {
          throw UnsupportedOperationException(DialogResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__response == null) {
          throw IllegalArgumentException("Argument \"response\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"response\" is missing and does not have an android:defaultValue")
      }
      return AcknowledgementFragmentArgs(__provideOptionToLeaveFeedback, __response)
    }
  }
}
