/*
 * Draws one navigation-drawer row for each Drawer.MenuItem. MenuItem picks a composable by the
 * item's subtype. Entry, PrivateSale and FirstAccess all go through the shared clickable Item row
 * and differ only in the height and background they pass in. Titles use their own row and never
 * receive the press callback.
 */
package com.galvitor.ui.drawer.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galvitor.android.R
import com.galvitor.data.models.Drawer
import com.galvitor.ui.theme.Dimensions
import com.galvitor.ui.theme.menuTitle
import com.galvitor.ui.theme.menuTop

private const val ENTRY_HEIGHT = 48

private const val TITLE_HEIGHT = 48

/**
 * PrivateSale and FirstAccess rows are 56dp tall, taller than the 48dp used for entries and
 * titles.
 */
private const val TOP_HEIGHT = 56

@Composable
fun MenuItem(item: Drawer.MenuItem, onPressed: () -> Unit) {
    // Subtypes not matched here draw nothing. Title is the only matched kind that is not given
    // onPressed, so it cannot be tapped.
    when (item) {
        is Drawer.MenuItem.Title -> TitleMenuItem(item)
        is Drawer.MenuItem.Entry -> EntryMenuItem(item, onPressed)
        is Drawer.MenuItem.PrivateSale -> PrivateSaleMenuItem(item, onPressed)
        is Drawer.MenuItem.FirstAccess -> FirstAccessMenuItem(item, onPressed)
        else -> Unit
    }
}

@Composable
private fun Item(
    modifier: Modifier = Modifier,
    item: Drawer.MenuItem,
    onPressed: () -> Unit,
) {
    // The caller's height and background come first in this chain, so they cover the whole row.
    // Clickable comes before the start padding, so the inset area also responds to taps.
    val useModifier = modifier
        .clickable { onPressed() }
        .fillMaxWidth()
        .padding(start = Dimensions.LARGE)
    Row(
        modifier = useModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = item.name,
            color = if (item.saleHighlight) Color.Red else Color.Unspecified,
            style = MaterialTheme.typography.h3,
        )
        // Arrow shown only for items that open a sub-menu
        if (item.subItems.isNotEmpty()) {
            Column(
                modifier = Modifier.padding(end = Dimensions.LARGE),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End,
            ) {
                // A null contentDescription marks the arrow as decorative, so accessibility
                // services skip it.
                Image(painter = painterResource(id = R.drawable.ic_right_arrow), contentDescription = null)
            }
        }
    }
}

@Composable
private fun EntryMenuItem(item: Drawer.MenuItem.Entry, onPressed: () -> Unit) {
    Item(
        modifier = Modifier
            .height(height = ENTRY_HEIGHT.dp),
        item = item,
        onPressed = onPressed,
    )
}

@Composable
private fun PrivateSaleMenuItem(item: Drawer.MenuItem.PrivateSale, onPressed: () -> Unit) {
    Item(
        modifier = Modifier
            .background(MaterialTheme.colors.menuTop)
            .height(height = TOP_HEIGHT.dp),
        item = item,
        onPressed = onPressed,
    )
}

@Composable
private fun FirstAccessMenuItem(item: Drawer.MenuItem.FirstAccess, onPressed: () -> Unit) {
    // This uses the same background and height as PrivateSaleMenuItem, so the two kinds look
    // identical.
    Item(
        modifier = Modifier
            .background(MaterialTheme.colors.menuTop)
            .height(height = TOP_HEIGHT.dp),
        item = item,
        onPressed = onPressed,
    )
}

@Composable
private fun TitleMenuItem(item: Drawer.MenuItem.Title) {
    // Title rows show only the bold name in the menuTitle color. They have no click handler and no
    // arrow, even when subItems is not empty.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(height = TITLE_HEIGHT.dp)
            .padding(start = Dimensions.LARGE),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            item.name,
            style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
            color = MaterialTheme.colors.menuTitle,
        )
    }
}
