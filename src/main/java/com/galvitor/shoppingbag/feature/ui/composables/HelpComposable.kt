/*
 * Shows a help section: a centred title above a row of three tappable categories for delivery,
 * returns and contact, each drawn as an icon over a label. HelpComposable builds the row and hands
 * each caller callback to the private Category, which only forwards taps. No state is kept, so
 * each tap simply calls the matching callback.
 */
package com.galvitor.shoppingbag.feature.ui.composables

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galvitor.core.ui.compose.localisedStringResource
import com.galvitor.core.ui.compose.rippleClickable
import com.galvitor.core.ui.theme.Dimensions
import com.galvitor.shoppingbag.feature.R

/**
 * Each lambda runs when its category is tapped. The layout is fixed and does not depend on the
 * callbacks.
 */
@Composable
fun HelpComposable(
    onDelivery: () -> Unit,
    onReturns: () -> Unit,
    onContact: () -> Unit
) {
    // Padding is only vertical, so the row's own horizontal padding decides the side margins.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 0.dp,
                top = Dimensions.NORMAL,
                end = 0.dp,
                bottom = Dimensions.NORMAL
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Aligning the title itself overrides the column's Start alignment for this child only.
        Text(
            text = localisedStringResource(id = R.string.help_title),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = MaterialTheme.typography.h3
        )

        // The weights 1, 2, 2, 2 and 1 add up to 8. Each category gets 2/8 of the width left after
        // padding, and each spacer gets 1/8, so the three categories sit centred with equal
        // widths.
        Row(
            modifier = Modifier.padding(
                start = Dimensions.X_LARGE,
                top = Dimensions.NORMAL,
                end = Dimensions.X_LARGE,
                bottom = 0.dp
            ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Spacer(modifier = Modifier.weight(1f))
            Category(
                modifier = Modifier.weight(2f),
                icon = R.drawable.ic_help_delivery,
                text = R.string.help_delivery,
                onClick = onDelivery
            )
            Category(
                modifier = Modifier.weight(2f),
                icon = R.drawable.ic_help_returns,
                text = R.string.help_returns,
                onClick = onReturns
            )
            Category(
                modifier = Modifier.weight(2f),
                icon = R.drawable.ic_help_contact,
                text = R.string.help_contact,
                onClick = onContact
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

@Composable
private fun Category(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    @StringRes text: Int,
    onClick: () -> Unit
) {

    // Padding comes before rippleClickable, so the touch and ripple area is inset by
    // Dimensions.NORMAL on each side. This leaves untappable gaps between neighbouring categories.
    val categoryModifier = modifier
        .padding(
            start = Dimensions.NORMAL,
            top = 0.dp,
            end = Dimensions.NORMAL,
            bottom = 0.dp
        )
        .rippleClickable(
            onClick = onClick
        )

    Column(
        modifier = categoryModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The content description is null because the label below names the category. The 48dp box
        // with 2dp padding leaves 44dp for the icon.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .padding(2.dp)
        )
        Text(
            text = localisedStringResource(id = text),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}
