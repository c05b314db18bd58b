/*
 * Builds the navigation action with id toValues and puts title into its arguments Bundle under
 * "title". SetFiltersFragmentArgs uses the same key.
 */
package com.galvitor.ui.filters.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galvitor.android.R

class SetFiltersFragmentDirections private constructor() {
    data class ToValues(
        val title: String
    ) : NavDirections {
        override val actionId: Int = R.id.toValues
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("title", title)
                return result
            }
    }
    companion object {
        fun toValues(title: String): NavDirections = ToValues(
            title
        )
    }
}
