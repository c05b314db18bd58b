/*
 * Shows the view model's facets as a scrollable list and passes a tapped facet to the caller by
 * way of a navigation state. Each row shows the facet name and its values string, or the localized
 * "all" text when that string is blank. A tap goes to the view model first. The screen then reads
 * navigationState during composition, runs the caller's callback, and calls onNavigationHandled.
 */
package com.galvitor.listings.feature.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.unit.dp
import com.galvitor.data.models.listings.Facet
import com.galvitor.ui.extensions.darkGrey
import com.galvitor.ui.extensions.normal
import com.galvitor.ui.theme.Dimensions
import com.galvitor.android.R
import com.galvitor.listings.feature.viewmodel.FacetSelectionViewModel
import org.koin.androidx.compose.getViewModel

@Composable
fun FacetSelectionScreen(
    model: FacetSelectionViewModel = getViewModel(),
    onFacetSelected: (Facet) -> Unit,
) {
    LazyColumn {
        // Rows are keyed by facet id so item state stays tied to each facet when the list changes,
        // and ids must be unique because LazyColumn rejects duplicate keys.
        items(model.facets, key = { facet: Facet -> facet.id }) { facet: Facet ->
            val values: String = facet.valuesString()
            FacetItemComposable(
                name = facet.name,
                values = values.ifBlank { stringResource(id = R.string.all) }
            ) { model.onFacetSelected(facet) }
        }
    }

    // Copying the property into a local val lets the `is` check smart-cast it, which gives access
    // to `facet`.
    val navigationState: FacetSelectionViewModel.NavigationState? = model.navigationState
    when (navigationState) {
        is FacetSelectionViewModel.NavigationState.FacetSelected -> {
            onFacetSelected(navigationState.facet)
            // This call comes after the callback so the view model can drop the event, because
            // while navigationState stays FacetSelected, each recomposition repeats the callback.
            model.onNavigationHandled()
        }
        else -> {
            /* Ignore other values */
        }
    }
}

@Composable
private fun FacetItemComposable(
    name: String,
    values: String,
    onFacetSelected: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = Dimensions.XX_LARGE, top = Dimensions.XX_LARGE, end = Dimensions.XX_LARGE, bottom = 0.dp)
            .clickable { onFacetSelected() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column {
            Text(
                text = name,
                style = MaterialTheme.typography.h2,
            )
            Text(
                text = values,
                style = MaterialTheme.typography.h2.normal().darkGrey(),
            )
        }
        Image(
            painter = painterResource(id = R.drawable.ic_right_arrow),
            contentDescription = null
        )
    }
}
