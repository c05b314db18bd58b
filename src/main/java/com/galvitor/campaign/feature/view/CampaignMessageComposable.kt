/*
 * Renders the campaign message through the shared MessageComposable, reading text, visibility and
 * clickability from a view model that Koin supplies by default.
 */
package com.galvitor.campaign.feature.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.galvitor.campaign.feature.viewmodel.CampaignMessageViewModel
import com.galvitor.core.ui.compose.MessageComposable
import org.koin.androidx.compose.getViewModel

@Composable
fun CampaignMessageComposable(
    modifier: Modifier = Modifier,
    model: CampaignMessageViewModel = getViewModel()
) {
    val context = LocalContext.current
    // A null click handler is passed when the model is not clickable; otherwise the lambda
    // captures the composition's context for onClick.
    MessageComposable(
        model.message,
        modifier,
        model.messageVisible,
        model.visible,
        if (model.clickable) {{ model.onClick(context) }} else null
    )
}
