@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ClassName", "FunctionName")

package androidx.compose.ui.graphics

import androidx.compose.ui.geometry.Rect
import com.bumptech.glide.ComposeHelpers

/*
 * The graphics names of the shrunk build. The Java theme classes hold colours as their packed
 * longs (the value of Color); the getters here give Colors.
 */

/** Color's companion getters and copy. */
object g0_2 {
    @JvmStatic
    fun d(): Color = Color.Gray

    @JvmStatic
    fun f(): Color = Color.Transparent

    @JvmStatic
    fun h(): Color = Color.White

    /** color.copy(alpha = alpha). */
    @JvmStatic
    fun j(color: Any?, alpha: Float): Color = ComposeHelpers.colorOf(color).copy(alpha = alpha)
}

fun Color.Companion.d(): Color = Gray

fun Color.Companion.f(): Color = Transparent

fun Color.Companion.h(): Color = White

/** The Color factories and toArgb. */
object j0_2 {
    /** Color(0xAARRGGBB). */
    @JvmStatic
    fun c(argb: Long): Long = Color(argb).value.toLong()

    /** Color(argb int). */
    @JvmStatic
    fun b(argb: Int): Long = Color(argb).value.toLong()

    @JvmStatic
    fun i(color: Long): Int = Color(color.toULong()).toArgb()
}

/** SolidColor(color). */
fun h2_2(color: Any?): SolidColor = SolidColor(ComposeHelpers.colorOf(color))

typealias i_2 = ImageBitmap

fun ImageBitmap.c(): Int = height

fun ImageBitmap.d(): Int = width

/** The graphics-layer scope, with its setters under the shrunk build's names. */
typealias z1_2 = GraphicsLayerScope

fun GraphicsLayerScope.d0(value: Float) {
    scaleX = value
}

fun GraphicsLayerScope.e0(value: Float) {
    scaleY = value
}

fun GraphicsLayerScope.G(value: Float) {
    alpha = value
}

fun GraphicsLayerScope.l0(transformOrigin: Long) {
    this.transformOrigin = TransformOrigin(transformOrigin)
}

/** TransformOrigin.Center, packed. */
object q2_2 {
    @JvmStatic
    fun a(): Long = TransformOrigin.Center.packedValue
}

/** Rect.toAndroidRect(). */
object x0_2 {
    @JvmStatic
    fun o(rect: Rect): android.graphics.Rect = rect.toAndroidRect()
}
