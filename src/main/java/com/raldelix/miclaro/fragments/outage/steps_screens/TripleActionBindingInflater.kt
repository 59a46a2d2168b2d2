/*
 * Inflates the triple-action step layout and gathers its three buttons, description and title
 * texts, step image and warning notice into a ThreeButtonDialogBinding. Each view is looked up by
 * id in turn, and the first missing one stops the build with a NullPointerException naming its
 * resource. It is a Function0 over OutageStepFragment2 so it can serve as a lazy binding
 * initializer.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import com.raldelix.miclaro.R
import com.raldelix.miclaro.customviews.WarningNoticeCardView
import com.raldelix.miclaro.utilities.AppUtilities
import app.ui.binding.ThreeButtonDialogBinding

internal class TripleActionBindingInflater(
    private val fragment: OutageStepFragment2
) : Function0<ThreeButtonDialogBinding> {


    override fun invoke(): ThreeButtonDialogBinding {
        // Inflated without a parent, so the layout parameters set on the XML root are ignored
        // here.
        val root: android.view.View = fragment.layoutInflater.inflate(
            R.layout.outage_troubleshooting_triple_action_fragment_layout,null,
            false
        )
        // The buttons are found as negative, neutral and positive, and must reach the binding in
        // that same positional order.
        val i = R.id.negativeButton
        val button: android.widget.Button =
            (AppUtilities.findChildViewById(i, root) as android.widget.Button?)
                ?: run {
                    // getResourceName gives the full package:type/entry name, so the message
                    // identifies which id the layout lacks.
                    val missingId = root.getResources().getResourceName(i)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
        val j = R.id.neutralButton
        val button1: android.widget.Button =
            (AppUtilities.findChildViewById(j, root) as android.widget.Button?)
                ?: run {
                    val missingId = root.getResources().getResourceName(j)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
        val k = R.id.positiveButton
        val button2: android.widget.Button =
            (AppUtilities.findChildViewById(k, root) as android.widget.Button?)
                ?: run {
                    val missingId = root.getResources().getResourceName(k)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
        val l = R.id.screen_description
        val textView: android.widget.TextView =
            (AppUtilities.findChildViewById(l, root) as android.widget.TextView?)
                ?: run {
                    val missingId = root.getResources().getResourceName(l)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
        val titleId = R.id.screen_title
        val titleTextView: android.widget.TextView =
            (AppUtilities.findChildViewById(titleId, root) as android.widget.TextView?)
                ?: run {
                    val missingId = root.getResources().getResourceName(titleId)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
        val imageId = R.id.step_image
        val imageView: android.widget.ImageView =
            (AppUtilities.findChildViewById(imageId, root) as android.widget.ImageView?)
                ?: run {
                    val missingId = root.getResources().getResourceName(imageId)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
        // The warning notice must be a WarningNoticeCardView; a view of another type under this id
        // fails the cast with ClassCastException instead of reaching the null check.
        val warningId = R.id.warning_notice
        val warningNoticeCardView: WarningNoticeCardView =
            (AppUtilities.findChildViewById(warningId, root) as WarningNoticeCardView?)
                ?: run {
                    val missingId = root.getResources().getResourceName(warningId)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
        // Arguments are positional: swapping button, button1 and button2 would wire each action to
        // the wrong button. The root cast requires the layout root to be a ConstraintLayout.
        return ThreeButtonDialogBinding(
            root as androidx.constraintlayout.widget.ConstraintLayout, button,
            button1, button2, textView, titleTextView, imageView,
            warningNoticeCardView
        )
    }
}
