/*
 * Builds the header of a listings screen: a campaign message, an optional centred title, then a
 * row holding a filters button and a sort spinner. It keeps no state of its own. Button clicks and
 * sort choices go straight to the caller's callbacks, and filterCount only shapes the button
 * label.
 */
package com.galvitor.listings.feature.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import com.galvitor.campaign.feature.view.CampaignMessageComposable
import com.galvitor.core.models.listings.SortMethod
import com.galvitor.core.ui.compose.localisedStringResource
import com.galvitor.core.ui.compose.pluralResource
import com.galvitor.core.ui.compose.SpinnerComposable
import com.galvitor.core.ui.theme.Dimensions
import com.galvitor.listings.feature.R

@Composable
fun ListingsHeaderComposable(
    title: String,
    filterCount: Int,
    onShowFiltersClicked: () -> Unit,
    sortMethods: List<SortMethod>,
    onSortMethodSelected: (SortMethod) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CampaignMessageComposable()

        // The title is skipped when it is empty or whitespace only, so "  " shows no heading and
        // adds no top padding.
        if (!title.isBlank()) {
            Text(
                text = title,
                modifier = Modifier.padding(top = Dimensions.NORMAL),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h4
            )
        }

        // Both children use weight(1f), so they split evenly whatever width remains after the
        // fixed Spacer. Each keeps its own padding on its outer edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimensions.NORMAL),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Filters
            OutlinedButton(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = Dimensions.NORMAL),
                onClick = { onShowFiltersClicked() }
            ) {
                // filterCount is passed both as the quantity that picks the plural form and as the
                // format argument, so 3 selects the form for 3 and inserts 3. A separate zero
                // string is supplied alongside.
                val showFilters = pluralResource(
                    R.plurals.plp_show_filters,
                    filterCount,
                    stringResource(R.string.plp_show_filters_zero),
                    filterCount
                )
                Text(text = showFilters)
            }

            // This fixed gap stays between the two weighted children and is not part of either
            // one's share.
            Spacer(modifier = Modifier.width(Dimensions.NORMAL))

            // Sort methods
            SpinnerComposable(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = Dimensions.NORMAL),
                title = localisedStringResource(R.string.plp_sort_results).uppercase(),
                sortMethods = sortMethods,
                getName = { it.name },
                onSortMethodSelected = onSortMethodSelected
            )
        }
    }
}
