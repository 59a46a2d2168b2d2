@file:Suppress("ClassName", "FunctionName")

package androidx.compose.foundation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.bumptech.glide.ComposeHelpers

/*
 * The foundation calls of the shrunk build, by the library's own names: Image, background,
 * BorderStroke and clickable in their compiled shape (colours as packed longs, dp values as floats,
 * default masks).
 */

/** The lowered BorderStroke(width, color) call, by its own name. */
fun BorderStroke(color: Any?, width: Any): BorderStroke = BorderStroke(ComposeHelpers.dpOf(width), ComposeHelpers.colorOf(color))

/**
 * The lowered Image(painter, contentDescription, modifier, alignment, contentScale, alpha,
 * colorFilter) call, by its own name.
 */
fun Image(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier?,
    alignment: Alignment?,
    contentScale: ContentScale?,
    alpha: Float,
    colorFilter: ColorFilter?,
    composer: Composer?,
    changed: Int,
    default: Int,
) {
    fun given(bit: Int) = default and (1 shl bit) == 0
    ComposeHelpers.invokeComposable(composer) {
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = if (given(2) && modifier != null) modifier else Modifier,
            alignment = if (given(3) && alignment != null) alignment else Alignment.Center,
            contentScale = if (given(4) && contentScale != null) contentScale else ContentScale.Fit,
            alpha = if (given(5)) alpha else DefaultAlpha,
            colorFilter = if (given(6)) colorFilter else null,
        )
    }
}

/** modifier.background(color, shape) with a packed colour. */
fun Modifier.background(color: Any?, shape: Shape): Modifier = background(ComposeHelpers.colorOf(color), shape)

/** modifier.background(color) with a packed colour. */
fun Modifier.background(color: Any?): Modifier = background(ComposeHelpers.colorOf(color))

/** modifier.clickable(enabled, onClickLabel, onClick); mask bits 1, 2 keep the defaults. */
fun Modifier.clickable(enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, mask: Int): Modifier =
    clickable(
        enabled = if (mask and 1 == 0) enabled else true,
        onClickLabel = if (mask and 2 == 0) onClickLabel else null,
        role = null as Role?,
        onClick = onClick,
    )

private const val DefaultAlpha = 1.0f
