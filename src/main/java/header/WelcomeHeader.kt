/*
 * Lays out the greeting as a padded row whose image and text column are centred vertically. It
 * also adds a second overload that takes a composer, a changed mask and a default mask, and
 * forwards to the composable through ComposeHelpers.invokeComposable, choosing which modifier to
 * pass on.
 */
package header

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bumptech.glide.ComposeHelpers

/** The home greeting: the icon, then the hello text over the user's name in bold. */
@Composable
@JvmName("WelcomeHeaderComposable")
fun WelcomeHeader(iconId: Int, helloText: String, userName: String, modifier: Modifier = Modifier) {
    Row(modifier = modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // A null content description marks the image as decorative, so accessibility services read
        // only the two texts.
        Image(painterResource(iconId), contentDescription = null, modifier = Modifier.size(40.dp))
        Column(Modifier.padding(start = 12.dp)) {
            Text(helloText, style = MaterialTheme.typography.bodyLarge)
            Text(userName, style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold))
        }
    }
}

/** Lowered form of [WelcomeHeader]; bit 3 of default leaves the modifier at its default. */
@Suppress("UNUSED_PARAMETER")
fun WelcomeHeader(
    iconId: Int, helloText: String, userName: String, modifier: Modifier,
    composer: Composer?, changed: Int, default: Int
) {
    ComposeHelpers.invokeComposable(composer) {
        // Kotlin's infix and binds tighter than !=, so the test is (default and 8) != 0. With
        // default 8 or 9 the plain Modifier is passed; with default 0 or 1 the caller's modifier
        // is passed.
        WelcomeHeader(iconId, helloText, userName, if (default and 8 != 0) Modifier else modifier)
    }
}
