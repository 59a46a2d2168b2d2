/*
 * Shows the outcome of a credit card validation: expired code, success or failure. onCreate reads
 * the card, action type and optional attempts from the intent extras. It then hosts an
 * AssistanceGeneralInformationFragment whose arguments carry the action and whose callback is
 * built from the same action and card. Back and toolbar navigation both go through
 * onDialogConfirmed, which decides the result returned to ValidateCreditCardActivity.
 */
package com.raldelix.miclaro.controller

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.R
import com.raldelix.miclaro.controller.ValidateCreditCardActivity.ValidationActionType
import com.raldelix.miclaro.controller.recoverpassword.AssistanceGeneralInformationFragment
import com.raldelix.miclaro.controller.recoverpassword.AssistanceGeneralInformationFragment.ActionType
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.ActivityConstants.Extras

class ValidateCreditCardAssistanceInformationActivity : BaseActivity() {

    private var mCreditCard: CreditCard? = null
    private lateinit var actionType: ActionType
    private var attempts: ValidationActionType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.validate_credit_card_assistance_information_activity_layout)
        mCreditCard = intent.getParcelableExtra(Extras.CREDIT_CARD.toString())
        // The action extra is required: a missing value throws on !!, and a name that is not an
        // ActionType constant makes valueOf throw.
        actionType = ActionType.valueOf(intent.getStringExtra(Extras.ACTION_TYPE.toString())!!)
        // An empty or absent attempts extra leaves attempts null, and a non-empty one must match a
        // ValidationActionType name.
        if (!TextUtils.isEmpty(intent.getStringExtra(Extras.ATTEMPTS.toString())))
            attempts = ValidationActionType.valueOf(intent.getStringExtra(Extras.ATTEMPTS.toString())!!)
        initToolbar()
        val creditCardAssistanceCallback = CreditCardAssistanceCallback(this, actionType, mCreditCard)
        val arguments = Bundle()
        // Only the three validation actions are forwarded, and any other action type leaves the
        // fragment without FRAGMENT_ACTION_EXTRA.
        if (ActionType.VALIDATE_CREDIT_CARD_CODE_EXPIRED == actionType) {
            arguments.putSerializable("FRAGMENT_ACTION_EXTRA", ActionType.VALIDATE_CREDIT_CARD_CODE_EXPIRED)
        } else if (ActionType.VALIDATE_CREDIT_CARD_SUCCESS == actionType) {
            arguments.putSerializable("FRAGMENT_ACTION_EXTRA", ActionType.VALIDATE_CREDIT_CARD_SUCCESS)
        } else if (ActionType.VALIDATE_CREDIT_CARD_FAILURE == actionType) {
            arguments.putSerializable("FRAGMENT_ACTION_EXTRA", ActionType.VALIDATE_CREDIT_CARD_FAILURE)
        }
        val fragment = AssistanceGeneralInformationFragment()
        fragment.arguments = arguments
        fragment.setCallback(creditCardAssistanceCallback)
        replaceFragmentWithFade(fragment, R.id.fragment_container)
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getServiceNumber2(): String {
        return getString(R.string.validate_card)
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    override fun onOptionsButtonClicked2() {

    }

    override fun onBackButtonClicked2() {
        onDialogConfirmed()
    }

    override fun onActionButtonClicked2() {

    }

    override fun onBackPressed() {
        onDialogConfirmed()
    }

    override fun onDialogConfirmed() {
        // Success and failure return RESULT_OK, which makes ValidateCreditCardActivity set
        // RESULT_OK and close as well. Other actions set no result here.
        if (ActionType.VALIDATE_CREDIT_CARD_SUCCESS == actionType
                || ActionType.VALIDATE_CREDIT_CARD_FAILURE == actionType) {
            setResult(RESULT_OK)
        }
        finish()
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
    }

    companion object {
        /**
         * Result codes that ValidateCreditCardActivity.onActivityResult compares against
         * resultCode: 10 leads to onRestart, and 5 leads to sendNewCode.
         */
        const val CONFIRMATION_STATUS_REQUEST_CODE_SEND_NEW_CODE = 10
        const val CONFIRMATION_STATUS_REQUEST_CODE_SEND_NEW_CODE_EXPIRED = 5

        @JvmStatic
        fun getAttempts(activity: ValidateCreditCardAssistanceInformationActivity): ValidationActionType? {
            return activity.attempts
        }
    }
}
