/*
 * Publishes a ProfileToManageLoginGoServiceAction navigation event with the stored Claro TV icon
 * URL and subscriptions, and, being a () -> Unit, it can be passed wherever a plain callback is
 * expected.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.entities.users.ClaroTvSubscription
import com.raldelix.miclaro.ui.fragments.ProfileToManageLoginGoServiceAction
import java.util.ArrayList
import kotlinx.coroutines.flow.update

class ClaroTvScreenUpdater(
    private val viewModel: MyProfileViewModel,
    private val claroTvIconUrl: String,
    private val subscriptions: ArrayList<ClaroTvSubscription>
) : () -> Unit {
    override fun invoke() {
        // A null loginGoUser becomes an empty string, so the action always gets a non-null name.
        val profileToManageUserName = viewModel.mutableUiState.value.loginGoUser.orEmpty()
        viewModel.mutableNavEvents.update {
            ProfileToManageLoginGoServiceAction(
                profileToManageUserName,
                claroTvIconUrl,
                subscriptions
            )
        }
    }
}
