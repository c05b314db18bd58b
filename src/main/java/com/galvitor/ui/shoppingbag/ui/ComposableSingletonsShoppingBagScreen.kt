/*
 * Supplies a lazy-list item body that shows only the shopping bag campaign message.
 */
package com.galvitor.ui.shoppingbag.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$ShoppingBagScreenKt` {
  val lambda_1: @Composable LazyItemScope.() -> Unit = {
    ShoppingBagCampaignMessageComposable()
  }
}
