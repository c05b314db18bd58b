/*
 * Builds the header shown above a list of listings: a campaign message, an optional title, a row
 * with a filter button and a sort spinner, a strip of selected filter tags, and then either a
 * progress bar or a result count. All state comes in as parameters and every user action goes back
 * out through a callback, so the caller owns the filter, sort and loading state and recomposes the
 * header with new values. FilterTagComposable draws one selected tag and hands taps back through
 * the same tag callback the header receives.
 */
package com.galvitor.ui.listings.ui.composables

import android.text.Spannable
import android.view.LayoutInflater
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import com.galvitor.android.R
import com.galvitor.android.databinding.ListingsTitleBinding
import com.galvitor.data.models.SortMethod
import com.galvitor.data.models.listings.FilterTag
import com.galvitor.ui.campaign.view.CampaignMessageComposable
import com.galvitor.ui.compose.localisedStringResource
import com.galvitor.ui.compose.pluralResource
import com.galvitor.ui.compose.SpinnerComposable
import com.galvitor.ui.config.Fonts
import com.galvitor.ui.extensions.bold
import com.galvitor.ui.theme.Dimensions

/**
 * Stateless header whose parts stack vertically in a horizontally centred Column, in the order
 * they are declared below.
 */
@Composable
fun ListingsHeaderComposable(
    title: Spannable,
    filterCount: Int,
    onShowFiltersClicked: () -> Unit,
    sortMethods: List<SortMethod>,
    currentSort: SortMethod?,
    onSortMethodSelected: (SortMethod) -> Unit,
    isLoading: Boolean,
    numberOfResults: Int,
    selectedFilterTags: List<FilterTag>,
    onFilterTagClicked: (FilterTag) -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CampaignMessageComposable()

        // A blank title, whether empty or whitespace only, leaves the AndroidView out of the
        // composition entirely rather than showing an empty TextView.
        if (!title.isBlank()) {
            // The factory runs only when the view is first created, so the typeface is set once,
            // while update applies each title passed here to the TextView.
            AndroidView(
                factory = { context ->
                    val binding = ListingsTitleBinding.inflate(LayoutInflater.from(context))
                    binding.textView.text = title
                    binding.textView.typeface = Fonts.getFont(context, "chronicle_disp_bold")
                    binding.root
                },
                update = { view ->
                    ListingsTitleBinding.bind(view).textView.text = title
                },
                modifier = Modifier
                    .padding(
                        start = Dimensions.X_LARGE,
                        top = Dimensions.X_LARGE,
                        end = Dimensions.X_LARGE,
                        bottom = Dimensions.X_SMALL,
                    ),
            )
        }

        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = Dimensions.NORMAL,
                ),
        ) {
            // The button and the spinner each get weight 1f, so they split the row width left
            // after the fixed Spacer equally between them.
            OutlinedButton(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = Dimensions.NORMAL,
                    ),
                onClick = onShowFiltersClicked,
            ) {
                // filterCount is used both as the plural selector and as the single format
                // argument, and a separate zero-case string is supplied alongside it for when no
                // filters are set.
                Text(
                    text = pluralResource(
                        id = R.plurals.plp_show_filters,
                        count = filterCount,
                        zeroAlternative = stringResource(R.string.plp_show_filters_zero),
                        formatArgs = *arrayOf(filterCount),
                    ),
                )
            }

            Spacer(
                modifier = Modifier.width(Dimensions.NORMAL),
            )

            // With no sort chosen (currentSort is null), the spinner title falls back to the
            // localised sort prompt, and it is uppercased in both cases. Options are labelled by
            // their name, so the chosen option and the title use the same text.
            SpinnerComposable(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        end = Dimensions.NORMAL,
                    ),
                title =
                    (currentSort?.name ?: localisedStringResource(
                        id = R.string.plp_sort_results,
                    )).uppercase(),
                options = sortMethods,
                optionTitleMapper = { it.name },
                onOptionSelected = onSortMethodSelected,
            )
        }
        // The tag strip animates in when the first tag is selected and out when the list becomes
        // empty, instead of appearing or disappearing abruptly.
        AnimatedVisibility(
            visible = selectedFilterTags.isNotEmpty(),
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The row height is fixed to the button minimum height, so the strip matches the
            // filter button height and tags are centred vertically within it.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ButtonDefaults.MinHeight),
                contentPadding = PaddingValues(horizontal = Dimensions.NORMAL),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                items(selectedFilterTags) {
                    FilterTagComposable(tag = it, onFilterTagClicked = onFilterTagClicked)
                }
            }
        }

        // The progress bar and the result count are mutually exclusive, so the count is only shown
        // once isLoading is false.
        if (isLoading) {
            LinearProgressIndicator(
                modifier = Modifier
                    .padding(vertical = Dimensions.X_SMALL),
            )
        } else {
            // numberOfResults is passed as the format argument of the localised results string and
            // drawn bold and centred.
            Text(
                text = localisedStringResource(R.string.plp_number_of_results, numberOfResults),
                modifier = Modifier.padding(
                    top = Dimensions.X_SMALL,
                    bottom = Dimensions.SMALL,
                ),
                style = MaterialTheme.typography.body1.bold(),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Renders one selected tag as its name followed by a close icon. A tap anywhere on the row passes
 * the tag to onFilterTagClicked, and the caller decides what the tap does.
 */
@Composable
private fun FilterTagComposable(
    tag: FilterTag,
    onFilterTagClicked: (FilterTag) -> Unit,
) {
    // clickable comes before padding in the chain, so the start padding is part of the tappable
    // area.
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .clickable { onFilterTagClicked(tag) }
            .padding(start = Dimensions.NORMAL),
    ) {
        Text(
            text = tag.name,
            style = MaterialTheme.typography.body1,
        )
        // The null contentDescription means accessibility services skip the icon and describe the
        // tag only by its name text.
        Icon(
            painter = painterResource(R.drawable.btn_close),
            contentDescription = null,
            modifier = Modifier.padding(start = Dimensions.SMALL),
        )
    }
}
