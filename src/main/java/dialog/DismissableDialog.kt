package dialog

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.bumptech.glide.ComposeHelpers
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceViewModel2

/**
 * The secured-device success screen (functions merged under this name): the title, the "device
 * saved" message and the finish button come from the view model's CMS texts; the finish button and
 * the back key both call onFinish.
 */
object DismissableDialog {

    /** Lowered composable of the success screen. Bit 0 of defaults leaves the view model to Hilt. */
    @JvmStatic
    fun Content(viewModel: SecuredDeviceViewModel2?, onFinish: () -> Unit, composer: Composer?, changed: Int, defaults: Int) {
        val given = if (defaults and 1 != 0) null else viewModel
        ComposeHelpers.invokeComposable(composer) { DeviceSavedScreen(given, onFinish) }
    }

    /** The same screen, as its recomposition scope calls it again. */
    @JvmStatic
    fun finishContent(viewModel: SecuredDeviceViewModel2?, onFinish: () -> Unit, composer: Composer?, changed: Int, defaults: Int) {
        Content(viewModel, onFinish, composer, changed, defaults)
    }

    /** Lowered composable of the toolbar title: the title on one line, cut with an ellipsis. */
    @JvmStatic
    fun show(title: String, composer: Composer?, changed: Int) {
        ComposeHelpers.invokeComposable(composer) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleLarge,
                maxLines = 1,
                overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis
            )
        }
    }
}

@Composable
private fun DeviceSavedScreen(viewModel: SecuredDeviceViewModel2?, onFinish: () -> Unit) {
    val model = viewModel ?: hiltViewModel<SecuredDeviceViewModel2>()
    val state = model.uiState.collectAsState().value
    BackHandler(onBack = onFinish)
    Scaffold(
        topBar = {
            state.titleText?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier.fillMaxWidth().padding(16.dp)
                )
            }
        },
        bottomBar = {
            Button(onClick = onFinish, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Text(text = state.finishButtonText ?: "")
            }
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            Column(
                modifier = Modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                state.transactionHeaderMessage?.let {
                    Text(text = it, style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
                }
            }
            if (state.isInitialLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}
