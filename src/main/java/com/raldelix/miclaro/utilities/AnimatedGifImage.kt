package com.raldelix.miclaro.utilities

import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.raldelix.miclaro.R

/**
 * The animated GIF that Kotlin callers name `AppUtilities.AnimatedGif(...)` (AppUtilities is Java,
 * so it holds this object in a static field, and the call runs [invoke] with named arguments).
 *
 * Glide decodes the model (a URL, a Uri, a file or a drawable/raw resource id): a GIF plays in a
 * loop, any other image shows still. The view keeps the image's aspect ratio inside the modifier's
 * bounds; the load is cleared when the view leaves the composition.
 */
object AnimatedGifImage {

    /** The gift of the promotion dialog, shown when the caller names no image. */
    val DEFAULT_MODEL: Int = R.drawable.gift

    @Composable
    operator fun invoke(
        modifier: Modifier = Modifier,
        model: Any? = DEFAULT_MODEL,
        contentDescription: String? = null
    ) {
        AndroidView(
            factory = { context ->
                ImageView(context).apply {
                    adjustViewBounds = true
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }
            },
            modifier = modifier,
            update = { view ->
                view.contentDescription = contentDescription
                Glide.with(view).load(model ?: DEFAULT_MODEL).into(view)
            },
            onRelease = { view -> Glide.with(view).clear(view) }
        )
    }
}
