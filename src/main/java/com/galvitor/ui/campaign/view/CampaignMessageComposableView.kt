package com.galvitor.ui.campaign.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView

class CampaignMessageComposableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    @Composable
    override fun Content() {
        setViewCompositionStrategy(lo.a_2.R)
        // The view model comes from Koin's default `getViewModel()`.
        CampaignMessageComposable()
    }
}
