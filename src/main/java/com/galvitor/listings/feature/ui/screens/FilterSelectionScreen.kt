/*
 * Renders a selectable list for the facet held by the view model and reports each selection change
 * back to it. FilterSelectionScreen picks the list by facet subtype: category facets become radio
 * rows when single-select or checkbox rows otherwise, and filter facets always become checkbox
 * rows. Rows draw the isSelected flag they are given and only pass the requested new state to
 * their callback, so a row changes only after the view model updates the facet and recomposes this
 * screen.
 */
package com.galvitor.listings.feature.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galvitor.data.models.listings.Facet
import com.galvitor.data.models.listings.Filter
import com.galvitor.ui.extensions.normal
import com.galvitor.ui.theme.Dimensions
import com.galvitor.listings.feature.viewmodel.FilterSelectionViewModel

@Composable
fun FilterSelectionScreen(viewModel: FilterSelectionViewModel) {
    // Facet types other than these two render nothing.
    when (val facet = viewModel.facet) {
        is Facet.CategoryFacet -> CategoryFacetFilterListComposable(facet.subCategories, facet.isSingleSelect) { categoryFacet, isSelected ->
            viewModel.onCategorySelected(categoryFacet, isSelected)
        }

        is Facet.FilterFacet -> FilterListComposable(facet.values) { filter, isSelected ->
            viewModel.onFilterSelected(filter, isSelected)
        }

        else -> {}
    }
}

@Composable
private fun CategoryFacetFilterListComposable(
    categories: List<Facet.CategoryFacet>,
    isSingleSelect: Boolean,
    onItemClicked: (Facet.CategoryFacet, Boolean) -> Unit,
) {
    LazyColumn {
        // Rows are keyed by id so each keeps its identity when the list changes; duplicate ids
        // would make the lazy list throw.
        items(categories, key = { it.id }) { categoryFacet ->
            when {
                isSingleSelect -> RadioButtonItemComposable(text = categoryFacet.name, isSelected = categoryFacet.isSelected) {
                    // A radio tap always reports true, even on the row already selected, so this
                    // path never deselects a category.
                    onItemClicked(categoryFacet, true)
                }

                else -> CheckboxItemComposable(text = categoryFacet.name, isSelected = categoryFacet.isSelected) { isSelected ->
                    onItemClicked(categoryFacet, isSelected)
                }
            }
        }
    }
}

@Composable
private fun FilterListComposable(
    filters: List<Filter>,
    onItemClicked: (Filter, Boolean) -> Unit,
) {
    LazyColumn {
        // Keyed by id as in the category list, with the same duplicate-id rule.
        items(filters, key = { it.id }) { filter ->
            CheckboxItemComposable(text = filter.name, isSelected = filter.isSelected) { isSelected ->
                onItemClicked(filter, isSelected)
            }
        }
    }
}

@Composable
private fun RadioButtonItemComposable(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimensions.SMALL)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(
            selected = isSelected,
            onClick = onClick,
        )
        Text(
            text = text,
            style = MaterialTheme.typography.h2.normal(),
        )
    }
}

@Composable
private fun CheckboxItemComposable(
    text: String,
    isSelected: Boolean,
    onClick: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimensions.SMALL)
            .clickable { onClick(!isSelected) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(
            checked = isSelected,
            onCheckedChange = onClick,
        )
        Text(
            text = text,
            style = MaterialTheme.typography.h2.normal(),
        )
    }
}
