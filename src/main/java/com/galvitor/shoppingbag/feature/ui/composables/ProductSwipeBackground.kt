/*
 * Draws the background revealed behind a swipe-to-dismiss product row. Icon, label, colours and
 * side are all chosen from the DismissState's current direction. A start-to-end swipe shows the
 * wishlist action at the start edge, and an end-to-start swipe shows the remove action at the end
 * edge.
 */
package com.galvitor.shoppingbag.feature.ui.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galvitor.core.ui.compose.localisedStringResource
import com.galvitor.core.ui.extensions.bold
import com.galvitor.core.ui.theme.Dimensions
import com.galvitor.shoppingbag.feature.R

@ExperimentalMaterialApi
@Composable
fun ProductSwipeBackground(state: DismissState) {
    // The direction is null when no swipe is under way; returning early then emits nothing, so no
    // background is drawn.
    val dismissDirection = state.dismissDirection ?: return
    val alignment: Alignment
    val icon: Painter
    // Each of these vals is assigned once in every branch of the when below, so all are set before
    // the layout reads them.
    @StringRes val iconContentDescription: Int
    val iconTint: Color
    val background: Color

    when (dismissDirection) {
        DismissDirection.StartToEnd -> {
            alignment = Alignment.CenterStart
            icon = painterResource(R.drawable.ic_wishlist)
            iconContentDescription = R.string.move_to_wishlist
            iconTint = MaterialTheme.colors.primary
            background = MaterialTheme.colors.primary.copy(alpha = .2f)
        }
        DismissDirection.EndToStart -> {
            alignment = Alignment.CenterEnd
            icon = painterResource(R.drawable.ic_remove_item)
            iconContentDescription = R.string.remove
            iconTint = MaterialTheme.colors.onPrimary
            // The remove action uses a stronger 0.6 alpha of the primary colour than the
            // wishlist's 0.2, and tints its content with onPrimary so it contrasts with the darker
            // fill.
            background = MaterialTheme.colors.primary.copy(alpha = .6f)
        }
    }
    
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(background),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .align(alignment)
                .padding(horizontal = Dimensions.LARGE),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = iconTint
            )
            Text(
                text = localisedStringResource(iconContentDescription),
                modifier = Modifier.padding(top = Dimensions.SMALL),
                color = iconTint,
                style = MaterialTheme.typography.body1.bold()
            )
        }
    }
}
