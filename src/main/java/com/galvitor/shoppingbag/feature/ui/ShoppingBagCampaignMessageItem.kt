/*
 * Wraps the campaign message composable so it can be emitted as one lazy list item.
 */
package com.galvitor.shoppingbag.feature.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.ShoppingBagCampaignMessageItem() {
    ShoppingBagCampaignMessageComposable()
}
