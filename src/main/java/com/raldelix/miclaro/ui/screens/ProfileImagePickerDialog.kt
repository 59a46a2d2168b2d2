package com.raldelix.miclaro.ui.screens

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import com.raldelix.miclaro.presentation.viewmodels.MyProfileUiState as UiState
import com.raldelix.miclaro.ui.theme.AppComposeColors as AppColors
import com.bumptech.glide.ComposeHelpers

/**
 * For selecting the image for the profile picture
 * @param profileImageBitmap Current profile image as bitmap
 * @param selectedImageUri URI of the selected image
 * @param uiState Current UI state
 * @param onDismiss Action to be executed when the dialog is closed
 * @param onCameraClicked Action for taking a photo with camera
 * @param onGalleryClicked Action for selecting from gallery
 * @param onImageRemoved Action for removing current image
 */
class ProfileImagePickerDialog(
    val profileImageBitmap: Bitmap?,
    val selectedImageUri: Uri?,
    val uiState: UiState,
    val onDismiss: () -> Unit,
    val onCameraClicked: () -> Unit,
    val onGalleryClicked: () -> Unit,
    val onImageRemoved: () -> Unit
) : Function2<Composer, Int, Unit> {
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(composer: Composer, unchanged: Int) {
        // Parsed as (unchanged and 0xb) != 2: the sheet is composed unless those bits equal 2 and
        // the composer allows skipping.
        if (unchanged and 0xb != 2 || !composer.skipping) {
            // Bottom sheet implementation
            composer.startReplaceableGroup(952882984)

            // Dismiss callback is rebuilt only when onDismiss changed or nothing was remembered
            // yet, so the sheet gets the same instance across recompositions.
            val dismissChanged = composer.changed(this@ProfileImagePickerDialog.onDismiss)
            val _onDismiss = onDismiss
            var dismissAction = composer.rememberedValue()
            if (dismissChanged || dismissAction == Composer.Empty) {
                dismissAction = DismissCallback(_onDismiss)
                composer.updateRememberedValue(dismissAction)
            }

            // The group opened above must close before ModalBottomSheet so the remembered slot
            // stays inside it.
            composer.endReplaceableGroup()
            // Only the top corners are rounded (16dp); the sheet content receives the raw
            // onDismiss, not the remembered wrapper.
            ComposeHelpers.invokeComposable(composer) {
            ModalBottomSheet(
                onDismissRequest = dismissAction as Function0<Unit>,
                modifier = androidx.compose.ui.Modifier.Companion.fillMaxWidth(1.0F),
                shape = RoundedCornerShape(
                    16.0F.dp,
                    16.0F.dp,
                    0.0F.dp,
                    0.0F.dp
                ),
                containerColor = AppColors.white,
                content = androidx.compose.runtime.internal.rememberComposableLambda(
                    -2026259614,
                    ProfileSheetFactory(
                        profileImageBitmap = profileImageBitmap,
                        selectedImageUri = selectedImageUri,
                        uiState = uiState,
                        onCameraClicked = onCameraClicked,
                        onGalleryClicked = onGalleryClicked,
                        onImageRemoved = onImageRemoved,
                        onDismiss = onDismiss
                    ),
                    composer
                )
            )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
