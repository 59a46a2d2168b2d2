/*
 * Builds a LottieButtonMessageBinding for the animated success layout of an
 * OutageConfettiFragment. It inflates the layout without a parent, then looks up the button, the
 * lottie view and the message, in that order. When any of the three is absent, it throws a
 * NullPointerException that names the first one missing.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.raldelix.miclaro.R
import com.raldelix.miclaro.utilities.AppUtils
import app.ui.binding.LottieButtonMessageBinding

class SuccessLayoutBinder(
    private val fragment: OutageConfettiFragment
) : () -> LottieButtonMessageBinding {
    override fun invoke(): LottieButtonMessageBinding {
        val view: View = fragment.layoutInflater.inflate(
            R.layout.outage_troubleshooting_animated_success_fragment_layout,
            null,
            false
        )
        // id always holds the view currently being looked up, so the exception names the first one
        // missing. For example, with the button found but the lottie missing, id stays at
        // R.id.lottie.
        var id = R.id.button
        val button = AppUtils.findChildViewById(R.id.button, view) as Button?
        if (button != null) {
            id = R.id.lottie
            val lottie = AppUtils.findChildViewById(R.id.lottie, view) as LottieAnimationView?
            if (lottie != null) {
                id = R.id.message
                val message = AppUtils.findChildViewById(R.id.message, view) as TextView?
                if (message != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    return LottieButtonMessageBinding(view as ConstraintLayout, button, lottie, message)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
