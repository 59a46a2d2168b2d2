/*
 * Inflates the help screen layout and wraps it in a HelpListBinding after finding the version text
 * view and then the help list, in that order. If either is absent it throws, naming the first one
 * missing.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HelpListBinding
import com.raldelix.miclaro.R
import com.raldelix.miclaro.customviews.CustomAmxFontTextView
import com.raldelix.miclaro.utilities.AppUtilities

class HelpViewBindingFactory(
    private val fragment: HelpFragment
) : Function0<HelpListBinding> {

    override fun invoke(): HelpListBinding {
        // Inflated with no parent and not attached, so the caller decides where the root goes.
        val root = fragment.layoutInflater.inflate(R.layout.help_fragment_layout, null, false)
        // Id of the required child currently looked up, reported if it is missing
        var id = R.id.app_version_view
        val appVersionView = AppUtilities.findChildViewById(R.id.app_version_view, root) as CustomAmxFontTextView?
        if (appVersionView != null) {
            // Moved forward before the second lookup, so a missing help list is reported under its
            // own name and not the version view's.
            id = R.id.help_list
            val helpList = AppUtilities.findChildViewById(R.id.help_list, root) as RecyclerView?
            if (helpList != null) {
                // The layout root must be a ConstraintLayout or this cast throws.
                return HelpListBinding(root as ConstraintLayout, appVersionView, helpList)
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
