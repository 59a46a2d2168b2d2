/*
 * Cancels the lite login screen: it reports RESULT_CANCELED (0), finishes the activity, then swaps
 * in a stay-visible and fade-out exit animation.
 */
package com.raldelix.miclaro.ui.activities

import com.raldelix.miclaro.R

class CancelAndFinishAction(private val activity: LiteLoginNumberRegisteredWithAccountActivity) : () -> Unit {

    override fun invoke() {
        activity.setResult(0)
        activity.finish()
        activity.overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_fade_out_animation)
    }
}
