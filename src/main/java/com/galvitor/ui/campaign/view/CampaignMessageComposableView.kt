package com.galvitor.ui.campaign.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

class CampaignMessageComposableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    @Composable
    override fun Content() {
        // Disposed when the view leaves the window (a home page row the list took off): a detached row that recomposed
        // for the next message found no ViewModelStoreOwner above it.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        // The view model comes from Koin's default `getViewModel()`.
        CampaignMessageComposable()
    }
}
