/*
 * Renders a bordered row that shows a label and, when there is more than one item, a drop-down
 * arrow and a tappable area that calls onDropdownClicked. The composable keeps no state of its
 * own: the menu shows only while the caller passes expanded as true. The caller must set expanded
 * in onDropdownClicked and clear it in onDismissRequest or onItemSelected.
 */
package com.galvitor.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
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
import com.galvitor.ui.theme.Dimensions
import com.galvitor.ui.theme.dropdownBorder

@Composable
fun DropdownComposable(
    modifier: Modifier = Modifier,
    label: String,
    expanded: Boolean,
    items: List<String>,
    onDropdownClicked: () -> Unit,
    onDismissRequest: () -> Unit,
    onItemSelected: (selectedIndex: Int) -> Unit,
    dropdownContentDescription: String? = null
) {
    // With zero or one item the row is not clickable and shows no arrow, so a tap cannot open the
    // menu; for example, a list of size 1 gives false.
    val canOpenDropdown = items.size > 1

    val borderStroke = BorderStroke(1.dp, MaterialTheme.colors.dropdownBorder)

    Row(modifier = modifier
        .clickable(
            enabled = canOpenDropdown
        ) {
            onDropdownClicked()
        }
        .border(borderStroke)
    ) {
        Text(
            text = label,
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .align(Alignment.CenterVertically)
                .padding(
                    horizontal = Dimensions.SMALL,
                    vertical = Dimensions.X_SMALL
                ),
            style = MaterialTheme.typography.body1
        )

        if (canOpenDropdown) {
            Icon(
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = dropdownContentDescription,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }

        // The menu is anchored to the enclosing Row, and expanded comes straight from the caller,
        // so the menu still shows if the caller sets it true with one item.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest
        ) {
            // A selection reports the item's position in items, not its string, and does not close
            // the menu; closing is left to the caller's state.
            items.forEachIndexed { index, item ->
                DropdownMenuItem(
                    onClick = {
                        onItemSelected(index)
                    }
                ) {
                    Text(text = item)
                }
            }
        }
    }
}
