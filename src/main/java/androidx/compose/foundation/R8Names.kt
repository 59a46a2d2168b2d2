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
 * The foundation names of the shrunk build: a merged bag of Image, background, BorderStroke and
 * clickable in their compiled shape (colours as packed longs, dp values as floats, default masks).
 */

typealias z3_2 = ScrollState

/** scrollState.animateScrollTo(value). */
suspend fun ScrollState.i(value: Int, animationSpec: androidx.compose.animation.core.AnimationSpec<Float>) =
    animateScrollTo(value, animationSpec)

/** scrollState.maxValue. */
fun ScrollState.k(): Int = maxValue

object v_2 {
    /** BorderStroke(width, color). */
    @JvmStatic
    fun a(color: Any?, width: Any): BorderStroke = BorderStroke(ComposeHelpers.dpOf(width), ComposeHelpers.colorOf(color))

    /** Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter). */
    @JvmStatic
    fun c(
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

    /** modifier.background(color, shape). */
    @JvmStatic
    fun e(modifier: Modifier, color: Any?, shape: Shape): Modifier = modifier.background(ComposeHelpers.colorOf(color), shape)

    /** modifier.background(color). */
    @JvmStatic
    fun f(color: Any?, modifier: Modifier): Modifier = modifier.background(ComposeHelpers.colorOf(color))

    /** modifier.clickable(enabled, onClickLabel, onClick); mask bits 1, 2 keep the defaults. */
    @JvmStatic
    fun k(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(
            enabled = if (mask and 1 == 0) enabled else true,
            onClickLabel = if (mask and 2 == 0) onClickLabel else null,
            role = null as Role?,
            onClick = onClick,
        )
}

private const val DefaultAlpha = 1.0f
