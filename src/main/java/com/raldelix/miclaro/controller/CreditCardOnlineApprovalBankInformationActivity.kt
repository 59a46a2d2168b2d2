/*
 * Shows a bank-information message for online card approval: onCreate inflates the layout, hides
 * the main container and hands this activity, the message string and a BankMessageCallback to
 * TaskLauncher. The companion lets outside code reach the private message view and container, and
 * run a bottom-to-top rebound animation over the image, message and button. The continue button
 * has a ContinueClickListener only between onResume and onPause. Back, dialog confirmation and an
 * OK result from a child activity all close the screen with the same slide-to-bottom transition.
 */
package com.raldelix.miclaro.controller

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.R
import com.raldelix.miclaro.animations.ReboundAnimator
import com.raldelix.miclaro.animations.ReboundAnimations
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.types.ToolbarType

class CreditCardOnlineApprovalBankInformationActivity: BaseActivity() {
    private lateinit var mInformationMessageTextView: TextView
    private lateinit var mContinueButton: Button
    private lateinit var mImageView: ImageView
    private lateinit var mMainContainerView: RelativeLayout

    companion object {
        const val INITIAL_STATE = 0

        /**
         * These static accessors expose private lateinit views, so calling them before onCreate
         * has assigned the views throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun getInformationMessageTextView(activity : CreditCardOnlineApprovalBankInformationActivity) : TextView = activity.mInformationMessageTextView
        @JvmStatic
        fun getMainContainerView(activity : CreditCardOnlineApprovalBankInformationActivity) : RelativeLayout = activity.mMainContainerView

        @JvmStatic
        fun animateContentIn(activity: CreditCardOnlineApprovalBankInformationActivity)
        {
            // The three views animate together, with null as the third argument; this too needs
            // onCreate to have run first, since all three views are lateinit.
            ReboundAnimations.animate(activity, ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP, null, activity.mImageView, activity.mInformationMessageTextView, activity.mContinueButton)
        }

    }

    /**
     * The returning screen stays in place while this one slides out to the bottom.
     */
    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
    }

    override fun getNavigationIcon(): Drawable? = null

    override fun getActionIcon(): Drawable? = null

    /**
     * Returns the empty_title string resource instead of a service number.
     */
    override fun getServiceNumber2(): String = getString(R.string.empty_title)

    override fun getToolbarType(): ToolbarType = ToolbarType.NAVIGATION

    override fun onOptionsButtonClicked2() {}

    override fun onBackButtonClicked2() {
        onBackPressed()
    }

    override fun onActionButtonClicked2() {}

    /**
     * Only RESULT_OK is acted on: the code, without the data Intent, becomes this activity's
     * result and the screen closes, so the OK passes on to the caller; other codes leave the
     * screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK)
        {
            setResult(resultCode)
            onBackPressed()
        }
    }

    /**
     * Overridden so that this path also ends with the downward exit transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.online_approval_bank_layout)

        mContinueButton             = findViewById(R.id.continue_button)
        mImageView                  = findViewById(R.id.image_view)
        mInformationMessageTextView = findViewById(R.id.text_message)
        mMainContainerView          = findViewById(R.id.main_container_view)
        // The container starts GONE, and no code in this class makes it visible again.
        mMainContainerView.visibility = View.GONE

        initToolbar()

        // Inside run, this is the message string, so TaskLauncher receives the activity, the
        // message and the callback.
        getString(R.string.cms_mobile_online_approval_bank_information_message).run {
            val bankMessageCallback = BankMessageCallback(this@CreditCardOnlineApprovalBankInformationActivity, this)
            TaskLauncher(this@CreditCardOnlineApprovalBankInformationActivity, this, bankMessageCallback, true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the listener while paused keeps clicks from reaching ContinueClickListener when
        // the screen is not in the foreground.
        mContinueButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        // A new listener is attached on each resume, which pairs with its removal in onPause.
        mContinueButton.run {
            setOnClickListener(ContinueClickListener(this@CreditCardOnlineApprovalBankInformationActivity))
        }
    }
}
