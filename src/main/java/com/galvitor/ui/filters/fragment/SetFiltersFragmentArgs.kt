/*
 * Holds the one required navigation argument, title, and converts it to and from a Bundle or a
 * SavedStateHandle under the key "title". Both readers throw IllegalArgumentException when the key
 * is missing or its value is null, so every instance has a non-null title.
 */
package com.galvitor.ui.filters.fragment

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SetFiltersFragmentArgs(
    val title: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        return result
    }
    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().also {
        it["title"] = this.title
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetFiltersFragmentArgs {
            // The bundle's class loader is set before any value is read.
            bundle.classLoader = SetFiltersFragmentArgs::class.java.classLoader
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            return SetFiltersFragmentArgs(__title)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SetFiltersFragmentArgs {
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            return SetFiltersFragmentArgs(__title)
        }
    }
}
