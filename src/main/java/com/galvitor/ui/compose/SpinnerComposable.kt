/*
 * Shows an outlined button with a title and a dropdown-arrow view. Tapping the button opens a menu
 * listing every option through optionTitleMapper, and choosing an item reports that option to the
 * caller and closes the menu. The button, the menu's dismiss handler and each item share one
 * remembered expanded flag. The title is never changed here, so the caller must pass a new title
 * to show the selection.
 */
package com.galvitor.ui.compose

import android.view.LayoutInflater
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.galvitor.android.databinding.ArrowDropDownViewBinding
import com.galvitor.ui.theme.Dimensions

@Composable
fun <T : Any> SpinnerComposable(
    modifier: Modifier = Modifier,
    title: String,
    options: List<T>,
    optionTitleMapper: (T) -> String,
    onOptionSelected: (T) -> Unit,
) {
    // Remembered so the open state survives recomposition. It starts as false, so the menu is
    // closed on first composition.
    var isExpanded by remember {
        mutableStateOf(
            false,
        )
    }

    // The menu sits inside this Column next to the button, so the Column is the layout it opens
    // against.
    Column(
        modifier = modifier
    ) {
        // The factory inflates the arrow view once, when the AndroidView is created. There is no
        // update block, so the arrow stays static after that.
        OutlinedButton(
            onClick = { isExpanded = true },
            modifier = Modifier.fillMaxWidth(),
            content = {
                Text(
                    text = title,
                )

                AndroidView(
                    modifier = Modifier
                        .padding(start = Dimensions.NORMAL),
                    factory = {
                        ArrowDropDownViewBinding.inflate(LayoutInflater.from(it)).root
                    },
                )
            })

        // Items follow the list order, so duplicate options show twice and an empty list gives an
        // empty menu. Dismissing the menu by tapping outside or pressing back closes it without
        // calling onOptionSelected.
        DropdownMenu(
            expanded = isExpanded,
            onDismissRequest = { isExpanded = false },
            content = {
                options.forEach { option ->
                    DropdownMenuItem(
                        onClick = {
                            onOptionSelected(option)
                            isExpanded = false
                        },
                        content = {
                            Text(
                                text = optionTitleMapper(option),
                            )
                        }
                    )
                }
            },
        )
    }
}
