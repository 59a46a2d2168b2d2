/*
 * Builds the profile header (round image, names, logout) as Compose content, plus two forwarders
 * that run that content inside ComposeHelpers.invokeComposable with the composer a lowered caller
 * passes in. The forwarders turn the callers' Any?-returning callbacks into Unit lambdas and drop
 * their results. ProfileHeaderContent places ProfileImageContent in its first row, so both entry
 * points draw the image the same way. What is shown depends on MyProfileUiState: empty URL,
 * username or logout text and a zero placeholder id each hide or swap a part.
 */
package com.raldelix.miclaro.utilities

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.bumptech.glide.ComposeHelpers
import com.raldelix.miclaro.presentation.viewmodels.MyProfileUiState

/*
 * The profile header (image, customer name and user name, logout) and its image, for the lowered
 * screen lambdas that call them through AppUtils, composed with the caller's composer.
 */
object ProfileHeaderPieces {

    /**
     * The round profile image: the chosen bitmap when there is one, else the state's icon URL (its
     * placeholder while loading), else the placeholder, else the customer's initial. A tap runs
     * [onProfileImageClicked].
     */
    @Composable
    fun ProfileImageContent(uiState: MyProfileUiState, profileImageBitmap: Bitmap?, onProfileImageClicked: () -> Unit) {
        // Clipping comes before clickable, so the tap ripple is drawn inside the 72 dp circle, and
        // the centred alignment places the initial when that fallback shows.
        Box(
            modifier = Modifier
                .size(72.dp)
                .clip(CircleShape)
                .clickable(onClick = onProfileImageClicked),
            contentAlignment = Alignment.Center
        ) {
            // A placeholder id of 0 stands for no resource here; each use checks it first, because
            // painterResource needs a real resource id.
            val placeholder = uiState.userIconPlaceholderId
            // The branches are tried in order. With a bitmap and a URL both present, the bitmap
            // wins. With no bitmap, an empty URL and id 0, the initial shows, and an empty
            // customer name gives an empty circle because take(1) of "" is "".
            when {
                // The picked bitmap is cropped to fill the circle, and editUserIconLabel serves as
                // the description in every image branch.
                profileImageBitmap != null -> Image(
                    bitmap = profileImageBitmap.asImageBitmap(),
                    contentDescription = uiState.editUserIconLabel,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
                // The placeholder painter is shown only while the URL loads, and only when the id
                // is non-zero; otherwise nothing shows until the load ends.
                uiState.userIconUrl.isNotEmpty() -> AsyncImage(
                    model = uiState.userIconUrl,
                    contentDescription = uiState.editUserIconLabel,
                    placeholder = if (placeholder != 0) painterResource(placeholder) else null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
                // No contentScale is given, so the placeholder keeps the default fit scaling,
                // unlike the cropped bitmap and URL images.
                placeholder != 0 -> Image(
                    painter = painterResource(placeholder),
                    contentDescription = uiState.editUserIconLabel,
                    modifier = Modifier.fillMaxSize()
                )
                else -> Text(uiState.customerName.take(1).uppercase(), fontSize = 28.sp, fontWeight = FontWeight.Bold)
            }
        }
    }

    /** The header: the profile image, the customer's name and user name, and the logout button. */
    @Composable
    fun ProfileHeaderContent(
        uiState: MyProfileUiState,
        onLogout: () -> Unit,
        profileImageBitmap: Bitmap?,
        onProfileImageClicked: () -> Unit
    ) {
        // The 8 dp spacing separates the image-and-names row from the logout button below it.
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                ProfileImageContent(uiState, profileImageBitmap, onProfileImageClicked)
                Column {
                    // The customer name is always drawn, even when empty, while the username line
                    // below is dropped when empty.
                    Text(uiState.customerName, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    if (uiState.customerUsername.isNotEmpty()) {
                        Text(uiState.customerUsername)
                    }
                }
            }
            // A state with an empty logout text shows no logout button at all, so onLogout can't
            // be reached.
            if (uiState.logoutButtonText.isNotEmpty()) {
                TextButton(onClick = onLogout, modifier = Modifier.fillMaxWidth()) { Text(uiState.logoutButtonText) }
            }
        }
    }

    /** [ProfileHeaderContent] for lowered callers (ProfileHeaderLambda). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun ProfileHeader(
        uiState: MyProfileUiState,
        onLogout: () -> Any?,
        profileImageBitmap: Bitmap?,
        onProfileImageClicked: () -> Any?,
        composer: Composer?,
        changed: Int
    ) {
        // The changed flags are not used; the wrapping lambdas call the callbacks and throw away
        // what they return.
        ComposeHelpers.invokeComposable(composer) {
            ProfileHeaderContent(uiState, { onLogout() }, profileImageBitmap, { onProfileImageClicked() })
        }
    }

    /** [ProfileImageContent] for lowered callers (ProfileImageContent). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun ProfileImage(
        uiState: MyProfileUiState,
        profileImageBitmap: Bitmap?,
        onProfileImageClicked: () -> Any?,
        composer: Composer?,
        changed: Int
    ) {
        // Same adaptation as ProfileHeader: the Any? result of onProfileImageClicked is dropped so
        // it fits the Unit click callback.
        ComposeHelpers.invokeComposable(composer) {
            ProfileImageContent(uiState, profileImageBitmap) { onProfileImageClicked() }
        }
    }
}
