/*
 * Provides NavDirections for the toValues action. The companion factory wraps a title in a private
 * data class, and each read of its arguments builds a new Bundle that holds the title under the
 * key "title".
 */
package com.galvitor.filters.feature.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galvitor.filters.feature.R

class SetFiltersFragmentDirections private constructor() {
    private data class ToValues(val title: String) : NavDirections {
        override val actionId: Int = R.id.toValues

        override val arguments: Bundle get() {
            return Bundle().apply {
                putString("title", title)
            }
        }
    }

    companion object {
        fun toValues(title: String): NavDirections = ToValues(title)
    }
}
