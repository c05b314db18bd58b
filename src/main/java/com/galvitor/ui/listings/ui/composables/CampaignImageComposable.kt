/*
 * Draws a campaign tile: a network image cropped to 150dp high across the full width, with the
 * campaign text in white over the bottom-left corner. Tapping the image passes that same campaign
 * item to onClick.
 */
package com.galvitor.ui.listings.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.galvitor.data.models.listings.campaigns.FredHopperCampaignLink
import com.galvitor.ui.compose.image.NetworkImageComposable
import com.galvitor.ui.theme.Dimensions
import com.galvitor.ui.theme.h8

@Composable
fun CampaignImageComposable(campaignItem: FredHopperCampaignLink, modifier: Modifier = Modifier, onClick: (FredHopperCampaignLink) -> Unit) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        NetworkImageComposable(
            url = campaignItem.imageUrl, modifier = Modifier
                .align(Alignment.Center)
                .height(150.dp)
                .fillMaxWidth()
                .clickable { onClick(campaignItem) },
            contentScale = ContentScale.Crop
        )
        // The text comes after the image, so the Box draws it on top. It aligns to the Box's
        // bottom-left corner, which lines up with the image's edge only while the Box is no taller
        // than the 150dp image.
        Text(
            text = campaignItem.text,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(Dimensions.X_SMALL),
            style = MaterialTheme.typography.h8().copy(color = Color.White)
        )
    }
}
