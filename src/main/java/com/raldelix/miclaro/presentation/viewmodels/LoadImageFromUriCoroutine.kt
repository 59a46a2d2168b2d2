/*
 * Decodes a picked image URI, then either records a load error in the UI state or passes the
 * decoded value on to updateProfileImage.
 */
package com.raldelix.miclaro.presentation.viewmodels

import android.graphics.Bitmap
import android.net.Uri
import com.raldelix.miclaro.R
import kotlinx.coroutines.flow.update

suspend fun MyProfileViewModel.loadImageFromUri(uri: Uri) {
    val result = decodeImageUri(uri)
    // A null exception message is passed as null into the formatted error string.
    if (result.isFailure) {
        _uiState.update {
            it.copy(
                isImageLoadError = true,
                uriImageLoadError = context.getString(R.string.uri_image_load_error, result.exceptionOrNull()?.message)
            )
        }
        // Returning here keeps updateProfileImage from running after a failed decode.
        return
    }
    // Reached only on success, where getOrNull returns the decoded value.
    updateProfileImage(uri, result.getOrNull())
}

/** The coroutine body that loads the profile image from uri for viewModel. */
fun LoadImageFromUriCoroutine(viewModel: MyProfileViewModel, uri: Uri): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { viewModel.loadImageFromUri(uri) }
