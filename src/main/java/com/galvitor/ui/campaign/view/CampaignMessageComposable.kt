/*
 * Renders the campaign banner by collecting the view model's bannerMessageState and mapping
 * MessageState, EmptyState and HiddenState onto MessageComposable calls.
 */
package com.galvitor.ui.campaign.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvitor.ui.campaign.viewmodel.CampaignMessageViewModel
import com.galvitor.ui.campaign.viewmodel.EmptyState
import com.galvitor.ui.campaign.viewmodel.HiddenState
import com.galvitor.ui.campaign.viewmodel.MessageState
import com.galvitor.ui.compose.MessageComposable
import org.koin.androidx.compose.getViewModel

@Composable
fun CampaignMessageComposable(
    modifier: Modifier = Modifier,
    model: CampaignMessageViewModel = getViewModel(),
) {

    val context = LocalContext.current
    // Starts as HiddenState until the flow emits, and collects only while the lifecycle is at
    // least RESUMED. A paused screen keeps its last value but receives no updates.
    val bannerMessageState by model.bannerMessageState.collectAsStateWithLifecycle(
        initialValue = HiddenState,
        minActiveState = Lifecycle.State.RESUMED
    )

    when (bannerMessageState) {
        is MessageState -> {

            // A delegated property cannot be smart-cast, so the value is checked again as
            // MessageState inside let before its message and clickable fields are read.
            bannerMessageState.let {
                if (it is MessageState) {
                    MessageComposable(
                        message = it.message,
                        modifier = modifier,
                        onClick = if (it.clickable) {
                            { model.onClick(context) }
                        } else null
                    )
                }
            }
        }
        is EmptyState -> {
            MessageComposable(message = "", modifier = modifier)
        }

        is HiddenState -> {
            // EmptyState draws an empty message, while this branch also passes visible = false.
            MessageComposable(
                message = "",
                modifier = modifier,
                visible = false
            )
        }
    }
}
