/*
 * Draws the layer revealed behind a shopping bag row while it is swiped, choosing icon, label,
 * placement and colours from the swipe direction in the given DismissState. Swiping toward the end
 * reveals a wishlist action pinned to the start edge on a faint primary tint. Swiping toward the
 * start reveals a remove action pinned to the end edge on a stronger tint. It reads the state on
 * each composition, so the background follows the gesture as the direction changes.
 */
package com.galvitor.ui.shoppingbag.ui.composables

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
import com.galvitor.android.R
import com.galvitor.ui.compose.localisedStringResource
import com.galvitor.ui.extensions.bold
import com.galvitor.ui.theme.Dimensions

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProductSwipeBackground(state: DismissState) {
    // Nothing is drawn while the item is not being swiped
    val direction = state.dismissDirection ?: return

    // These are declared without values and assigned in every branch of the exhaustive when below,
    // so the compiler rejects any branch that forgets one.
    val iconAlignment: Alignment
    val icon: Painter
    val descriptionResId: Int
    val iconColor: Color
    val backgroundColor: Color
    when (direction) {
        DismissDirection.StartToEnd -> {
            iconAlignment = Alignment.CenterStart
            icon = painterResource(id = R.drawable.ic_wishlist)
            descriptionResId = R.string.move_to_wishlist
            iconColor = MaterialTheme.colors.primary
            backgroundColor = MaterialTheme.colors.primary.copy(alpha = 0.2f)
        }

        DismissDirection.EndToStart -> {
            iconAlignment = Alignment.CenterEnd
            icon = painterResource(id = R.drawable.ic_remove_item)
            descriptionResId = R.string.remove
            iconColor = MaterialTheme.colors.onPrimary
            // The 0.6 alpha, against 0.2 on the wishlist side, gives a darker tint so the
            // onPrimary icon and text contrast with it.
            backgroundColor = MaterialTheme.colors.primary.copy(alpha = 0.6f)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.TopCenter
    ) {
        // The Column's align overrides the Box's TopCenter default, placing the icon-and-label
        // stack at the vertical centre of the start or end edge.
        Column(
            modifier = Modifier
                .align(iconAlignment)
                .padding(horizontal = Dimensions.LARGE),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Content description is left null because the text label beneath names the action.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = iconColor
            )
            Text(
                text = localisedStringResource(descriptionResId),
                modifier = Modifier.padding(top = Dimensions.SMALL),
                style = MaterialTheme.typography.body1.bold(),
                color = iconColor
            )
        }
    }
}
