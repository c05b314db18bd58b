/*
 * Draws a header bar with a filters button and a sort button side by side, split by a thin
 * vertical divider, with a divider underneath. A filters click goes straight to the caller's
 * callback. The sort button keeps its own open or closed flag in remembered state. Opening it
 * lists every given sort method, and picking one reports it to the caller and closes the menu. No
 * current sort choice is stored here, so the caller owns it.
 */
package com.galvitor.listings.feature.ui.composables

import android.view.LayoutInflater
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.galvitor.core.models.listings.SortMethod
import com.galvitor.core.ui.compose.DividerComposable
import com.galvitor.core.ui.compose.localisedStringResource
import com.galvitor.core.ui.compose.pluralResource
import com.galvitor.core.ui.compose.button.TextButtonComposable
import com.galvitor.core.ui.databinding.ArrowDropDownViewBinding
import com.galvitor.core.ui.theme.Dimensions
import com.galvitor.listings.feature.R
import java.util.Locale

/**
 * Stateless apart from the menu flag inside the sort button, so the caller must pass a new
 * filterCount for the label to change.
 */
@Composable
fun ListingsScrolledHeaderComposable(
    filterCount: Int,
    onShowFiltersClicked: () -> Unit,
    sortMethods: List<SortMethod>,
    onSortMethodSelected: (SortMethod) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // IntrinsicSize.Min makes the row as tall as its tallest child, so the divider's
        // fillMaxHeight matches the buttons instead of taking all the available height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both halves use weight 1f, so the filters button and the sort button split the width
            // evenly.
            TextButtonComposable(
                onClick = onShowFiltersClicked,
                text = pluralResource(
                    id = R.plurals.plp_show_filters,
                    count = filterCount,
                    stringResource(R.string.plp_show_filters_zero),
                    filterCount
                ),
                modifier = Modifier.weight(1f)
            )
            Divider(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight()
            )
            SortMethodDropDownButton(
                modifier = Modifier.weight(1f),
                sortMethods = sortMethods,
                onSortMethodSelected = onSortMethodSelected
            )
        }
        DividerComposable()
    }
}

@Composable
private fun SortMethodDropDownButton(
    modifier: Modifier,
    sortMethods: List<SortMethod>,
    onSortMethodSelected: (SortMethod) -> Unit,
) {
    // Starts closed and lasts across recompositions, but resets when this button leaves the
    // composition.
    var isExpanded by remember { mutableStateOf(false) }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A click on the row only opens the menu; closing happens through dismissal or a
        // selection.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .clickable { isExpanded = true },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Locale.ROOT keeps the uppercasing the same whatever the device locale.
            Text(
                text = localisedStringResource(id = R.string.plp_sort_results)
                    .uppercase(Locale.ROOT),
                style = MaterialTheme.typography.button
            )
            // The factory runs once to inflate the arrow view, and with no update block the view
            // never changes afterward.
            AndroidView(
                factory = {
                    ArrowDropDownViewBinding.inflate(LayoutInflater.from(it)).root
                }, modifier = Modifier.padding(start = Dimensions.NORMAL)
            )
        }

        // A tap outside the menu or back navigation calls onDismissRequest, which clears the flag.
        DropdownMenu(
            expanded = isExpanded,
            onDismissRequest = { isExpanded = false }
        ) {
            // Items keep the list order, and an empty list gives a menu with no items. The
            // callback runs before the menu closes.
            sortMethods.forEach { sortMethod ->
                DropdownMenuItem(
                    onClick = {
                        onSortMethodSelected(sortMethod)
                        isExpanded = false
                    }
                ) { Text(text = sortMethod.name) }
            }
        }
    }
}
