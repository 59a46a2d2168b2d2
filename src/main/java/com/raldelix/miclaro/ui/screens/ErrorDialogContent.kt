/*
 * Recomposition wrapper that re-invokes AppUtils.ErrorDialog with the visibility flag, message,
 * dismiss callback and changed flags captured from an earlier call.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.raldelix.miclaro.ui.composables.MiClaroLowered as AppUtils
import kotlin.jvm.internal.Lambda

class ErrorDialogContent(
    private val showErrorDialog: Boolean,
    private val errorMessage: String?,
    private val onDismiss: () -> Unit,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // The incoming flags are ignored. The stored changed value is forwarded with bit 0 set, so
        // 4 becomes 5.
        AppUtils.ErrorDialog(showErrorDialog, errorMessage, onDismiss, composer, updateChangedFlags(changed or 1))
    }
}
