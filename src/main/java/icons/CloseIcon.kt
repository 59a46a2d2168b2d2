package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The close ("X") icon of dialog headers: Material's filled Close icon.
 */
object CloseIcon {
    fun vector(): ImageVector = Icons.Filled.Close
}
