/*
 * Holds the search screen's composable content as shared lambdas: a localised hint in light grey
 * search typography, a light grey search icon with no content description, and an empty row-scoped
 * background for swipe-to-dismiss.
 */
package com.galvitor.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import com.galvitor.android.R
import com.galvitor.ui.compose.localisedStringResource
import com.galvitor.ui.theme.lightGreyText
import com.galvitor.ui.theme.search

/**
 * Each lambda is created once, here, and shared by every caller, but each is a var, so reassigning
 * one changes it for all later uses.
 */
internal object ComposableSingletonsSearchScreen {

    // Search field hint text
    internal var lambda_1: @Composable () -> Unit = {
        Text(
            text = localisedStringResource(R.string.search_feature_search_hint),
            color = MaterialTheme.colors.lightGreyText,
            style = MaterialTheme.typography.search()
        )
    }

    // Search icon
    internal var lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = null,
            tint = MaterialTheme.colors.lightGreyText
        )
    }

    // Background for SwipeToDismiss
    internal var lambda_3: @Composable RowScope.() -> Unit = {}
}
