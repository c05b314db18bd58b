/*
 * Shows a product attribute's label and, in edit mode, an animated dropdown for changing its
 * value. Nothing is drawn when currentValue is empty. Outside edit mode the label is formatted
 * with currentValue. In edit mode the label gets an empty argument, and the value appears in the
 * dropdown instead. The expanded state belongs to the caller, and all three callbacks are
 * forwarded to DropdownComposable unchanged.
 */
package com.galvitor.shoppingbag.feature.ui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galvitor.core.ui.compose.DropdownComposable
import com.galvitor.core.ui.utilities.localisedStringResourceWithBoldTags

@Composable
fun EditProductDropdownComposable(
    modifier: Modifier = Modifier,
    isInEditMode: Boolean,
    label: Int,
    currentValue: String,
    expanded: Boolean,
    items: List<String>,
    onDropdownClicked: () -> Unit,
    onDismissRequest: () -> Unit,
    onItemSelected: (Int) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty currentValue hides the label, and the same check in the visibility condition
        // below hides the dropdown too.
        if (currentValue.isNotEmpty()) {
            // label is a string resource id, formatted by the helper with bold-tag handling.
            Text(
                text = localisedStringResourceWithBoldTags(
                    label,
                    if (isInEditMode) "" else currentValue
                ),
                style = MaterialTheme.typography.body1
            )
        }

        // For example, isInEditMode true with currentValue "M" shows the dropdown, which fades in
        // and expands downward from its top. Only the enter transition is set, so the exit uses
        // AnimatedVisibility's default.
        AnimatedVisibility(
            visible = isInEditMode && currentValue.isNotEmpty(),
            enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
        ) {
            // The 36dp minimum height keeps the dropdown tappable, and it fills the column's
            // width.
            DropdownComposable(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 36.dp),
                currentValue = currentValue,
                expanded = expanded,
                items = items,
                onDropdownClicked = onDropdownClicked,
                onDismissRequest = onDismissRequest,
                onItemSelected = onItemSelected
            )
        }
    }
}
