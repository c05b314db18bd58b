/*
 * Loads an image from a URL into a box that centres its content, showing a progress spinner while
 * loading and a warning icon if the load fails.
 */
package com.galvitor.core.ui.compose.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest

@Composable
fun NetworkImageComposable(
    url: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The image request builder needs an Android Context, which is read from the composition.
        val context = LocalContext.current
        // Coil fetches the URL and fades the image in on success; allowHardware(false) asks for
        // software bitmaps instead of hardware ones.
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(context).data(url).crossfade(true).allowHardware(false).build(),
            contentDescription = contentDescription,
            loading = {
                CircularProgressIndicator()
            },
            error = {
                Image(
                    imageVector = Icons.Filled.Warning,
                    contentDescription = null,
                )
            },
        )
    }
}
