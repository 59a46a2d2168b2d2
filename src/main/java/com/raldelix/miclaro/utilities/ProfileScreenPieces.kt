/*
 * Profile tab pieces: the sections column, the photo source choices and the image picker sheet,
 * each either a @Composable or a forwarder that runs one inside ComposeHelpers.invokeComposable
 * with the lowered caller's composer. ImageSourcePicker settles the modifier default before
 * calling ImageSourceChoices, which reads its texts from the view model's state flow.
 * ImagePickerDialog composes the picker sheet only while show is true.
 */
package com.raldelix.miclaro.utilities

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bumptech.glide.ComposeHelpers
import com.raldelix.miclaro.presentation.viewmodels.MyProfileUiState
import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel
import com.raldelix.miclaro.ui.screens.ProfileImagePickerDialog

/*
 * The profile tab's pieces that the lowered screen lambdas call through AppUtils, composed with the
 * caller's composer.
 */
object ProfileScreenPieces {

    /** The profile's sections, where a tap on the profile image runs [onClick]. */
    @Composable
    fun ProfileUiStateContent(uiState: MyProfileUiState, onClick: () -> Unit) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The caller's onClick becomes ProfileSections' onImageClicked, so it runs only for
            // taps on the profile image.
            ProfileSections(uiState, onImageClicked = onClick)
        }
    }

    /** The photo source choices of [viewModel]'s state: its title, take a photo, pick from the gallery. */
    @Composable
    fun ImageSourceChoices(
        viewModel: MyProfileViewModel,
        onGalleryClicked: () -> Unit,
        onCameraClicked: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Collecting the state makes the picker title and option texts recompose when the view
        // model updates them.
        val uiState by viewModel.uiState.collectAsState()
        // The caller's modifier comes first; full width and 16 dp padding are always added after
        // it.
        Column(modifier = modifier.fillMaxWidth().padding(16.dp)) {
            Text(uiState.imagePickerTitle, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            // Clickable comes before the vertical padding, so the padded space above and below
            // each label is part of its tap area; the camera option comes first.
            Text(
                uiState.imagePickerTakePhotoText,
                modifier = Modifier.fillMaxWidth().clickable(onClick = onCameraClicked).padding(vertical = 12.dp)
            )
            Text(
                uiState.imagePickerGalleryText,
                modifier = Modifier.fillMaxWidth().clickable(onClick = onGalleryClicked).padding(vertical = 12.dp)
            )
        }
    }

    /** [ImageSourceChoices] for lowered callers (ImagePickerContent); bit 0 of [defaults]: no modifier given. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun ImageSourcePicker(
        viewModel: MyProfileViewModel,
        onGalleryClicked: () -> Unit,
        onCameraClicked: () -> Unit,
        modifier: Modifier?,
        composer: Composer?,
        changed: Int,
        defaults: Int
    ) {
        // Either signal selects the default. For example, defaults 1 with a modifier given still
        // yields Modifier, and defaults 0 with a null modifier does too.
        val m = if (defaults and 1 != 0 || modifier == null) Modifier else modifier
        ComposeHelpers.invokeComposable(composer) { ImageSourceChoices(viewModel, onGalleryClicked, onCameraClicked, m) }
    }

    /** The profile image sheet (ProfileImagePickerDialog) while [show] is set; nothing otherwise. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun ImagePickerDialog(
        show: Boolean,
        onDismiss: () -> Unit,
        onGalleryClicked: () -> Unit,
        onCameraClicked: () -> Unit,
        selectedImageUri: Uri?,
        profileImageBitmap: Bitmap?,
        onImageRemoved: () -> Unit,
        uiState: MyProfileUiState,
        composer: Composer,
        changed: Int
    ) {
        // The lambda is run even when show is false; then it simply emits nothing.
        ComposeHelpers.invokeComposable(composer) {
            if (show) {
                // The call returns a function of (Composer, Int), which is invoked at once with
                // the composer current in this lambda and changed flags 0.
                ProfileImagePickerDialog(
                    profileImageBitmap = profileImageBitmap,
                    selectedImageUri = selectedImageUri,
                    uiState = uiState,
                    onDismiss = onDismiss,
                    onCameraClicked = onCameraClicked,
                    onGalleryClicked = onGalleryClicked,
                    onImageRemoved = onImageRemoved
                ).invoke(currentComposer, 0)
            }
        }
    }
}
