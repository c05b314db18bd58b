/*
 * Holds the one required, non-null title argument for this screen. The argument can be written to
 * and read back from a Bundle or a SavedStateHandle under the key "title". Each reader throws
 * IllegalArgumentException on a missing key or a null value.
 */
package com.galvitor.ui.filters.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FilterValuesFragmentArgs(
  val title: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    return result
  }

  @Suppress("UNCHECKED_CAST")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("title", this.title)
    return result
  }

  companion object {
    @JvmStatic
    @SuppressWarnings("Required")
    public fun fromBundle(bundle: Bundle): FilterValuesFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(FilterValuesFragmentArgs::class.java.classLoader)
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        // A key that is present but holds null is reported separately from a missing key.
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      return FilterValuesFragmentArgs(__title)
    }

    @JvmStatic
    @SuppressWarnings("Required")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FilterValuesFragmentArgs {
      val __title : String?
      if (savedStateHandle.contains("title")) {
        // The title is stored under the same key that toSavedStateHandle writes.
        __title = savedStateHandle.get<String>("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      return FilterValuesFragmentArgs(__title)
    }
  }
}
