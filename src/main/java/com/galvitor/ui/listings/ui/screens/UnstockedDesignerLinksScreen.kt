/*
 * Renders a campaign screen made of three parts: a view-based title, a scrolling list of campaign
 * links, and the final link shown on its own as an outlined button. Every link click goes to the
 * view model's onCampaignItemClicked. The view model's navigationState is then read during
 * composition to either call the listings callback or start an activity built by the navigation
 * manager. After either navigation the view model is told through onNavigationHandled.
 */
package com.galvitor.ui.listings.ui.screens

import android.view.LayoutInflater

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import com.galvitor.android.R
import com.galvitor.android.databinding.UnstockedDesignerLinksTitleBinding
import com.galvitor.domain.managers.NavigationManagerInterface
import com.galvitor.ui.compose.DividerComposable
import com.galvitor.ui.compose.button.OutlinedButtonComposable
import com.galvitor.ui.config.Fonts
import com.galvitor.ui.listings.viewmodel.UnstockedDesignerLinksViewModel
import com.galvitor.ui.theme.Dimensions

import org.koin.compose.koinInject


/**
 * One full-width row with the label on the left and a right-arrow icon on the right, where the
 * whole row is the tap target.
 */
@Composable
private fun CampaignLinkComposable(
    text: String,
    onClicked: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClicked),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier
                .padding(vertical = Dimensions.LARGE),
            style = MaterialTheme.typography.body1.copy(fontSize = 14.sp)
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_right_arrow),
            contentDescription = null
        )
    }
}

/**
 * The navigation manager defaults to the Koin-injected instance, so callers pass one only to
 * override it.
 */
@Composable
fun UnstockedDesignerLinksScreen(
    onNavigateToListings: () -> Unit,
    viewModel: UnstockedDesignerLinksViewModel,
    navigationManager: NavigationManagerInterface = koinInject()
) {

    Column {
        // The factory runs only when the view is first created, so the header text and font are
        // set once from viewModel.campaignHeader; with no update block they are not refreshed
        // later.
        AndroidView(
            factory = {
                val binding = UnstockedDesignerLinksTitleBinding.inflate(LayoutInflater.from(it))
                binding.textView.text = viewModel.campaignHeader
                binding.textView.typeface = Fonts.getFont(it, "chronicle_disp_bold")
                binding.root
            },
            modifier = Modifier.padding(horizontal = Dimensions.X_LARGE, vertical = Dimensions.XXX_LARGE)
        )
        LazyColumn(modifier = Modifier
            .padding(horizontal = Dimensions.X_LARGE)
        ) {
            // All links but the last go in the list, so for links A, B, C the rows are A and B and
            // C becomes the button below. An empty list stays empty here.
            val campaignLinks = viewModel.campaignLinks.dropLast(1)
            // Items are keyed by url, so each link url must be unique or the lazy list rejects the
            // duplicate key.
            items(campaignLinks, {
                it.url
            }) {

                DividerComposable()

                CampaignLinkComposable(it.text) {
                    viewModel.onCampaignItemClicked(it)
                }
            }
        }
        // Guards last(), which throws on an empty list; with no links neither the divider nor the
        // button is drawn.
        if (viewModel.campaignLinks.isNotEmpty()) {
            DividerComposable(Modifier.padding(horizontal = Dimensions.X_LARGE))
            viewModel.campaignLinks.last().let {
                OutlinedButtonComposable(
                    {
                        viewModel.onCampaignItemClicked(it)
                    },
                    it.text,
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = Dimensions.X_LARGE,
                            vertical = Dimensions.NORMAL
                        ),
                    contentPadding = PaddingValues(
                        horizontal = Dimensions.LARGE,
                        vertical = Dimensions.NORMAL
                    )
                )
            }
        }
    }

    // Runs on each composition, so navigation happens as a side effect of reading the state; only
    // Listings and CampaignItem act, and any other state does nothing.
    when (val navigationState = viewModel.navigationState) {
        UnstockedDesignerLinksViewModel.NavigationState.Listings -> {
            onNavigateToListings.invoke()
            // Reported right after navigating so the view model can change the state before a
            // recomposition triggers the same navigation again.
            viewModel.onNavigationHandled()
        }
        is UnstockedDesignerLinksViewModel.NavigationState.CampaignItem -> {

            // If the manager returns no intent for the url, no activity starts, yet the state is
            // still marked handled.
            navigationManager.createNavigationLink(LocalContext.current, navigationState.url)?.let {
                LocalContext.current.startActivity(it)
            }
            viewModel.onNavigationHandled()
        }
        else -> {}
    }

}
