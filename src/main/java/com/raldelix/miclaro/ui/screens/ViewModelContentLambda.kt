/*
 * Replays ConfirmationDialogs.RegisterPrompt with the captured view model, passing changed through
 * g3_2.a with its lowest bit set; for example, changed = 0 becomes 1.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import com.raldelix.miclaro.presentation.viewmodels.CmsContentViewModel2
import kotlin.jvm.internal.Lambda

class ViewModelContentLambda(
    private val viewModel: CmsContentViewModel2,
    private val changed: Int,
) : Lambda<Any?>(
    2
),
    Function2<Any?, Any?, Any?> {
    operator fun invoke(composer: Composer?, n: Int) {
        ConfirmationDialogs.RegisterPrompt(viewModel, composer, androidx.compose.runtime.g3_2.a(changed or 1))
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The Function2 entry only casts and forwards its arguments, and always returns Unit.
        invoke(p1 as Composer?, (p2 as Number).toInt())
        return Unit
    }
}
