/*
 * Shows a label for a value and switches between a read-only form and an editable dropdown. The
 * caller owns all state: it passes in the value, the edit flag and the expanded flag, and gets
 * back the click, dismiss and selection callbacks, which go straight to DropdownComposable.
 */
package com.galvitor.ui.shoppingbag.ui.composables

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galvitor.ui.compose.DropdownComposable
import com.galvitor.ui.utilities.localisedStringResourceWithBoldTags

@Composable
@Suppress("LongMethod")
internal fun EditProductDropdownComposable(
    modifier: Modifier = Modifier,
    isInEditMode: Boolean,
    @StringRes label: Int,
    currentValue: String,
    expanded: Boolean,
    items: List<String>,
    onDropdownClicked: () -> Unit,
    onDismissRequest: () -> Unit,
    onItemSelected: (Int) -> Unit
) {
    Column(
        modifier = modifier
    ) {

        // With an empty value nothing is drawn, neither the label nor the dropdown, so the Column
        // stays empty.
        if (currentValue.isNotEmpty()) {
            // In edit mode the label gets an empty argument because the value then appears in the
            // dropdown; otherwise the value is put into the label text.
            Text(
                text = localisedStringResourceWithBoldTags(
                    label,
                    if (isInEditMode) "" else currentValue
                ),
                style = MaterialTheme.typography.body1,
            )
        }

        // This uses the same non-empty check as the label, so the dropdown only fades and grows in
        // from the top under a visible label.
        AnimatedVisibility(
            visible = isInEditMode && currentValue.isNotEmpty(),
            enter = fadeIn() + expandVertically(expandFrom = Alignment.Top)
        ) {
            // Expanded is only read here, so the menu opens or closes only if the caller flips it
            // in onDropdownClicked and onDismissRequest.
            DropdownComposable(
                Modifier
                    .fillMaxWidth()
                    .height(36.dp),
                currentValue,
                expanded,
                items,
                onDropdownClicked,
                onDismissRequest,
                onItemSelected
            )
        }
    }
}
