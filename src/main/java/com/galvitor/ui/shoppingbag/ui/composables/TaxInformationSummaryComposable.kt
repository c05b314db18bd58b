/*
 * Lays out a row with a tax-information icon, a summary text and an optional animated prepay
 * switch. Passing onClick makes both icon and text tappable and bolds the text. Without it,
 * neither reacts to taps. The switch reports toggles through onPrepayCheckedChange without the new
 * value, so the caller must keep and flip prepayChecked itself.
 */
package com.galvitor.ui.shoppingbag.ui.composables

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

import com.galvitor.android.R
import com.galvitor.ui.compose.SwitchComposable
import com.galvitor.ui.extensions.bold
import com.galvitor.ui.theme.Dimensions

@Composable
fun TaxInformationSummaryComposable(
    summary: String,
    onClick: (() -> Unit)? = null,
    prepayCheckVisible: Boolean = false,
    onPrepayCheckedChange: () -> Unit = {},
    prepayEnabled: Boolean = false,
    prepayChecked: Boolean = false
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // End padding is half of NORMAL, so with the text's half-NORMAL start padding the gap
        // between icon and text totals one NORMAL.
        TaxInformationIcon(
            modifier = (if (onClick != null) Modifier.clickable { onClick() } else Modifier)
                .padding(
                    Dimensions.NORMAL,
                    Dimensions.NORMAL,
                    Dimensions.NORMAL / 2,
                    Dimensions.NORMAL
                )
        )
        // The first end padding sits outside clickable, so that margin is not tappable. The later
        // padding sits inside and enlarges the touch area. weight(1f) lets the text fill the
        // leftover width and pushes the switch to the end.
        Text(
            modifier = Modifier
                .padding(end = Dimensions.NORMAL)
                .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)
                .padding(
                    start = Dimensions.NORMAL / 2,
                    top = Dimensions.NORMAL,
                    end = Dimensions.NORMAL,
                    bottom = Dimensions.NORMAL
                )
                .weight(1f),
            text = summary,
            style = if (onClick != null) MaterialTheme.typography.body1.bold() else MaterialTheme.typography.body1
        )
        AnimatedVisibility(
            visible = prepayCheckVisible
        ) {
            SwitchComposable(
                modifier = Modifier
                    .padding(end = Dimensions.NORMAL),
                checked = prepayChecked,
                onCheckedChange = { onPrepayCheckedChange() },
                enabled = prepayEnabled
            )
        }
    }
}

@Composable
private fun TaxInformationIcon(
    modifier: Modifier = Modifier
) {
    // A null contentDescription leaves the icon out of accessibility; the text carries the
    // meaning.
    Icon(
        painter = painterResource(id = R.drawable.ic_tax_information),
        contentDescription = null,
        modifier = modifier
    )
}
