package com.raldelix.miclaro.utilities

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.bumptech.glide.ComposeHelpers
import com.raldelix.miclaro.presentation.viewmodels.BiometricDialogState
import com.raldelix.miclaro.presentation.viewmodels.InfoBox
import com.raldelix.miclaro.presentation.viewmodels.OtpUiState
import com.raldelix.miclaro.presentation.viewmodels.UiState2
import com.raldelix.miclaro.ui.composables.BiometricConfirmDialog
import com.raldelix.miclaro.ui.composables.SimCardOtpForm

/* Lowered (composer passed by hand) composables that the compiled screen lambdas call by these names. */

/** The biometric-login confirmation dialog of the profile screen. */
@Suppress("UNUSED_PARAMETER")
fun BiometricDialog(
    biometricDialogState: BiometricDialogState?,
    onConfirm: (String, String) -> Unit,
    onDismiss: () -> Unit,
    uiState: UiState2,
    composer: Composer?,
    changed: Int
) {
    ComposeHelpers.invokeComposable(composer) {
        BiometricConfirmDialog(biometricDialogState, onConfirm, onDismiss, uiState)
    }
}

/**
 * The header of an info box: its image (the url, with imageResId while it loads or when it fails)
 * paddingTop below the top and height tall, then its title and, when showSubtitle, its content.
 * Bits 1 and 2 of defaultFlags leave paddingTop (16) and height (120) at their defaults; bit 3
 * leaves showSubtitle true.
 */
@Suppress("UNUSED_PARAMETER")
fun InfoBoxHeader(
    box: InfoBox,
    paddingTop: Float,
    height: Float,
    showSubtitle: Boolean,
    composer: Composer?,
    changed: Int,
    defaultFlags: Int
) {
    val top = if (defaultFlags and 2 != 0) 16f else paddingTop
    val tall = if (defaultFlags and 4 != 0) 120f else height
    val subtitle = if (defaultFlags and 8 != 0) true else showSubtitle
    ComposeHelpers.invokeComposable(composer) {
        Column(Modifier.fillMaxWidth().padding(top = top.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            val placeholder = if (box.imageResId != 0) painterResource(box.imageResId) else null
            AsyncImage(
                model = box.url.ifEmpty { null },
                contentDescription = box.title,
                modifier = Modifier.height(tall.dp),
                placeholder = placeholder,
                error = placeholder,
                fallback = placeholder
            )
            box.title?.let {
                Text(it, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center, modifier = Modifier.padding(top = 12.dp))
            }
            if (subtitle) {
                box.content?.let {
                    Text(it, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center, modifier = Modifier.padding(top = 4.dp))
                }
            }
        }
    }
}

/** A content area still loading: a spinner in the middle of the given modifier's space. */
@Suppress("UNUSED_PARAMETER")
fun ModifiedContent(modifier: Modifier, composer: Composer?, changed: Int, default: Int) {
    ComposeHelpers.invokeComposable(composer) {
        Box(if (default and 1 != 0) Modifier.fillMaxWidth() else modifier, contentAlignment = Alignment.Center) {
            CircularProgressIndicator(Modifier.size(40.dp))
        }
    }
}

/** The SIM-card validation code form (digit fields, disclaimer, continue button). */
@Suppress("UNUSED_PARAMETER")
fun OtpInputForm(
    modifier: Modifier?,
    focusRequesters: List<FocusRequester>,
    state: OtpUiState,
    onAction: (Any?) -> Any?,
    onValidate: () -> Any?,
    composer: Composer?,
    changed: Int,
    default: Int
) {
    ComposeHelpers.invokeComposable(composer) {
        SimCardOtpForm(
            if (default and 1 == 0 && modifier != null) modifier else Modifier,
            focusRequesters, state, onAction, onValidate
        )
    }
}
