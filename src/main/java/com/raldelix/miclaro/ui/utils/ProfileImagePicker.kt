/*
 * Lets MyProfileFragment ask the system photo picker for one image and get its Uri back. The
 * launcher is registered when the picker is constructed. pickImage stores the success callback and
 * launches an image-only request. Both the launcher result and onImageResult send a non-null Uri
 * to onImageSelected and a null result to onImageSelectionFailed.
 */
package com.raldelix.miclaro.ui.utils

import android.net.Uri
import com.raldelix.miclaro.ui.fragments.MyProfileFragment

class ProfileImagePicker(
    fragment: MyProfileFragment
) {
    private var onImageSelected: ((Uri) -> Unit)? = null
    private var onImageSelectionFailed: (() -> Unit)? = null
    /**
     * registerForActivityResult runs during construction, so the picker must be created before the
     * fragment reaches the started state.
     */
    private val pickMedia = fragment.registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            onImageSelected?.invoke(uri)
        } else {
            onImageSelectionFailed?.invoke()
        }
    }

    fun pickImage(onImageSelected: (Uri) -> Unit) {
        // Each call replaces the stored callback, so only the latest request's callback receives a
        // result.
        this.onImageSelected = onImageSelected
        pickMedia.launch(
            androidx.activity.result.PickVisualMediaRequest.Builder().apply {
                setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly)
            }.build()
        )
    }

    companion object {
        /** Delivers a picked image (or its absence) to the picker's current callbacks. */
        fun onImageResult(picker: ProfileImagePicker, uri: Uri?) {
            if (uri != null) {
                picker.onImageSelected?.invoke(uri)
            } else {
                picker.onImageSelectionFailed?.invoke()
            }
        }
    }
}
