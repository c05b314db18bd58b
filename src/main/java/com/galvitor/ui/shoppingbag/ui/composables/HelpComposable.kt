/*
 * Draws a centred help title above a row of three tappable categories, each an icon over a label.
 * HelpComposable lays out the row and hands each caller callback to the private Category. Category
 * draws one entry and passes its tap on to that callback. No state is held here, so what each tap
 * does is decided entirely by the caller.
 */
package com.galvitor.ui.shoppingbag.ui.composables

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
import com.galvitor.android.R
import com.galvitor.ui.compose.localisedStringResource
import com.galvitor.ui.compose.rippleClickable
import com.galvitor.ui.theme.Dimensions

@Composable
internal fun HelpComposable(
    onDelivery: () -> Unit, onReturns: () -> Unit,
    onContact: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Dimensions.NORMAL)
    ) {

        // The align modifier centres only the title within the full-width Column; the Row below
        // fills the width and is padded on its own.
        Text(
            text = localisedStringResource(R.string.help_title),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = MaterialTheme.typography.h3,
        )

        // The weights add up to 8 (1 + 2 + 2 + 2 + 1). Inside the X_LARGE side padding, each
        // category therefore gets a quarter of the width and each outer spacer an eighth, which
        // keeps the three categories centred.
        Row(
            modifier = Modifier.padding(
                start = Dimensions.X_LARGE,
                top = Dimensions.NORMAL,
                end = Dimensions.X_LARGE
            )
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

/**
 * Draws one icon-and-label column that calls onClick when tapped. The label is centred so that
 * wrapped text stays lined up under the icon.
 */
@Composable
private fun Category(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int, @StringRes text: Int, onClick: () -> Unit
) {
    // The padding comes before the click modifier in the chain, so the tappable area is the region
    // inside that padding.
    Column(
        modifier = modifier
            .padding(horizontal = Dimensions.NORMAL)
            .rippleClickable(onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The description is null because the Text below already names the category. The 2dp
        // padding inside the 48dp size leaves 44dp for the icon.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .padding(2.dp)
        )
        Text(
            text = localisedStringResource(text),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}
