package shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The shapes of the app's cards, buttons, dialogs and round images. */
object AppShapes {
    /** The round clip of the subscription and service images. */
    @JvmStatic
    val roundedShape: Shape = CircleShape

    /** The round surface behind a subscription image. */
    @JvmStatic
    fun surfaceShape(): Shape = CircleShape

    /** Rounded corners of the given size in dp. */
    @JvmStatic
    fun roundedCorners(cornerSize: Int): Shape = RoundedCornerShape(cornerSize.dp)

    /** Rounded corners of the given size in dp. */
    @JvmStatic
    fun roundedCorner(cornerSize: Float): Shape = RoundedCornerShape(cornerSize.dp)

    /** Rounded corners of the given size in dp. */
    @JvmStatic
    fun cornerShape(cornerSize: Int): Shape = RoundedCornerShape(cornerSize.dp)
}
