/*
 * Draws the fixed block under the product rows of a lazy list: a loyalty call-to-action link, a
 * divider, the subtotals, the delivery, returns and contact help links, then a bottom spacer, in
 * that order. The class is a composable extension lambda on LazyItemScope, so it can be passed as
 * lazy-list item content. It keeps no state; its text comes from ShoppingBagViewModel, and every
 * click goes by method reference to one of its three view models.
 */
package com.galvitor.shoppingbag.feature.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.galvitor.core.ui.compose.DividerComposable
import com.galvitor.core.ui.compose.SegueComposable
import com.galvitor.core.ui.compose.localisedStringResource
import com.galvitor.shoppingbag.feature.ui.composables.HelpComposable
import com.galvitor.shoppingbag.feature.viewmodel.HelpViewModel
import com.galvitor.shoppingbag.feature.viewmodel.ShoppingBagViewModel
import com.galvitor.shoppingbag.feature.viewmodel.SubtotalsViewModel

internal class ProductsItemContent(
    private val shoppingBagViewModel: ShoppingBagViewModel,
    private val subtotalsViewModel: SubtotalsViewModel,
    private val helpViewModel: HelpViewModel
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        SegueComposable(
            localisedStringResource(shoppingBagViewModel.loyaltyCta),
            shoppingBagViewModel::onLoyaltyCtaClicked
        )

        DividerComposable()

        SubtotalsComposable(subtotalsViewModel = subtotalsViewModel)

        HelpComposable(
            deliveryClicked = helpViewModel::deliveryClicked,
            returnsClicked = helpViewModel::returnsClicked,
            contactClicked = helpViewModel::contactClicked
        )

        // The 80 dp of empty, full-width space sits below the help links and closes this block.
        Spacer(Modifier.height(80.dp).fillMaxWidth())
    }
}
