/*
 * Hosts AssistanceGeneralInformationFragment, passing it the action type from the intent and an
 * AssistanceInfoCallback. Back is ignored both by the system button and by the toolbar back
 * handler, so the screen closes through onDialogConfirmed, which slides it down.
 */
package com.raldelix.miclaro.controller

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.R
import com.raldelix.miclaro.controller.recoverpassword.AssistanceGeneralInformationFragment
import com.raldelix.miclaro.types.ToolbarType

class AssistanceGeneralInformationActivity : BaseActivity() {

    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom);
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getServiceNumber2(): String {
        return ""
    }

    override fun getToolbarType(): ToolbarType? {
        return null
    }

    override fun onOptionsButtonClicked2() {}

    override fun onBackButtonClicked2() {}

    override fun onActionButtonClicked2() {}

    override fun onBackPressed() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.assistance_general_information_activity_layout)

        val intent = intent
        // This is null when the extra is absent, and that null is passed on to the fragment
        // unchanged.
        val action = intent.getSerializableExtra(ASSISTANCE_GENERAL_INFORMATION_FRAGMENT_ACTION) as AssistanceGeneralInformationFragment.ActionType?
        val fragmentCallback = AssistanceInfoCallback(this)
        val args = Bundle().apply {
            putSerializable("FRAGMENT_ACTION_EXTRA", action)
        }
        val fragment = AssistanceGeneralInformationFragment().apply {
            arguments = args
            setCallback(fragmentCallback)
        }

        // After recreation, the fragment manager has already restored the old fragment, so the new
        // one is discarded. The restored fragment gets a fresh callback, because the callback is
        // not part of its arguments.
        if (savedInstanceState == null) {
            addFragment(R.id.fragment_container, fragment, false)
        } else {
            supportFragmentManager.fragments.filterIsInstance<AssistanceGeneralInformationFragment>()
                .forEach { it.setCallback(fragmentCallback) }
        }
    }

    companion object {
        /**
         * The key under which callers put the ActionType that onCreate reads.
         */
        const val ASSISTANCE_GENERAL_INFORMATION_FRAGMENT_ACTION = "ASSISTANCE_GENERAL_INFORMATION_FRAGMENT_ACTION"
    }
}
