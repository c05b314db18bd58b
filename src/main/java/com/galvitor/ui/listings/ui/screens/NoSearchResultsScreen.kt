/*
 * Shows the view model's campaign header centered in a column, with a progress spinner under it
 * while loading. The screen also acts on the view model's navigation state during composition. In
 * the Listings state it calls the caller's callback. In the CampaignItem state it asks the
 * navigation manager, which Koin supplies by default, for an intent for the item's url, and starts
 * that intent if one comes back. After either action it calls onNavigationHandled; any other state
 * does nothing.
 */
package com.galvitor.ui.listings.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign

import com.galvitor.domain.managers.NavigationManagerInterface
import com.galvitor.ui.extensions.normal
import com.galvitor.ui.listings.viewmodel.NoSearchResultsViewModel
import com.galvitor.ui.theme.Dimensions

import org.koin.androidx.compose.get

@Composable
internal fun NoSearchResultsScreen(
    onNavigateToListings: () -> Unit,
    viewModel: NoSearchResultsViewModel,
    navigationManager: NavigationManagerInterface = get()
) {

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
    ) {
        Text(
            text = viewModel.campaignHeader,
            modifier = Modifier
                .padding(
                    horizontal = Dimensions.X_LARGE,
                    vertical = Dimensions.XXX_LARGE
                ),
            style = MaterialTheme.typography.body1.normal(),
            textAlign = TextAlign.Center
        )

        // The spinner appears below the header only while loading is true, and the header stays
        // visible either way.
        if (viewModel.loading) {
            CircularProgressIndicator(
                modifier = Modifier.padding(
                    top = Dimensions.LARGE
                )
            )
        }
    }

    // Binding the state to a local lets the smart cast in the CampaignItem branch reach its url.
    when (val navigationState = viewModel.navigationState) {
        NoSearchResultsViewModel.NavigationState.Listings -> {
            onNavigateToListings()
            viewModel.onNavigationHandled()
        }
        is NoSearchResultsViewModel.NavigationState.CampaignItem -> {
            // createNavigationLink can return null, and then no activity starts, but the state is
            // still marked handled on the next step.
            navigationManager.createNavigationLink(LocalContext.current, navigationState.url)
                ?.let {
                    LocalContext.current.startActivity(it)
                }
            viewModel.onNavigationHandled()
        }
        else -> Unit
    }

}
