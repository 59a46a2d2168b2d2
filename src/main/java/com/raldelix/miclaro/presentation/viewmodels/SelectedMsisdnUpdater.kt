package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.entities.users.UserData
import kotlinx.coroutines.flow.update

internal fun MyProfileViewModel.updateSelectedMsisdn(selectedMsisdn: String) {
    mutableUiState.update { state ->
        state.copy(selectedMsisdn = selectedMsisdn)
    }

    // The selection is also saved on UserData, not just in the UI state.
    val userData = UserData.getInstance(context)
    userData.loginGo = selectedMsisdn

    // The TV section is rebuilt only when both the CMS response and the subscriptions are already
    // cached.
    cachedCmsResponse?.let { cms ->
        if (cachedClaroTvSubscriptions.isNotEmpty()) {
            buildClaroTvSection(cms, cachedClaroTvSubscriptions)
        }
    }
}
