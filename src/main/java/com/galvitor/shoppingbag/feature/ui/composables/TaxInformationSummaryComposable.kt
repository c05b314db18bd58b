/*
 * Lays out a row with a tax information icon, a summary text and an optional prepay switch. When
 * onClick is given, the icon and the text both become clickable with the same handler and the text
 * is bold; without it, neither reacts to taps and the text uses plain body1. The switch animates
 * in and out with prepayCheckVisible, and the caller owns its checked and enabled state.
 */
package com.galvitor.shoppingbag.feature.ui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.galvitor.core.ui.compose.SwitchComposable
import com.galvitor.core.ui.extensions.bold
import com.galvitor.core.ui.theme.Dimensions

@Composable
internal fun TaxInformationSummaryComposable(
    summary: String,
    onClick: (() -> Unit)? = null,
    prepayCheckVisible: Boolean = false,
    onPrepayCheckedChange: () -> Unit = {},
    prepayEnabled: Boolean = false,
    prepayChecked: Boolean = false
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        TaxInformationIcon(
            modifier = Modifier
                .run {
                    // clickable comes before the padding, so the padding counts as part of the tap
                    // area; with a null onClick the modifier passes through unchanged.
                    onClick?.let {
                        clickable(onClick = onClick)
                    } ?: this
                }
                .padding(
                    start = Dimensions.NORMAL,
                    top = Dimensions.NORMAL,
                    end = Dimensions.NORMAL / 2,
                    bottom = Dimensions.NORMAL
                )
        )
        // The first end padding sits outside the clickable area, while the later padding falls
        // inside it; weight(1F) gives the text whatever width the icon and switch leave.
        Text(
            modifier = Modifier
                .padding(end = Dimensions.NORMAL)
                .run {
                    onClick?.let {
                        clickable(onClick = onClick)
                    } ?: this
                }
                .padding(
                    start = Dimensions.NORMAL / 2,
                    top = Dimensions.NORMAL,
                    end = Dimensions.NORMAL,
                    bottom = Dimensions.NORMAL
                )
                .weight(1F),
            text = summary,
            style = onClick?.let { MaterialTheme.typography.body1.bold() }
                ?: MaterialTheme.typography.body1
        )
        AnimatedVisibility(visible = prepayCheckVisible) {
            SwitchComposable(
                modifier = Modifier.padding(end = Dimensions.NORMAL),
                checked = prepayChecked,
                onCheckedChange = { onPrepayCheckedChange() },
                enabled = prepayEnabled
            )
        }
    }
}

@Composable
private fun TaxInformationIcon(modifier: Modifier = Modifier) {
    // A null contentDescription lets accessibility services skip the icon.
    Icon(
        modifier = modifier,
        painter = painterResource(id = com.galvitor.shoppingbag.feature.R.drawable.ic_tax_information),
        contentDescription = null,
    )
}
