/*
 * Draws one product tile in a listing as a centered column of the product image, the designer
 * name, the product name and the price, with an optional outlined badge for the slug. Tapping
 * anywhere on the tile passes the product's code to the caller's callback, so the caller decides
 * what happens next.
 */
package com.galvitor.listings.feature.ui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp

import com.galvitor.core.models.listings.Product
import com.galvitor.core.ui.compose.image.NetworkImageComposable
import com.galvitor.core.ui.extensions.bold
import com.galvitor.core.ui.extensions.serif
import com.galvitor.core.ui.theme.Dimensions
import com.galvitor.core.ui.theme.outlinedButtonBorderColor

/**
 * The clickable modifier sits on the whole column, so a tap on any child reports product.code, not
 * the name or slug.
 */
@Composable
internal fun ListingsProductComposable(product: Product, onProductClicked: (String) -> Unit) {
    Column(
        modifier = Modifier
            .clickable { onProductClicked(product.code) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Expects at least one image URL: first() throws on an empty list. Only the first URL is
        // shown.
        NetworkImageComposable(
            imageUrl = product.image.urls.first(),
            modifier = Modifier.padding(bottom = Dimensions.NORMAL),
            contentDescription = product.image.altText
        )
        // The designer name is uppercased and styled as bold serif h3, which sets it apart from
        // the body1 name and price below it.
        Text(
            text = product.designerName.uppercase(),
            style = MaterialTheme.typography.h3
                .bold()
                .serif()
        )
        Text(
            text = product.name,
            style = MaterialTheme.typography.body1
                .serif()
        )
        Text(
            text = product.price.displayValue,
            style = MaterialTheme.typography.body1
                .serif()
        )
        // A slug that is empty or only whitespace skips the badge, so no empty bordered box is
        // drawn.
        if (product.slug.isNotBlank()) {
            val slug = product.slug.uppercase()
            SlugComposable(slug)
        }
    }
}

/**
 * Draws a one-pixel-wide outlined rectangle that is at least 140dp wide, so short slugs still get
 * a badge of consistent width.
 */
@Composable
private fun SlugComposable(slug: String) {
    Box(
        modifier = Modifier
            .padding(top = Dimensions.X_SMALL)
            .defaultMinSize(minWidth = 140.dp)
            .border(
                border = BorderStroke(
                    width = 1.dp,
                    brush = SolidColor(value = MaterialTheme.colors.outlinedButtonBorderColor)
                ),
                shape = RectangleShape
            )
    ) {
        // The padding sits inside the border and the centering matters when the text is narrower
        // than the 140dp minimum.
        Text(
            text = slug,
            modifier = Modifier
                .padding(all = Dimensions.X_SMALL)
                .align(Alignment.Center),
            style = MaterialTheme.typography.body2
        )
    }
}
