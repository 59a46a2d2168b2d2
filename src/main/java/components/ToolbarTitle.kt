package components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextOverflow
import com.bumptech.glide.ComposeHelpers

/**
 * Lowered composable: the title of a top app bar, on one line and cut with an ellipsis when too
 * long. Called with the caller's composer, as the compiled toolbars do.
 */
@Suppress("UNUSED_PARAMETER")
fun ToolbarTitle(text: String, composer: Composer, changed: Int) {
    ComposeHelpers.invokeComposable(composer) {
        Text(
            text = text,
            style = MaterialTheme.typography.titleLarge,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
