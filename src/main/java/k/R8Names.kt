@file:Suppress("ClassName")

package k

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** The shrunk build's name for the shape factories of androidx.compose.foundation.shape. */
object f_2 {
    /** RoundedCornerShape(radius), in dp. */
    @JvmStatic
    fun a(radius: Number): RoundedCornerShape = RoundedCornerShape(radius.toFloat().dp)

    @JvmStatic
    fun c(): RoundedCornerShape = CircleShape
}
