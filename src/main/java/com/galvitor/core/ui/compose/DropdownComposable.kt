/*
 * Shows a bordered row with a label, an arrow when there is more than one item, and a menu
 * anchored to the row. It holds no state: the caller owns expanded, sets it from onDropdownClicked
 * and clears it on onDismissRequest or onItemSelected, because picking an item does not close the
 * menu by itself.
 */
package com.galvitor.core.ui.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galvitor.core.ui.theme.Dimensions
import com.galvitor.core.ui.theme.dropdownBorder

@Composable
fun DropdownComposable(
    modifier: Modifier = Modifier,
    label: String,
    expanded: Boolean,
    items: List<String>,
    onDropdownClicked: () -> Unit,
    onDismissRequest: () -> Unit,
    onItemSelected: (Int) -> Unit,
    dropdownContentDescription: String? = null
) {
    // With zero or one item the row ignores clicks, so a single fixed choice cannot open the menu
    // from here.
    Row(
        modifier = modifier
            .clickable(
                enabled = items.size > 1,
                onClick = onDropdownClicked
            )
            .border(
                width = 1.dp,
                color = MaterialTheme.colors.dropdownBorder
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the label all the width the arrow leaves, which pushes the arrow to the
        // row's right end.
        Text(
            text = label,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .align(Alignment.CenterVertically)
                .padding(
                    horizontal = Dimensions.SMALL,
                    vertical = Dimensions.X_SMALL,
                ),
            style = MaterialTheme.typography.body1,
        )
        // This uses the same threshold as the clickable check, so the arrow appears only when the
        // row responds to taps.
        if (items.size > 1) {
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = dropdownContentDescription,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest
        ) {
            // Selection passes the item's position, not its text: for items ["A", "B"], tapping
            // "B" calls onItemSelected(1).
            items.forEachIndexed { index, item ->
                DropdownMenuItem(
                    onClick = { onItemSelected(index) },
                    content = { Text(text = item) }
                )
            }
        }
    }
}
