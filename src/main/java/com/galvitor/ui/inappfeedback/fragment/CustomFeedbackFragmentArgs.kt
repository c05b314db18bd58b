/*
 * Carries the one required DialogResponse navigation argument for the feedback fragment and
 * converts it to and from a Bundle or a SavedStateHandle under the key "response". Every
 * conversion checks at run time whether DialogResponse implements Parcelable or Serializable,
 * trying Parcelable first, and throws UnsupportedOperationException when it implements neither.
 * Reading back from either store fails with IllegalArgumentException when the key is absent or
 * holds null.
 */
package com.galvitor.ui.inappfeedback.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.galvitor.ui.tracking.DialogResponse
import java.io.Serializable

data class CustomFeedbackFragmentArgs(
    val response: DialogResponse
) : NavArgs {
  @Suppress("CHECKRESULT")
  fun toBundle(): Bundle {
    val result = Bundle()
    // A type that implements both interfaces takes this branch, so it is stored with putParcelable
    // rather than putSerializable.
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

  @Suppress("CHECKRESULT")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(DialogResponse::class.java)) {
      result.set("response", this.response as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DialogResponse::class.java)) {
      result.set("response", this.response as Serializable)
    } else {
      throw UnsupportedOperationException(DialogResponse::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CustomFeedbackFragmentArgs {
      // The bundle needs this class loader to rebuild a Parcelable of an app class when the value
      // is read.
      bundle.classLoader = CustomFeedbackFragmentArgs::class.java.classLoader
      val __response : DialogResponse?
      if (bundle.containsKey("response")) {
        if (Parcelable::class.java.isAssignableFrom(DialogResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(DialogResponse::class.java)) {
          // The cast is to the nullable type, so a stored null gets through here and is rejected
          // by the check that follows.
          __response = bundle.get("response") as DialogResponse?
        } else {
          throw UnsupportedOperationException(DialogResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__response == null) {
          throw IllegalArgumentException("Argument \"response\" is marked as non-null but was passed a null value.")
        }
      } else {
        // The argument has no default, so a bundle without the key cannot yield an instance.
        throw IllegalArgumentException("Required argument \"response\" is missing and does not have an android:defaultValue")
      }
      return CustomFeedbackFragmentArgs(__response)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CustomFeedbackFragmentArgs {
      // Unlike fromBundle, this sets no class loader and reads the value back through the handle's
      // typed get.
      val __response : DialogResponse?
      if (savedStateHandle.contains("response")) {
        if (Parcelable::class.java.isAssignableFrom(DialogResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(DialogResponse::class.java)) {
          __response = savedStateHandle.get<DialogResponse?>("response")
        } else {
          throw UnsupportedOperationException(DialogResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__response == null) {
          throw IllegalArgumentException("Argument \"response\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"response\" is missing and does not have an android:defaultValue")
      }
      return CustomFeedbackFragmentArgs(__response)
    }
  }
}
