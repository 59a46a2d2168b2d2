/*
 * Hosts the choice of validation type for a subscription being added. onCreate passes the
 * subscription from the intent to a ValidationTypesFragment, both as a fragment argument and
 * through a DialogActionListener callback, then places the fragment in the container. Back presses
 * unwind the fragment back stack before the screen closes, and an OK result for request code 0 is
 * passed back to the caller before the screen finishes.
 */
package com.raldelix.miclaro.controller

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.raldelix.miclaro.R
import com.raldelix.miclaro.controller.register.ValidationTypesFragment
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.ActivityConstants
import androidx.activity.enableEdgeToEdge

class SubscriptionWithMultipleValidationTypesActivity : BaseActivity() {
    //Intent's request codes
    private val DEFAULT_RC: Int = 0


    /**
     * Closes with a slide-to-the-right exit; the back button, an empty back stack and an OK result
     * all end here.
     */
    override fun onDialogConfirmed() {
        this.finish()
        overridePendingTransition(R.anim.activity_transition_from_left,
            R.anim.activity_transition_to_right)
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getServiceNumber(): String {
        return this.getString(R.string.add_service)
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    override fun onOptionsButtonClicked() {

    }

    override fun onBackButtonClicked() {
        onDialogConfirmed()
    }

    override fun onActionButtonClicked() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.subscription_with_multiple_validation_types_activity_layout)

        initToolbar()

        // The cast is nullable, so a missing service extra yields null, which reaches the fragment
        // and the listener unchanged.
        val serviceNumberToValidate =
            intent.getSerializableExtra(ActivityConstants.Extras.SERVICE.toString()) as Subscriptions?

        val args = Bundle()
        args.putSerializable(ActivityConstants.Extras.SERVICE.toString(), serviceNumberToValidate)

        val validationTypesFragment = ValidationTypesFragment()
        validationTypesFragment.arguments = args
        validationTypesFragment.setCallback(
            DialogActionListener(this, serviceNumberToValidate)
        )

        this.replaceFragment(R.id.fragment_container,
            validationTypesFragment, true)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code DEFAULT_RC, which is 0, together with RESULT_OK is acted on; other
        // results leave the screen open.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == DEFAULT_RC)) {
            setResult(Activity.RESULT_OK)   //We should return this to the previous activity
            onDialogConfirmed() //If it's RESULT_OK, we should close the activity
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // The default handling pops a fragment first; the screen runs its own closing animation
        // only once no entries remain.
        if (supportFragmentManager.backStackEntryCount == 0) {
            onDialogConfirmed()
        }
    }

    companion object {
        /** The request code's starting value, read by DialogActionListener before it picks the screen to open. */
        const val DEFAULT_REQUEST_CODE = 0
    }
}
