/*
 * Stores the selected number in the profile screen state and in the shared UserData instance, then
 * rebuilds the Claro TV section from the cached CMS response. SelectedMsisdnUpdater runs this as a
 * coroutine body for launch and ignores the scope it is given.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.entities.users.UserData
import kotlinx.coroutines.flow.update

internal fun MyProfileViewModel.updateSelectedMsisdn(selectedMsisdn: String) {
    mutableUiState.update { state ->
        state.copy(loginGoUser = selectedMsisdn)
    }

    val userData = UserData.getInstance(context)
    userData.loginGo = selectedMsisdn

    // Skipped when no CMS response is cached or the subscription list is empty, so the section
    // stays as it was.
    cachedCmsResponse?.let { cms ->
        if (cachedClaroTvSubscriptions.isNotEmpty()) {
            buildClaroTvSection(cms, cachedClaroTvSubscriptions)
        }
    }
}

/** The number update as a coroutine body for `launch(block = ...)`. */
internal class SelectedMsisdnUpdater(
    private val viewModel: MyProfileViewModel,
    private val selectedMsisdn: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        viewModel.updateSelectedMsisdn(selectedMsisdn)
}
