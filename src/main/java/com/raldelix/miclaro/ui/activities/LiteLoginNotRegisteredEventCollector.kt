/*
 * Turns navigation commands from the cards view model into activity actions. The register command
 * starts RegisterActivity for a result with request code 11, and the close-session command
 * finishes the activity. Both play the same fade-in transition, and any other command is ignored.
 */
package com.raldelix.miclaro.ui.activities

import android.content.Intent
import com.raldelix.miclaro.R
import com.raldelix.miclaro.controller.register.RegisterActivity
import com.raldelix.miclaro.presentation.viewmodels.CardsCloseSession
import com.raldelix.miclaro.presentation.viewmodels.CardsCommand
import com.raldelix.miclaro.presentation.viewmodels.CardsNavigateToRegister
import kotlinx.coroutines.flow.FlowCollector

class LiteLoginNotRegisteredEventCollector(
    private val account: LiteLoginNumberNotRegisteredWithAccount
) : FlowCollector<CardsCommand> {

    override suspend fun emit(value: CardsCommand) {
        if (value == CardsNavigateToRegister.INSTANCE) {
            account.startActivityForResult(
                Intent(account, RegisterActivity::class.java),
                RC_REGISTER
            )
            // This is called right after starting or finishing so that the animation applies to
            // that transition.
            account.overridePendingTransition(
                R.anim.activity_transition_fade_in_animation,
                R.anim.activity_transition_stay_visible
            )
        } else if (value == CardsCloseSession.INSTANCE) {
            account.finish()
            account.overridePendingTransition(
                R.anim.activity_transition_fade_in_animation,
                R.anim.activity_transition_stay_visible
            )
        }
    }
}

private const val RC_REGISTER = 11
