/*
 * Shows the privacy policy in one fragment under a navigation toolbar, and every exit from it
 * slides left to right. onCreate reads the buttons-status string from the launching intent and
 * hands it on, unchanged, in the fragment's arguments, together with a listener built on this
 * activity. Toolbar back and system back both go through onDialogConfirmed.
 */
package com.raldelix.miclaro.controller.privacypolicy

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.R
import com.raldelix.miclaro.controller.BaseActivity
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.ActivityConstants

class PrivacyPolicyActivity : BaseActivity() {
    /**
     * Null when the intent has no such extra, and then null is what the fragment receives.
     */
    private var statusButton: String? = null

    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(
            R.anim.activity_transition_from_left,
            R.anim.activity_transition_to_right
        )
    }

    override fun getNavigationIcon(): Drawable? = null

    override fun getActionIcon(): Drawable? = null

    override fun getServiceNumber2() = getString(R.string.privacy_policy)

    override fun getToolbarType() = ToolbarType.NAVIGATION

    override fun onOptionsButtonClicked2() {}

    override fun onBackButtonClicked2() : Unit = onDialogConfirmed()

    override fun onActionButtonClicked2() {}

    /**
     * Does not call super, so system back finishes only through onDialogConfirmed with its slide
     * transition.
     */
    override fun onBackPressed() = onDialogConfirmed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.privacy_policy_activity_layout)
        statusButton = intent.getStringExtra(ActivityConstants.Extras.POLICY_PRIVATE_STATUS_BUTTONS.toString())
        initToolbar()
        val privacyPolicyFragment = PrivacyPolicyFragment()
        val listener = PrivacyPolicyActivityListener(this)
        privacyPolicyFragment.setOnPrivacyPolicyListener(listener)
        val bundle = Bundle()
        bundle.putString(ActivityConstants.Extras.POLICY_PRIVATE_STATUS_BUTTONS.toString(), statusButton)
        privacyPolicyFragment.arguments = bundle
        replaceFragment(R.id.fragment_container, privacyPolicyFragment, false)
    }
}
