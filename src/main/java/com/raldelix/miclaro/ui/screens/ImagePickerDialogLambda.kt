/*
 * Keeps the inputs of one AppUtils.ImagePickerDialog call and repeats that call on each
 * invocation: the visibility flag, the selected Uri and profile Bitmap, the gallery, camera,
 * dismiss and remove callbacks, and a UiState2.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.screens

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.raldelix.miclaro.presentation.viewmodels.UiState2
import com.raldelix.miclaro.utilities.AppUtils
import kotlin.jvm.internal.Lambda

class ImagePickerDialogLambda(
    private val showImagePickerDialog: Boolean,
    private val onDismiss: Function0<Unit>,
    private val onGalleryClicked: Function0<Unit>,
    private val onCameraClicked: Function0<Unit>,
    private val selectedImageUri: Uri?,
    private val profileImageBitmap: Bitmap?,
    private val onImageRemoved: Function0<Unit>,
    private val uiState: UiState2,
    private val changed: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed2: Int) {
        // selectedImageUri and profileImageBitmap may be null and are handed over as they are, and
        // the captured changed value goes out with bit 0 set, so the dialog recomposes.
        AppUtils.ImagePickerDialog(
            showImagePickerDialog,
            onDismiss,
            onGalleryClicked,
            onCameraClicked,
            selectedImageUri,
            profileImageBitmap,
            onImageRemoved,
            uiState,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
