/*
 * Turns auth commands from the lite-login view model into actions. A navigate-to-register command
 * logs out and then opens registration, while a close-session command only logs out.
 */
package com.raldelix.miclaro.ui.fragments

import android.content.Intent
import com.raldelix.miclaro.controller.register.RegisterActivity
import com.raldelix.miclaro.presentation.viewmodels.AuthCloseSession
import com.raldelix.miclaro.presentation.viewmodels.AuthCommand
import com.raldelix.miclaro.presentation.viewmodels.AuthNavigateToRegister
import com.raldelix.miclaro.utilities.SessionInvalidator
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kotlin type: `kotlinx.coroutines.flow.FlowCollector<com.raldelix.miclaro.presentation.viewmodels.AuthCommand>`
 */
class LiteLoginNavigationCollector(private val fragment: LiteLoginNumberNotRegisteredFragment):
    FlowCollector<AuthCommand> {
    override suspend fun emit(p0: AuthCommand) {
        val command = p0
        // Commands are matched by equality against singleton instances, and any other command is
        // ignored.
        if (command == AuthNavigateToRegister.INSTANCE) {
            // Logout runs before the register activity is started, and requireActivity throws if
            // the fragment is detached.
            SessionInvalidator.logout(fragment.requireActivity())
            // Request code 11 marks the result that comes back to this fragment from the register
            // activity.
            fragment.startActivityForResult(Intent(fragment.context, RegisterActivity::class.java), 11)
        } else if (command == AuthCloseSession.INSTANCE) {
            SessionInvalidator.logout(fragment.requireActivity())
        }
    }
}
