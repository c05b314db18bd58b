/*
 * Wraps the same campaign message rendering in an AbstractComposeView so it can be placed in
 * View-based layouts, taking its view model from Koin instead of a composable parameter.
 */
package com.galvitor.campaign.feature.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import com.galvitor.campaign.feature.viewmodel.CampaignMessageViewModel
import com.galvitor.core.ui.compose.MessageComposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * JvmOverloads generates the constructor variants needed to create the view from code or inflate
 * it from XML.
 */
class CampaignMessageComposableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle), KoinComponent {

    /**
     * Resolved once, when the view is constructed.
     */
    private val viewModel: CampaignMessageViewModel = get()

    @Composable
    override fun Content() {
        val context = LocalContext.current
        // The modifier is left at its default
        MessageComposable(
            viewModel.message,
            messageVisible = viewModel.messageVisible,
            visible = viewModel.visible,
            onClick = if (viewModel.clickable) {{ viewModel.onClick(context) }} else null,
        )
    }
}
