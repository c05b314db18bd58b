/*
 * Renders a generic dropdown selector: an outlined button showing the title and an arrow icon
 * opens a menu that lists every option through the mapper. Picking an item reports that option and
 * closes the menu. Whether the menu is open lives in one remembered local flag, which the button
 * sets and either a pick or a dismissal clears.
 */
package com.galvitor.core.ui.compose

import android.view.LayoutInflater
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.galvitor.core.ui.databinding.ArrowDropDownViewBinding
import com.galvitor.core.ui.theme.Dimensions

@Composable
fun <T> SpinnerComposable(
    modifier: Modifier = Modifier,
    title: String,
    options: List<T>,
    optionTitleMapper: (T) -> String,
    onOptionSelected: (T) -> Unit
    ) {

    // Remembered so the menu stays open across recompositions; it starts closed.
    var isExpanded by remember { mutableStateOf(false) }

    Column(modifier = modifier) {

        OutlinedButton(
            onClick = { isExpanded = true }
        ) {
            // The button always shows the passed title, so showing the chosen option is up to the
            // caller.
            Text(title)
            // The factory inflates the arrow layout once per view; recomposition reuses that view.
            AndroidView(
                factory = { context ->
                    ArrowDropDownViewBinding.inflate(LayoutInflater.from(context)).root
                },
                modifier = Modifier.padding(start = Dimensions.NORMAL)
            )
        }

        // Dismissing only clears the flag, so no option is reported.
        DropdownMenu(
            expanded = isExpanded,
            onDismissRequest = { isExpanded = false }
        ) {
            // Each list entry gets its own item, duplicates included, and the caller is told
            // before the menu closes.
            options.forEach { option ->
                DropdownMenuItem(
                    onClick = {
                        onOptionSelected(option)
                        isExpanded = false
                    }
                ) {
                    Text(optionTitleMapper(option))
                }
            }
        }
    }
}
