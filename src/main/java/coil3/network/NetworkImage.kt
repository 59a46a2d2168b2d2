package coil3.network

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil3.compose.AsyncImage
import com.bumptech.glide.ComposeHelpers

/**
 * Loads the image at imageUrl. The placeholder drawable shows while it loads, and also when the
 * URL is empty or the download fails.
 */
@Composable
fun f(
    modifier: Modifier = Modifier,
    imageUrl: String,
    placeholder: Int,
    contentDescription: String?,
    contentScale: ContentScale = ContentScale.Fit
) {
    val placeholderPainter = painterResource(placeholder)
    AsyncImage(
        model = imageUrl,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholderPainter,
        error = placeholderPainter,
        contentScale = contentScale
    )
}

/**
 * The same image for hand-lowered callers, which pass their composer and the changed and default
 * flags. Bit 0 of default leaves the modifier at Modifier, bit 4 the scale at ContentScale.Fit.
 */
@JvmName("fWithComposer")
fun f(
    modifier: Modifier?,
    imageUrl: String,
    placeholder: Int,
    contentDescription: String?,
    contentScale: ContentScale?,
    composer: Composer?,
    changed: Int,
    default: Int
) {
    val actualModifier = if (default and 1 != 0 || modifier == null) Modifier else modifier
    val actualScale = if (default and 16 != 0 || contentScale == null) ContentScale.Fit else contentScale
    ComposeHelpers.invokeComposable(composer) {
        f(actualModifier, imageUrl, placeholder, contentDescription, actualScale)
    }
}
