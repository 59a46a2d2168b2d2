package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bumptech.glide.ComposeHelpers
import com.raldelix.miclaro.presentation.viewmodels.CmsContentViewModel2

/**
 * The top spacer of the image confirm dialog: as tall as [IconCircleOffset], so the content clears
 * the icon drawn over the card's top edge (as in ImageDialogContent).
 */
val ContentTopSpacing = IconCircleOffset

/** The dimensions of ConfirmationDialogs.kt under the names the lowered dialogs use, in dp. */
object ConfirmationDialogs {
    /** The dialog card's corner radius, 16 dp. */
    val dialogCornerRadius = 16.dp

    /** Half the icon's outer circle (108 / 2 = 54 dp): the top spacer under the icon. */
    val iconCircleOffset = IconCircleOffset

    /** 48 dp. */
    val buttonHeight = ButtonHeight

    /** 12 dp between the two buttons. */
    val buttonSpacing = ButtonSpacing

    /** The text style of the dialog's cancel button (see [cancelButtonTextStyle]). */
    val buttonTextStyle get() = cancelButtonTextStyle

    /** The lowered form of [com.raldelix.miclaro.ui.screens.DialogIcon]: composes it with the caller's composer. */
    @JvmStatic
    fun DialogIcon(modifier: Modifier, imageUrl: String?, composer: Composer?, changed: Int, default: Int) {
        ComposeHelpers.invokeComposable(composer) { com.raldelix.miclaro.ui.screens.DialogIcon(modifier, imageUrl.orEmpty()) }
    }

    /**
     * The lowered form of [com.raldelix.miclaro.ui.screens.DialogHeader]: the centred title and
     * subtitle; bit 0 of [default] (or a null modifier) keeps the default modifier.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun DialogHeader(modifier: Modifier?, title: String?, subTitle: String?, composer: Composer?, changed: Int, default: Int) {
        val m = if (default and 1 != 0 || modifier == null) Modifier else modifier
        ComposeHelpers.invokeComposable(composer) {
            com.raldelix.miclaro.ui.screens.DialogHeader(m, title.orEmpty(), subTitle.orEmpty())
        }
    }

    /** The lowered form of [com.raldelix.miclaro.ui.screens.RegisterPrompt]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun RegisterPrompt(viewModel: CmsContentViewModel2, composer: Composer?, changed: Int) {
        ComposeHelpers.invokeComposable(composer) { com.raldelix.miclaro.ui.screens.RegisterPrompt(viewModel) }
    }
}

/** Button text content of the image dialog's confirm button. */
fun ConfirmAction3(confirmButtonText: String?) = ConfirmButtonContent(confirmButtonText.orEmpty())

/** Button text content of the image dialog's cancel button. */
fun CreditCardItemContent1(cancelButtonText: String?) = CancelButtonContent(cancelButtonText.orEmpty())
