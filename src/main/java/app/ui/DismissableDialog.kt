package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bumptech.glide.ComposeHelpers
import com.raldelix.miclaro.presentation.viewmodels.DeviceSavedUiState

/**
 * Pieces of the secured-device "device saved" screen (lowered composables merged under this
 * name): the top bar title and the finish button. Both run under the caller's composer.
 */
@Suppress("UNUSED_PARAMETER")
object DismissableDialog {

    /** The screen title, on one line and cut with an ellipsis when too long. */
    @JvmStatic
    fun Title(titleText: String, composer: Composer?, changed: Int) {
        ComposeHelpers.invokeComposable(composer) {
            Text(
                text = titleText,
                style = MaterialTheme.typography.titleLarge,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }

    /** The finish button with the state's finishButtonText; a tap calls onFinishButtonClick. */
    @JvmStatic
    fun FinishButton(state: DeviceSavedUiState, onFinishButtonClick: () -> Any?, composer: Composer?, changed: Int) {
        ComposeHelpers.invokeComposable(composer) {
            Button(
                onClick = { onFinishButtonClick() },
                enabled = !state.isInitialLoading,
                modifier = Modifier.fillMaxWidth().padding(16.dp)
            ) {
                Text(text = state.finishButtonText ?: "")
            }
        }
    }
}
