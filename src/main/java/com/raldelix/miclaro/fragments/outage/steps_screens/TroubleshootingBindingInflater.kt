/*
 * Inflates the service choice layout for a ServiceChoiceFragment and wraps its button container,
 * title and warning notice card in a WarningScreenBinding. The three views are looked up in that
 * order, each only if the previous one exists. The first missing view ends in a
 * NullPointerException that names its resource.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.raldelix.miclaro.R
import com.raldelix.miclaro.customviews.WarningNoticeCardView
import app.ui.binding.WarningScreenBinding

/**
 * A binding inflater for the [ServiceChoiceFragment]
 * screen's layout.
 *
 * @param fragment The service screen. Used
 * to inflate the interface.
 *
 */
class TroubleshootingBindingInflater(private val fragment: ServiceChoiceFragment) : () -> WarningScreenBinding {
    override fun invoke() : WarningScreenBinding {
        // Inflated without a parent and not attached. The root must be a ConstraintLayout, or the
        // cast in the binding constructor call throws.
        val layout = fragment.layoutInflater.inflate(
            R.layout.outage_troubleshooting_image_button_choice_fragment_layout,
            null,
            false
        )

        // Id of the first required view that could not be found
        var missingViewId = R.id.button_container
        val container = ViewBindings.findChildViewById<LinearLayout>(layout, R.id.button_container)
        if (container != null) {
            missingViewId = R.id.screen_title
            val screenTitle = ViewBindings.findChildViewById<TextView>(layout, R.id.screen_title)
            if (screenTitle != null) {
                missingViewId = R.id.warningNoticeCard
                val warningNotice = ViewBindings.findChildViewById<WarningNoticeCardView>(layout, R.id.warningNoticeCard)
                if (warningNotice != null) {
                    return WarningScreenBinding(
                        layout as ConstraintLayout,
                        container,screenTitle,
                        warningNotice
                    )
                }
            }
        }

        // Example: with button_container present and screen_title absent, missingViewId is still
        // screen_title, so that resource name appears in the message.
        val resourceName = layout.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
