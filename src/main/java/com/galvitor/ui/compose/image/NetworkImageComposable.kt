/*
 * Loads an image from a URL with Coil and shows a translucent placeholder-coloured box while it
 * loads or when it fails. It builds an ImageRequest with crossfade and hardware bitmaps allowed,
 * passes it to SubcomposeAsyncImage, and fills that call's loading, success and error slots.
 */
package com.galvitor.ui.compose.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest
import com.galvitor.ui.theme.placeholder
import kotlinx.coroutines.CoroutineScope

/**
 * onSuccess gets the success slot's effect scope as its receiver, so any coroutines it launches
 * are cancelled when that slot leaves composition.
 */
@Composable
fun NetworkImageComposable(
    url: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    onSuccess: CoroutineScope.() -> Unit = {},
) {
    // The caller's modifier sizes this Box. The placeholders fill it with fillMaxSize and are
    // centred in it.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(url)
                .crossfade(true)
                .allowHardware(true)
                .build(),
            contentDescription = contentDescription,
            // Placeholder box shown while the image is loading
            loading = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colors.placeholder)
                        .alpha(0.75f)
                ) {}
            },
            success = {
                SubcomposeAsyncImageContent(modifier = modifier)
                // Notify the caller once per loaded url
                LaunchedEffect(url) {
                    // The effect is keyed on url, so recomposing with the same url does not call
                    // onSuccess again.
                    onSuccess()
                }
            },
            // Same placeholder box when loading fails
            error = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colors.placeholder)
                        .alpha(0.75f)
                ) {}
            },
            contentScale = contentScale,
        )
    }
}
