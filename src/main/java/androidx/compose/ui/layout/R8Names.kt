@file:Suppress("ClassName")

package androidx.compose.ui.layout

object n_2 {
    /** ContentScale.Fit. */
    @JvmStatic
    fun b(): ContentScale = ContentScale.Fit
}
