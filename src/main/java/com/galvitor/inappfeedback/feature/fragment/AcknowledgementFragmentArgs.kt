/*
 * Holds the acknowledgement screen's two arguments: a Boolean that controls the leave-feedback
 * option and a non-null DialogResponse. It moves them into and out of a Bundle or a
 * SavedStateHandle under the keys "provideOptionToLeaveFeedback" and "response". The writers store
 * the response as Parcelable when DialogResponse implements Parcelable, otherwise as Serializable,
 * and throw UnsupportedOperationException if it is neither. The readers require both keys and a
 * non-null response, and throw IllegalArgumentException otherwise. The fragment's navArgs()
 * delegate builds an instance from the fragment's arguments bundle.
 */
package com.galvitor.inappfeedback.feature.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.galvitor.tracking.enums.DialogResponse
import java.io.Serializable

data class AcknowledgementFragmentArgs(
    val provideOptionToLeaveFeedback: Boolean,
    val response: DialogResponse
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("provideOptionToLeaveFeedback", provideOptionToLeaveFeedback)
        // The test is on the declared class, so every call takes the same branch. Parcelable wins
        // when both interfaces apply, and an enum type always reaches the Serializable branch.
        if (Parcelable::class.java.isAssignableFrom(DialogResponse::class.java)) {
            putParcelable("response", response as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DialogResponse::class.java)) {
            putSerializable("response", response as Serializable)
        } else {
            throw UnsupportedOperationException(DialogResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        set("provideOptionToLeaveFeedback", provideOptionToLeaveFeedback)
        // Mirrors toBundle, so a handle written here can be read back by fromSavedStateHandle
        // under the same keys.
        if (Parcelable::class.java.isAssignableFrom(DialogResponse::class.java)) {
            set("response", response as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DialogResponse::class.java)) {
            set("response", response as Serializable)
        } else {
            throw UnsupportedOperationException(DialogResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AcknowledgementFragmentArgs {
            // Gives the bundle this class's loader so a Parcelable response can be unmarshalled
            // when the bundle is read.
            bundle.setClassLoader(AcknowledgementFragmentArgs::class.java.classLoader)
            val __provideOptionToLeaveFeedback : Boolean
            // Checked first because getBoolean returns false for an absent key, which would hide a
            // missing argument.
            if (bundle.containsKey("provideOptionToLeaveFeedback")) {
                __provideOptionToLeaveFeedback = bundle.getBoolean("provideOptionToLeaveFeedback")
            } else {
                throw IllegalArgumentException("Required argument \"provideOptionToLeaveFeedback\" is missing and does not have an android:defaultValue")
            }
            val __response : DialogResponse?
            if (bundle.containsKey("response")) {
                if (Parcelable::class.java.isAssignableFrom(DialogResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(DialogResponse::class.java)) {
                    // The cast allows null, so the check below is what enforces a non-null
                    // response; a value of another type under this key fails the cast with
                    // ClassCastException.
                    __response = bundle.get("response") as DialogResponse?
                } else {
                    throw UnsupportedOperationException(DialogResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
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
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                AcknowledgementFragmentArgs {
            val __provideOptionToLeaveFeedback : Boolean?
            if (savedStateHandle.contains("provideOptionToLeaveFeedback")) {
                // The handle returns a nullable value, so a key that is present but mapped to null
                // is rejected instead of being read as false.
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
                    __response = savedStateHandle["response"]
                } else {
                    throw UnsupportedOperationException(DialogResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present-but-null response is reported separately from a missing key, which is
                // thrown below.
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
