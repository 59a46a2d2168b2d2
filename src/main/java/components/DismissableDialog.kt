/*
 * Each piece runs its Compose content through ComposeHelpers.invokeComposable with the caller's
 * composer, and neither reads changed. The body is a full-size column whose weighted inner column
 * takes all the height the button leaves, centring either a spinner or the header message. A
 * single flag, isInitialLoading, picks the spinner and also disables the button, so the user
 * cannot finish before the texts have arrived. Null texts from the state are drawn as empty
 * strings rather than skipped.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bumptech.glide.ComposeHelpers
import com.raldelix.miclaro.presentation.viewmodels.DeviceSavedUiState

/**
 * Pieces of the secured-device "device saved" screen (lowered composables merged under this
 * name), run under the caller's composer.
 */
@Suppress("UNUSED_PARAMETER")
object DismissableDialog {

    /** The screen title, on one line and cut with an ellipsis when too long. */
    @JvmStatic
    fun titleContent(titleText: String, composer: Composer?, changed: Int) {
        // The content joins the caller's composition through its composer; changed is not
        // forwarded.
        ComposeHelpers.invokeComposable(composer) {
            Text(
                text = titleText,
                style = MaterialTheme.typography.titleLarge,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }

    /**
     * The body: the saved-device message centred, a loader while the texts load, and the finish
     * button at the bottom calling onFinish.
     */
    @JvmStatic
    fun deviceSavedContent(state: DeviceSavedUiState, onFinish: () -> Unit, composer: Composer?, changed: Int) {
        ComposeHelpers.invokeComposable(composer) {
            // With SpaceBetween and a weighted first child, the weight takes all free space, which
            // pushes the button to the bottom edge.
            Column(
                modifier = Modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // weight(1f) gives this column every pixel the button does not use, so centring
                // here means centring in the space above the button.
                Column(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // While initial loading is true only the spinner is drawn; the message appears
                    // once it turns false.
                    if (state.isInitialLoading) {
                        CircularProgressIndicator()
                    } else {
                        // A null header message draws as empty text, so the column keeps its
                        // layout.
                        Text(
                            text = state.transactionHeaderMessage ?: "",
                            style = MaterialTheme.typography.headlineSmall,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // Disabled during initial loading, so onFinish cannot fire until the texts are
                // loaded.
                Button(onClick = onFinish, enabled = !state.isInitialLoading, modifier = Modifier.fillMaxWidth()) {
                    // A null button text gives an empty label instead of failing.
                    Text(text = state.finishButtonText ?: "")
                }
            }
        }
    }
}
