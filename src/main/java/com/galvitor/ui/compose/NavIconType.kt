/*
 * Lists three navigation icon kinds and maps each to a Material icon and a content-description
 * string resource. Both properties use exhaustive when expressions, so a new constant will not
 * compile until both mappings are given.
 */
package com.galvitor.ui.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Menu
import androidx.compose.ui.graphics.vector.ImageVector
import com.galvitor.android.R

enum class NavIconType {
    Menu, Back, Close;

    /**
     * A resource id the caller must resolve, for example with stringResource.
     */
    val descriptionResId: Int
        get() = when (this) {
            Menu -> R.string.core_res_app_bar_menu_icon_content_description
            Back -> R.string.core_res_app_bar_back_icon_content_description
            Close -> R.string.core_res_app_bar_close_icon_content_description
        }

    val icon: ImageVector
        get() = when (this) {
            Menu -> Icons.Filled.Menu
            Back -> Icons.Filled.ArrowBack
            Close -> Icons.Filled.Close
        }
}
