package com.raldelix.miclaro.utilities

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.bumptech.glide.ComposeHelpers
import com.raldelix.designsystem.composables.TextItemRow
import com.raldelix.miclaro.presentation.viewmodels.ProfileViewModel

/*
 * Pieces of the secured-device options list and of the lite login's profile prompt, for the lowered
 * screen lambdas that call them through StringUtils, composed with the caller's composer.
 */
object OptionPieces {

    /** One option of the validation options list: its text in a clickable row that runs [onClick]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun OptionItem(text: String, onClick: () -> Any?, composer: Composer?, changed: Int, defaults: Int) {
        ComposeHelpers.invokeComposable(composer) { TextItemRow(text) { onClick() } }
    }

    /**
     * The lite login's profile prompt (ProfileScreen) of [viewModel]: register or close the session.
     * Bit 1 of [defaults]: no modifier given.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun LiteLoginNumberContent(viewModel: ProfileViewModel, modifier: Modifier?, composer: Composer?, changed: Int, defaults: Int) {
        val m = if (defaults and 2 != 0 || modifier == null) Modifier else modifier
        ComposeHelpers.invokeComposable(composer) { ProfileScreen(viewModel, m) }
    }
}
