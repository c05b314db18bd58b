/*
 * Draws the header shown above scrolled listings: a row holding a filters button and a sort button
 * side by side, with a divider underneath. The filter count feeds only the filters button label,
 * and its clicks go straight to the caller. The sort button keeps its own expanded state and opens
 * a dropdown of the given sort methods. Choosing an entry hands that method to the caller and
 * closes the menu.
 */
package com.galvitor.ui.listings.ui.composables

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.galvitor.android.R
import com.galvitor.android.databinding.ArrowDropDownViewBinding
import com.galvitor.data.models.SortMethod
import com.galvitor.ui.compose.DividerComposable
import com.galvitor.ui.compose.localisedStringResource
import com.galvitor.ui.compose.pluralResource
import com.galvitor.ui.compose.button.TextButtonComposable
import com.galvitor.ui.theme.Dimensions

import java.util.Locale

@Composable
fun ListingsScrolledHeaderComposable(
    filterCount: Int,
    onShowFiltersClicked: () -> Unit,
    sortMethods: List<SortMethod>,
    onSortMethodSelected: (SortMethod) -> Unit
) {

    // The outer column stacks the button row above the full-width divider drawn at the end.
    Column(modifier = Modifier) {
        // The Min intrinsic height makes the row as tall as its tallest child, so the vertical
        // divider's fillMaxHeight has a bounded height to match.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
        ) {
            // The plural label uses filterCount both to pick the plural form and as its format
            // argument, and a separate zero string is passed as the alternative.
            TextButtonComposable(
                text = pluralResource(
                    id = R.plurals.plp_show_filters,
                    count = filterCount,
                    zeroAlternative = stringResource(id = R.string.plp_show_filters_zero),
                    formatArgs = *arrayOf(filterCount),
                ),
                onClick = onShowFiltersClicked,
                modifier = Modifier
                    .weight(weight = 1f)
            )
            // Vertical separator between the filter and sort buttons
            Divider(
                modifier = Modifier
                    .width(width = 1.dp)
                    .fillMaxHeight()
            )
            // Both buttons take weight 1f, so each gets half of the row's width.
            SortMethodDropDownButton(
                modifier = Modifier.weight(weight = 1f),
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
    onSortMethodSelected: (SortMethod) -> Unit
) {

    // Held with remember, so the open state survives recomposition but starts closed again
    // whenever this composable re-enters composition.
    val isExpanded = remember { mutableStateOf(false) }

    Column(modifier = modifier) {
        // The whole cell is clickable, and a click only opens the menu; closing happens through
        // dismissal or a selection.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    onClick = {
                        isExpanded.value = true
                    }
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Locale.ROOT keeps the uppercasing independent of the device locale.
            Text(
                text = localisedStringResource(id = R.string.plp_sort_results).uppercase(Locale.ROOT),
                style = MaterialTheme.typography.button
            )
            // The arrow view is inflated once in the factory and never updated, so it stays
            // static.
            AndroidView(
                factory = { ArrowDropDownViewBinding.inflate(LayoutInflater.from(it)).root },
                modifier = Modifier
                    .padding(start = Dimensions.NORMAL)
            )
        }
        // The menu anchors to this column and closes when dismissed outside.
        DropdownMenu(
            expanded = isExpanded.value,
            onDismissRequest = {
                isExpanded.value = false
            }
        ) {
            // One item per sort method, in list order; an empty list opens an empty menu.
            sortMethods.forEach { sortMethod ->
                DropdownMenuItem(
                    onClick = {
                        onSortMethodSelected.invoke(sortMethod)
                        isExpanded.value = false
                    }
                ) {
                    // The caller is notified before the menu closes.
                    Text(text = sortMethod.name)
                }
            }
        }
    }

}
