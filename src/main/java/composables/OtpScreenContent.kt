package composables

import androidx.compose.runtime.Composer
import com.raldelix.miclaro.presentation.viewmodels.OtpScreenState

/**
 * The expired code content of the OTP screen (header and disclaimer, new code and cancel buttons)
 * for lowered callers (ScreenContentLambda2): the same piece as coil3.network.m_2.k.
 */
fun OtpScreenContent(
    state: OtpScreenState,
    onRegenerateCode: () -> Unit,
    onClearData: () -> Unit,
    composer: Composer?,
    changed: Int
) = coil3.network.m_2.k(state, onRegenerateCode, onClearData, composer, changed)
