/*
 * Stores every argument of CredentialsDialog and calls it again with them each time it is invoked
 * with a composer.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class ImageConfirmDialogWrapper(
    private val content: (Composer?, Int) -> Any?,
    private val confirmButtonText: String,
    private val onConfirmButtonClick: () -> Any?,
    private val cancelButtonText: String,
    private val onCancelButtonClick: () -> Any?,
    private val imageUrl: String,
    private val isLoading: Boolean,
    private val changed: Int,
    private val defaults: Int,
) : Lambda<Any?>(2), (Composer?, Int) -> Any? {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ): Any {
        // Uses the stored changed value ORed with 1 rather than the invoke parameter, so the low
        // bit is always set; for example, a stored 6 becomes 7 before g3_2.a.
        CredentialsDialog(
            content,
            confirmButtonText,
            onConfirmButtonClick,
            cancelButtonText,
            onCancelButtonClick,
            imageUrl,
            isLoading,
            composer,
            g3_2.a(this.changed or 1),
            defaults
        )
        return Unit
    }
}
