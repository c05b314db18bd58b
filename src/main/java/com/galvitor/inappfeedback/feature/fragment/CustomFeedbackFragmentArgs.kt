/*
 * Holds the single required argument of the feedback fragment, a DialogResponse, and converts it
 * to and from a Bundle or a SavedStateHandle under the key "response". When storing, a runtime
 * check on the DialogResponse class tries Parcelable first and then Serializable, and throws
 * UnsupportedOperationException if the class is neither. Both read paths reject a missing key or a
 * null value with IllegalArgumentException, so a built instance always holds a non-null response.
 */
package com.galvitor.inappfeedback.feature.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.galvitor.tracking.enums.DialogResponse
import java.io.Serializable

data class CustomFeedbackFragmentArgs(
    val response: DialogResponse
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable wins when the class implements both. An enum class is Serializable in Java,
        // so it takes the second branch.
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

    /**
     * Mirrors toBundle with the same key and branch order, so values written here can be read back
     * by fromSavedStateHandle.
     */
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
            // Sets the class loader so that app-defined Parcelable or Serializable classes can be
            // unmarshalled when the bundle is read.
            bundle.classLoader = CustomFeedbackFragmentArgs::class.java.classLoader
            val __response : DialogResponse?
            if (bundle.containsKey("response")) {
                if (Parcelable::class.java.isAssignableFrom(DialogResponse::class.java) ||
                    Serializable::class.java.isAssignableFrom(DialogResponse::class.java)) {
                    // Both storage kinds are read with the untyped get and a cast, so a value of
                    // another type under the key throws ClassCastException here.
                    __response = bundle.get("response") as DialogResponse?
                } else {
                    throw UnsupportedOperationException(DialogResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value is rejected just like a missing key,
                // which keeps response non-null.
                if (__response == null) {
                    throw IllegalArgumentException("Argument \"response\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"response\" is missing and does not have an android:defaultValue")
            }
            return CustomFeedbackFragmentArgs(__response)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CustomFeedbackFragmentArgs {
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
