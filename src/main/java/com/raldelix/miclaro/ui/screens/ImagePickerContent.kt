/*
 * Recomposition wrapper that re-runs AppUtils.ImageSourcePicker for a MyProfileViewModel. It
 * reuses the gallery and camera callbacks, modifier and Compose flags captured from the first
 * call.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel
import com.raldelix.miclaro.utilities.AppUtils
import kotlin.jvm.internal.Lambda

class ImagePickerContent(
    private val viewModel: MyProfileViewModel,
    private val onGalleryClicked: () -> Unit,
    private val onCameraClicked: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // The passed flags are ignored. The stored changed value gets bit 0 set, so 8 becomes 9,
        // and the stored default mask is forwarded unchanged.
        AppUtils.ImageSourcePicker(viewModel, onGalleryClicked, onCameraClicked, modifier, composer, updateChangedFlags(changed or 1), default)
    }
}
