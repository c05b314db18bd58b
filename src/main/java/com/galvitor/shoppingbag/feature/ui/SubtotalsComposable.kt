/*
 * Renders a shopping bag price breakdown from SubtotalsViewModel: one row each for unit total and
 * delivery, duty and tax rows when enabled, a row per discount, a bold total row and an optional
 * tax information summary. Every value and visibility flag is read from the view model; these
 * composables keep no state of their own. The summary's read action and the tax dialog's buttons
 * call the same toggleTaxInformationVisible, which flips the flag that decides whether the dialog
 * is composed. Two further functions lay out the rows with fixed sample strings.
 */
package com.galvitor.shoppingbag.feature.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.galvitor.core.models.shoppingbag.Discount
import com.galvitor.core.ui.compose.localisedStringResource
import com.galvitor.core.ui.compose.compositions.LocalLanguage
import com.galvitor.core.ui.theme.Dimensions
import com.galvitor.core.ui.theme.body3
import com.galvitor.core.ui.theme.informationBackground
import com.galvitor.shoppingbag.feature.R
import com.galvitor.shoppingbag.feature.ui.composables.TaxInformationSummaryComposable
import com.galvitor.shoppingbag.feature.viewmodel.SubtotalsViewModel

@Composable
fun SubtotalsComposable(viewModel: SubtotalsViewModel) {
    // The dialog is composed outside the Column. An AlertDialog opens in its own window, so where
    // it sits in the tree does not change the layout.
    if (viewModel.taxInformationVisible) {
        TaxInformationDialog(viewModel)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colors.informationBackground)
            .padding(Dimensions.NORMAL),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SubtotalItem(
            label = localisedStringResource(R.string.unit_total_label),
            value = viewModel.unitTotalValue
        )
        SubtotalItem(
            label = localisedStringResource(R.string.delivery_label),
            value = if (viewModel.deliveryFree) {
                localisedStringResource(R.string.free_shipping_value)
            } else {
                viewModel.deliveryValue
            }
        )
        // AnimatedVisibility animates the row in and out. Once the row has exited it takes no
        // space, so no gap is left where it was.
        AnimatedVisibility(visible = viewModel.dutyVisible) {
            SubtotalItem(
                label = localisedStringResource(R.string.duty_label),
                value = viewModel.dutyValue
            )
        }
        AnimatedVisibility(visible = viewModel.taxVisible) {
            SubtotalItem(
                label = localisedStringResource(R.string.tax_label),
                value = viewModel.taxValue
            )
        }
        // Each discount gets its own row, but all of them depend on the single discountVisible
        // flag, so discounts show or hide together. An empty list adds no rows. The discount name
        // and value are passed as format arguments to the string resources.
        viewModel.discounts.forEach { discount: Discount ->
            AnimatedVisibility(visible = viewModel.discountVisible) {
                SubtotalItem(
                    label = localisedStringResource(R.string.discount_label, discount.name),
                    value = localisedStringResource(R.string.discount_value, discount.value)
                )
            }
        }
        TotalItem(
            label = localisedStringResource(R.string.total_label),
            value = viewModel.totalValue
        )
        // An empty summary string hides this block. Any non-empty text shows it.
        AnimatedVisibility(visible = viewModel.taxInformationSummary.isNotEmpty()) {
            TaxInformationSummary(viewModel)
        }
    }
}

@Composable
private fun SubtotalItem(
    label: String,
    value: String
) {
    // The label is placed at the start and the value at the end because of SpaceBetween. This
    // horizontal padding adds to the Column's own NORMAL padding, so subtotal rows are inset
    // further than the Column's edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimensions.NORMAL),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // body3 is looked up for the language provided through LocalLanguage, so label and value
        // follow the current language's typography.
        Text(
            text = label,
            style = MaterialTheme.typography.body3(LocalLanguage.current)
        )
        Text(
            text = value,
            style = MaterialTheme.typography.body3(LocalLanguage.current)
        )
    }
}

@Composable
private fun TotalItem(
    label: String,
    value: String
) {
    // Padding is applied before fillMaxWidth. The top padding separates the total from the
    // subtotals above it, and there is no bottom padding.
    Row(
        modifier = Modifier
            .padding(
                start = Dimensions.NORMAL,
                top = Dimensions.NORMAL,
                end = Dimensions.NORMAL
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h2
        )
        Text(
            text = value,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h2
        )
    }
}

@Composable
private fun TaxInformationDialog(viewModel: SubtotalsViewModel) {
    // Dismissing the dialog and pressing OK both call the same toggle. That flips the flag checked
    // at the top of SubtotalsComposable, which removes the dialog from the composition.
    AlertDialog(
        onDismissRequest = viewModel::toggleTaxInformationVisible,
        confirmButton = {
            TextButton(onClick = viewModel::toggleTaxInformationVisible) {
                Text(text = "OK")
            }
        },
        title = {
            Text(text = viewModel.taxInformationTitle, style = MaterialTheme.typography.h6)
        },
        text = {
            Text(
                text = viewModel.taxInformationMessage,
                modifier = Modifier.fillMaxWidth(),
                lineHeight = 18.sp,
                style = MaterialTheme.typography.h3
            )
        }
    )
}

@Composable
private fun TaxInformationSummary(viewModel: SubtotalsViewModel) {
    // The toggle is passed as onRead only when taxInformationClickable is true; otherwise null is
    // passed.
    TaxInformationSummaryComposable(
        text = viewModel.taxInformationSummary,
        onRead = if (viewModel.taxInformationClickable) {
            viewModel::toggleTaxInformationVisible
        } else {
            null
        },
        prepayOptionVisible = viewModel.prepayTaxOptionVisible,
        onPrepayOptionChange = viewModel::togglePrepayDutyOption,
        prepayOptionFirstTime = !viewModel.cartLoading,
        prepayOptionValue = viewModel.prepayTaxOptionChecked
    )
}

@Composable
private fun SubtotalsPreview() {
    // This mirrors the main layout with fixed sample amounts and omits the duty, tax and discount
    // rows.
    Column(
        modifier = Modifier.padding(Dimensions.NORMAL),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SubtotalItem(
            label = localisedStringResource(R.string.unit_total_label),
            value = "£123"
        )
        SubtotalItem(
            label = localisedStringResource(R.string.delivery_label),
            value = "£123"
        )
        TotalItem(
            label = localisedStringResource(R.string.total_label),
            value = "£444"
        )
        TaxInformationSummaryComposable(
            text = "Test summary",
            onRead = { }
        )
    }
}

@Composable
private fun TaxInformationSummaryPreview() {
    // Both prepayOptionVisible and prepayOptionValue are set to true, so the prepay option is
    // shown in its checked state.
    TaxInformationSummaryComposable(
        text = "Hello",
        onRead = { },
        prepayOptionVisible = true,
        prepayOptionValue = true
    )
}
