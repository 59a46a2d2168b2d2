/*
 * Inflates the animated-content layout and wraps its Lottie animation view and message text in a
 * LottieMessageBinding. It is a Function0 so it can serve as a lazy initializer or be called
 * directly.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.raldelix.miclaro.R
import com.raldelix.miclaro.utilities.AppUtilities
import app.ui.binding.LottieMessageBinding

internal class AnimatedContentBindingInflater(
    private val fragment: AutoDiagnoseFragment
) : Function0<LottieMessageBinding> {
    override fun invoke(): LottieMessageBinding {
        // Inflated with no parent, so the layout root's own layout parameters are not applied
        // here.
        val root: android.view.View = fragment.layoutInflater.inflate(
            R.layout.outage_troubleshooting_animated_content_fragment_layout,null,
            false
        )
        val i = R.id.lottieAnimationView
        val lottieAnimationView =
            (AppUtilities.findChildViewById(
                i, root
            ) as LottieAnimationView?) ?: run {
                val missingId = root.getResources().getResourceName(i)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        val j = R.id.message
        val textView = (AppUtilities.findChildViewById(j, root) as TextView?) ?: run {
            val missingId = root.getResources().getResourceName(j)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // The cast requires the layout's root to be a ConstraintLayout.
        return LottieMessageBinding(
            root as androidx.constraintlayout.widget.ConstraintLayout,
            lottieAnimationView, textView
        )
    }  }
