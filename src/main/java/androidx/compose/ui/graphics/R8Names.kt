@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ClassName", "FunctionName")

package androidx.compose.ui.graphics

import androidx.compose.ui.geometry.Rect

/*
 * The graphics names of the shrunk build. Colours travel as their packed longs (the value of
 * Color), as the compiled code holds them.
 */

/** Color's companion getters and copy. */
object g0_2 {
    @JvmStatic
    fun d(): Long = Color.Gray.value.toLong()

    @JvmStatic
    fun f(): Long = Color.Transparent.value.toLong()

    @JvmStatic
    fun h(): Long = Color.White.value.toLong()

    /** color.copy(alpha = alpha). */
    @JvmStatic
    fun j(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}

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
fun h2_2(color: Long): SolidColor = SolidColor(Color(color.toULong()))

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

/** android.graphics.Rect.toComposeRect(). */
object x0_2 {
    @JvmStatic
    fun o(rect: android.graphics.Rect): Rect = rect.toComposeRect()
}
