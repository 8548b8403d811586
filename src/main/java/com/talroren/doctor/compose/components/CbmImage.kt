package com.talroren.doctor.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * Loads [data] asynchronously and shows it without a content description.
 *
 * @param crossfade fades the image in over 100 ms when true
 */
@Composable
fun CbmImage(
    modifier: Modifier = Modifier,
    data: Any?,
    crossfade: Boolean = true,
    contentScale: ContentScale = ContentScale.Fit
) {
    val request = ImageRequest.Builder(LocalContext.current)
        .apply {
            // Data is passed to Coil as it is, so any model type Coil accepts works here.
            data(data)
            crossfade(crossfade)
        }
        .build()

    // A null contentDescription makes accessibility services skip the image, so use this only for
    // decorative images.
    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale
    )
}
