/*
 * Sets a new email on the profile view model's state, then, when a CMS response is cached and the
 * password box is found, rebuilds the account section with a fresh email item.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.remote.cms.MyProfileCmsKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class UpdateEmailLambda(
    private val viewModel: MyProfileViewModel,
    private val newEmailAddress: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The email is updated first, so it changes even when no CMS response is cached.
        viewModel.mutableUiState.update { it.copy(email = newEmailAddress) }
        val cachedResponse = viewModel.cachedCmsResponse
        if (cachedResponse != null) {
            val emailItem = viewModel.buildEmailItem(newEmailAddress, cachedResponse)
            // The password box is identified by the CMS title it was built with
            val matchingBox = viewModel.mutableUiState.value.emailAndPasswordBoxes
                .find { it.title == cachedResponse[MyProfileCmsKeys.USER_PASSWORD] }
            if (matchingBox != null) {
                // The !! throws if the cached response lacks this key.
                val userPasswordAndEmail = cachedResponse[MyProfileCmsKeys.USER_PASSWORD_AND_EMAIL]!!
                viewModel.setAccountSection(userPasswordAndEmail, emailItem, matchingBox)
            }
        }
    }
}
