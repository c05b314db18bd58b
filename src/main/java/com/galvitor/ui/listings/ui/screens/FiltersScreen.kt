/*
 * Shows the filters as a scrolling list of tappable rows, one for each entry in the view model's
 * filters. Each row shows the filter's name above its current values, with a right arrow at the
 * end. When the values are blank, the row shows the core_res_all string instead. Tapping a row
 * hands that row's FilterDisplay back to the view model's onSelected, so the screen holds no
 * selection state of its own.
 */
package com.galvitor.ui.listings.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.galvitor.android.R
import com.galvitor.ui.extensions.darkGrey
import com.galvitor.ui.extensions.normal
import com.galvitor.ui.listings.viewmodel.FiltersViewModel
import com.galvitor.ui.listings.viewmodel.FiltersViewModel.FilterDisplay
import com.galvitor.ui.theme.Dimensions

@Composable
fun FiltersScreen(
    viewModel: FiltersViewModel
) {
    LazyColumn(
        contentPadding = PaddingValues(vertical = Dimensions.LARGE)
    ) {
        // One method reference serves every row; each row passes its own filter when it calls it,
        // so the view model learns which entry was tapped.
        items(viewModel.filters) { filter ->
            Filter(
                filter = filter,
                onSelected = viewModel::onSelected
            )
        }
    }
}

@Composable
private fun Filter(
    filter: FilterDisplay,
    onSelected: (FilterDisplay) -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier.fillMaxWidth().clickable { onSelected(filter) }
    ) {
        Column {
            // Spacers above and below the two texts give the row its equal top and bottom gap.
            Spacer(modifier = Modifier.height(height = Dimensions.LARGE))
            Text(
                text = filter.name,
                style = MaterialTheme.typography.body1,
                modifier = Modifier.padding(start = Dimensions.XX_LARGE)
            )
            Text(
                text = filter.values.ifBlank { stringResource(id = R.string.core_res_all) },
                style = MaterialTheme.typography.body1.normal().darkGrey(),
                modifier = Modifier.padding(start = Dimensions.XX_LARGE)
            )
            Spacer(modifier = Modifier.height(height = Dimensions.LARGE))
        }
        Image(
            painter = painterResource(id = R.drawable.ic_right_arrow),
            contentDescription = null,
            modifier = Modifier.padding(end = Dimensions.XX_LARGE)
        )
    }
}
