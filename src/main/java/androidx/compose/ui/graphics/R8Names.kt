@file:Suppress("ClassName")

package androidx.compose.ui.graphics

/*
 * The graphics names of the shrunk build that the Java theme classes call. They hold colours as
 * their packed longs (the value of Color).
 */

/** The Color factories, packed. */
object j0_2 {
    /** Color(0xAARRGGBB). */
    @JvmStatic
    fun c(argb: Long): Long = Color(argb).value.toLong()

    /** Color(argb int). */
    @JvmStatic
    fun b(argb: Int): Long = Color(argb).value.toLong()
}
