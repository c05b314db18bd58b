/*
 * Shows the view model's filter options as a list whose layout depends on filterType: radio rows
 * for single select, checkbox rows for multi select, and a separate designer screen for designer.
 * Every row reports taps back through onOptionChanged with the option and its new chosen state,
 * while option.chosen decides what is drawn as selected. Any other filter type renders nothing.
 */
package com.galvitor.ui.listings.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.Modifier

import com.galvitor.ui.extensions.normal
import com.galvitor.ui.listings.viewmodel.SelectionViewModel
import com.galvitor.ui.listings.viewmodel.SelectionViewModel.FilterType
import com.galvitor.ui.theme.Dimensions

@Composable
fun SelectionScreen(viewModel: SelectionViewModel) {
    when(viewModel.filterType){
        FilterType.SINGLE_SELECT -> {
            LazyColumn(contentPadding = PaddingValues(vertical = Dimensions.LARGE)) {
                // Radio rows always send true, so tapping an already chosen option sends selection
                // again rather than clearing it; deselecting the other options is up to
                // onOptionChanged.
                items(viewModel.options) { option ->
                    RadioItem(option.name, option.chosen, onClick = { viewModel.onOptionChanged(option, true) })
                }
            }
        }
        FilterType.MULTI_SELECT -> {
            LazyColumn(contentPadding = PaddingValues(vertical = Dimensions.LARGE)) {
                // Checkbox rows send the toggled value, e.g. tapping an unchecked option sends
                // true.
                items(viewModel.options) { option ->
                    CheckboxItem(option.name, option.chosen, onClick = { viewModel.onOptionChanged(option, it) })
                }
            }
        }
        FilterType.DESIGNER -> {
            // The method reference lets the designer screen report changes through the same
            // callback as the lists.
            DesignerSelectionScreen(viewModel.options, viewModel::onOptionChanged)
        }
        else -> {

        }
    }
}

@Composable
private fun RadioItem(text: String, selected: Boolean, onClick: () -> Unit) {
    // The whole row shares the button's onClick, so tapping the label also selects the option.
    Row(modifier = Modifier
        .fillMaxWidth()
        .clickable(onClick = onClick)) {
        RadioButton(selected, onClick = onClick, modifier = Modifier.padding(start = Dimensions.NORMAL))
        Text(text = text,
            style = MaterialTheme.typography.body1.normal()
        )
    }
}

@Composable
private fun CheckboxItem(text: String, checked: Boolean, onClick: (Boolean) -> Unit) {
    // A row tap sends the negation of the current checked value, which is the same value the
    // checkbox itself sends when tapped.
    Row(modifier = Modifier
        .fillMaxWidth()
        .clickable(onClick = { onClick(!checked) })) {
        Checkbox(checked, onCheckedChange = { onClick(it) }, modifier = Modifier.padding(start = Dimensions.LARGE))
        Text(text = text,
            style = MaterialTheme.typography.body1.normal()
        )
    }
}
