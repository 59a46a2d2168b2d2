/*
 * Recomposition wrapper that re-invokes f_2.securedDeviceValidationScreen. It reuses the
 * ValidationViewModel, validation type, value, continue callback and Compose flags captured when
 * it was built.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.bumptech.glide.f_2
import com.raldelix.miclaro.presentation.viewmodels.ValidationViewModel
import requests.SecuredDeviceLogRequest
import kotlin.jvm.internal.Lambda

class ValidationFieldContent(
    private val viewModel: ValidationViewModel,
    private val validationType: String,
    private val value: String,
    private val onContinueButtonPressed: (SecuredDeviceLogRequest) -> Unit,
    private val changed: Int,
    private val default: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The flags argument is ignored. The stored changed value gets bit 0 set, so 2 becomes 3,
        // and the default mask passes through unchanged.
        f_2.securedDeviceValidationScreen(viewModel, validationType, value, onContinueButtonPressed, composer, updateChangedFlags(changed or 1), default)
    }
}
