/*
 * Builds the ErrorStateBinding for an OutageStepFragment by inflating the double-action
 * troubleshooting layout and looking up its four required children. As a zero-argument function it
 * can be used as a lazy initializer, so inflation waits until first access. Lookups run in a fixed
 * order and stop at the first missing view, whose resource name goes into the thrown exception.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.raldelix.miclaro.R
import com.raldelix.miclaro.utilities.AppUtilities
import app.ui.binding.ErrorStateBinding
import kotlin.jvm.internal.Lambda

class TroubleshootingBindingInitializer(
    private val fragment: OutageStepFragment,
) : Lambda<ErrorStateBinding>(0), () -> ErrorStateBinding {

    override fun invoke(): ErrorStateBinding {
        // A null root with attachToRoot false leaves the view unattached to any parent here.
        val view = fragment.layoutInflater
            .inflate(R.layout.outage_troubleshooting_double_action_fragment_layout, null, false)
        // Id of the first required child that could not be found
        var missingId = R.id.continue_botton
        val continueButton = AppUtilities.findChildViewById(R.id.continue_botton, view) as Button?
        if (continueButton != null) {
            // missingId is advanced before each lookup so a failure names the view that failed: if
            // the image is absent, it still holds R.id.image.
            missingId = R.id.image
            val image = AppUtilities.findChildViewById(R.id.image, view) as ImageView?
            if (image != null) {
                missingId = R.id.retry_button
                val retryButton = AppUtilities.findChildViewById(R.id.retry_button, view) as Button?
                if (retryButton != null) {
                    missingId = R.id.text_content
                    val textContent = AppUtilities.findChildViewById(R.id.text_content, view) as TextView?
                    if (textContent != null) {
                        // The cast requires the layout's root to be a ConstraintLayout; any other
                        // root type throws ClassCastException.
                        return ErrorStateBinding(view as ConstraintLayout, continueButton, image, retryButton, textContent)
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry form, which makes the missing view
        // easy to identify in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
