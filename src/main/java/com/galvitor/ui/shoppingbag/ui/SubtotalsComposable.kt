/*
 * Renders a shopping-bag subtotals panel from a SubtotalsViewModel. It shows rows for the unit
 * total and delivery, optional duty, tax and discount rows, a bold total, and an optional
 * tax-information summary. Every value and visibility flag is read from the view model, and user
 * actions go back only through toggleTaxInformationVisible and togglePrepayDutyOption. Clicking
 * the summary flips taxInformationVisible, which brings up TaxInformationDialog, and the dialog's
 * OK button and dismiss call the same toggle to close it. SubtotalItem and TotalItem share a
 * label-and-value row layout and differ only in text style and padding.
 */
package com.galvitor.ui.shoppingbag.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.galvitor.android.R
import com.galvitor.ui.compose.localisedStringResource
import com.galvitor.ui.compose.compositions.LocalLanguage
import com.galvitor.ui.shoppingbag.ui.composables.TaxInformationSummaryComposable
import com.galvitor.ui.shoppingbag.viewmodel.SubtotalsViewModel
import com.galvitor.ui.theme.informationBackground
import com.galvitor.ui.theme.Dimensions
import com.galvitor.ui.theme.body3

@Composable
fun SubtotalsComposable(viewModel: SubtotalsViewModel) {
    // Whether the dialog shows depends only on taxInformationVisible, which this file changes only
    // through the summary click and the dialog's own buttons.
    if (viewModel.taxInformationVisible)
        TaxInformationDialog(viewModel)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.informationBackground)
            .padding(Dimensions.NORMAL)
    ) {
        SubtotalItem(
            label = localisedStringResource(R.string.unit_total_label),
            value = viewModel.unitTotalValue,
        )
        SubtotalItem(
            label = localisedStringResource(R.string.delivery_label),
            value = if (viewModel.deliveryFree) localisedStringResource(
                R.string.free_shipping_value
            ) else viewModel.deliveryValue,
        )
        // AnimatedVisibility animates the row in and out when dutyVisible flips, instead of
        // dropping it from the layout at once.
        AnimatedVisibility(visible = viewModel.dutyVisible) {
            SubtotalItem(
                label = localisedStringResource(R.string.duty_label),
                value = viewModel.dutyValue,
            )
        }
        AnimatedVisibility(visible = viewModel.taxVisible) {
            SubtotalItem(
                label = localisedStringResource(R.string.tax_label),
                value = viewModel.taxValue,
            )
        }
        // Each discount gets one row, and all of them share the single discountVisible flag, so
        // they show or hide together. item.name and item.value are passed as format arguments to
        // the discount_label and discount_value strings.
        for (item in viewModel.discounts) {
            AnimatedVisibility(visible = viewModel.discountVisible) {
                SubtotalItem(
                    label = localisedStringResource(R.string.discount_label, item.name),
                    value = localisedStringResource(R.string.discount_value, item.value),
                )
            }
        }
        TotalItem(
            label = localisedStringResource(R.string.total_label),
            value = viewModel.totalValue,
        )
        // An empty taxInformationSummary hides the summary, so the tax dialog cannot be reached
        // from here.
        AnimatedVisibility(visible = viewModel.taxInformationSummary.isNotEmpty()) {
            TaxInformationSummary(viewModel)
        }
    }
}

@Composable
private fun TaxInformationSummary(viewModel: SubtotalsViewModel) {
    TaxInformationSummaryComposable(
        summary = viewModel.taxInformationSummary,
        onClick = if (viewModel.taxInformationClickable) viewModel::toggleTaxInformationVisible else null,
        prepayCheckVisible = viewModel.prepayTaxOptionVisible,
        onPrepayCheckedChange = viewModel::togglePrepayDutyOption,
        prepayEnabled = !viewModel.cartLoading,
        prepayChecked = viewModel.prepayTaxOptionChecked
    )
}

@Composable
private fun TaxInformationDialog(viewModel: SubtotalsViewModel) {
    AlertDialog(
        onDismissRequest = viewModel::toggleTaxInformationVisible,
        confirmButton = {
            Button(onClick = viewModel::toggleTaxInformationVisible) {
                // The button uses the platform's own OK string, converted to upper case.
                Text(text = localisedStringResource(id = android.R.string.ok).uppercase())
            }
        },
        title = { Text(text = viewModel.taxInformationTitle, style = MaterialTheme.typography.h6) },
        text = {
            Text(
                text = viewModel.taxInformationMessage, modifier = Modifier.fillMaxWidth(),
                lineHeight = 18.sp,
                style = MaterialTheme.typography.h3,
            )
        },
    )
}

@Composable
private fun SubtotalItem(label: String, value: String) {
    // SpaceBetween pushes the label to the start and the value to the end of the full-width row.
    // body3 picks its style from the current LocalLanguage.
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = Dimensions.NORMAL), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = label, style = MaterialTheme.typography.body3(LocalLanguage.current))
        Text(text = value, style = MaterialTheme.typography.body3(LocalLanguage.current))
    }
}

@Composable
private fun TotalItem(label: String, value: String) {
    // The positional padding sets start, top and end only, which leaves the bottom at zero below
    // the total.
    Row(modifier = Modifier.padding(Dimensions.NORMAL, Dimensions.NORMAL, Dimensions.NORMAL).fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = label, style = MaterialTheme.typography.h2, fontWeight = FontWeight.Bold)
        Text(text = value, style = MaterialTheme.typography.h2, fontWeight = FontWeight.Bold)
    }
}

/**
 * This preview uses fixed sample amounts and needs no view model.
 */
@Preview
@Composable
private fun SubtotalsPreview() {
    Column(modifier = Modifier.padding(Dimensions.NORMAL)) {
        SubtotalItem(
            label = localisedStringResource(R.string.unit_total_label),
            value = "£123",
        )
        SubtotalItem(
            label = localisedStringResource(R.string.delivery_label),
            value = "£123",
        )
        TotalItem(
            label = localisedStringResource(R.string.total_label),
            value = "£444",
        )

        // Only the summary and onClick are given, so the prepay parameters keep their defaults.
        TaxInformationSummaryComposable("Test summary", {})
    }
}

/**
 * This preview shows the prepay checkbox both visible and checked.
 */
@Preview
@Composable
private fun TaxInformationSummaryPreview() {
    TaxInformationSummaryComposable(
        "Hello",
        {},
        prepayCheckVisible = true,
        prepayChecked = true
    )
}
