@file:Suppress("ClassName")

package k

import com.bumptech.glide.ComposeHelpers
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** The shrunk build's name for the shape factories of androidx.compose.foundation.shape. */
object f_2 {
    /** RoundedCornerShape(radius), in dp. */
    @JvmStatic
    fun a(radius: Any): RoundedCornerShape = RoundedCornerShape(ComposeHelpers.dpOf(radius))

    @JvmStatic
    fun c(): RoundedCornerShape = CircleShape
}
