/*
 * Hosts the change-password form: onCreate copies the launching intent's extras, adds the
 * CHANGE_PASSWORD action, attaches a ChangePasswordCallback and places a
 * UserCredentialsValidationFragment in the container. Back navigation pops the fragment stack and,
 * once the stack is empty, leaves with a slide-down transition.
 */
package com.raldelix.miclaro.controller

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.R
import com.raldelix.miclaro.controller.register.UserCredentialsValidationFragment
import com.raldelix.miclaro.types.ToolbarType

class ChangePasswordActivity : BaseActivity() {
    /**
     * Calls the superclass back handling directly, skipping the visibility check in this class's
     * onBackPressed, so it runs even when the back button is hidden.
     */
    override fun onDialogConfirmed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_visible,
            R.anim.activity_transition_to_bottom)
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getServiceNumber2(): String {
        return getString(R.string.change_password)
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    override fun onOptionsButtonClicked2() {}

    override fun onBackButtonClicked2() {
        onBackPressed()
    }

    override fun onActionButtonClicked2() {}

    /**
     * Back does nothing while the toolbar back button is GONE.
     */
    override fun onBackPressed() {
        if (backButton.visibility != View.GONE) {
            super.onBackPressed()
            // When the pop leaves no entries, onDialogConfirmed takes a second superclass back
            // step with the slide-down animation.
            if (supportFragmentManager.backStackEntryCount == 0) onDialogConfirmed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.change_password_layout)
        initToolbar()
        val args = Bundle()
        args.putAll(intent.extras)
        args.putSerializable("FRAGMENT_ACTION_EXTRA", UserCredentialsValidationFragment.ActionType.CHANGE_PASSWORD)
        val fragment = UserCredentialsValidationFragment()
        fragment.setOnActionPerformedSuccessfullyListener(ChangePasswordCallback(this))
        fragment.arguments = args
        replaceFragment(R.id.fragment_container, fragment, false)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
