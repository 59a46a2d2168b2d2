/*
 * Hosts a flow that takes a chosen OtpSendTech and launches PaymentConfirmationActivity for one
 * transaction. The transaction type comes from the launching intent. It decides the callback mode
 * used for subscription selection, and startPaymentConfirmation forwards it along with the card,
 * refill-limit and service extras. An SMS choice first goes through a subscription selection
 * fragment, while other choices go straight to confirmation. A successful confirmation result
 * closes this screen with RESULT_OK.
 */
package com.raldelix.miclaro.controller.dalsanex

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.R
import com.raldelix.miclaro.controller.BaseActivity
import com.raldelix.miclaro.controller.PaymentConfirmationActivity
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.fragments.OtpTypesFragment
import com.raldelix.miclaro.fragments.SubscriptionSelectionFragment
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.utilities.ActivityConstants.Extras
import callbacks.OtpSelectionCallback

class OtpTypesActivity : BaseActivity()
{

    /**
     * Stays null unless onCreate finds the transaction-type extra. startPaymentConfirmation and
     * selectOtpTech both dereference it with !!, so launching without that extra makes either of
     * them throw.
     */
    private var mTransactionType: TransactionType? = null

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.otp_types_activity_layout)

        if (intent.hasExtra("com.raldelix.miclaro.TRANSACTION_TYPE"))
            // valueOf throws IllegalArgumentException if the string names no TransactionType
            // constant.
            mTransactionType = TransactionType.valueOf(intent.getStringExtra("com.raldelix.miclaro.TRANSACTION_TYPE")!!)

        initToolbar()

        val fragment = OtpTypesFragment()
        fragment.setOnOtpTechnologySelected(com.google.firebase.crashlytics.internal.a_2(this, 8))
        // On first creation the new fragment is added. After recreation the fragment manager has
        // already restored the fragment, so the freshly built one is discarded and the restored
        // instances are given the callback again, bound to this new activity instance.
        if (savedInstanceState == null) {
            addFragment(R.id.main_container, fragment, true)
        } else {
            supportFragmentManager.fragments.filterIsInstance<OtpTypesFragment>()
                .forEach { it.setOnOtpTechnologySelected(com.google.firebase.crashlytics.internal.a_2(this, 8)) }
        }
    }

    override fun getNavigationIcon(): Drawable? = null
    override fun getActionIcon(): Drawable? = null
    override fun getServiceNumber2(): String = getString(R.string.identity_validation)
    override fun getToolbarType(): ToolbarType = ToolbarType.NAVIGATION

    override fun onOptionsButtonClicked2() {}

    override fun onBackButtonClicked2() = onBackPressed()
    override fun onActionButtonClicked2() {}

    override fun onDialogConfirmed()
    {
        finish()
        // Closes with a left-to-right slide, the reverse of the animation used when
        // startPaymentConfirmation opens the next screen.
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
    }

    /**
     * subscriptions is null when the choice skips subscription selection. Extras are copied from
     * this activity's own intent: missing refill amounts default to 0.0 and the third-party flag
     * to false, while a missing extras bundle throws.
     */
    fun startPaymentConfirmation(subscriptions: Subscriptions?, technology: OtpSendTech)
    {
        val intent = Intent(this, PaymentConfirmationActivity::class.java).apply {
            putExtra(Extras.SERVICE_TO_VALIDATE_TRANSACTION.toString(), subscriptions)
            putExtra(Extras.OTP_SEND_TECH.toString(), technology)
            putExtra("com.raldelix.miclaro.TRANSACTION_TYPE", mTransactionType!!.toString())
            putExtra(Extras.CREDIT_CARD.toString(), this@OtpTypesActivity.intent.extras!!.getParcelable<Parcelable>(Extras.CREDIT_CARD.toString()))
            putExtra("com.raldelix.miclaro.IS_THIRD_PARTY_REFILL", this@OtpTypesActivity.intent.getBooleanExtra("com.raldelix.miclaro.IS_THIRD_PARTY_REFILL", false))
            putExtra("com.raldelix.miclaro.REFILL_BALANCE_MINIMUM_AMOUNT", this@OtpTypesActivity.intent.getDoubleExtra("com.raldelix.miclaro.REFILL_BALANCE_MINIMUM_AMOUNT", 0.0))
            putExtra("com.raldelix.miclaro.REFILL_BALANCE_MAXIMUM_AMOUNT", this@OtpTypesActivity.intent.getDoubleExtra("com.raldelix.miclaro.REFILL_BALANCE_MAXIMUM_AMOUNT", 0.0))
            putExtra("com.raldelix.miclaro.EXTRA_SERVICE", this@OtpTypesActivity.intent.extras!!.getSerializable("com.raldelix.miclaro.EXTRA_SERVICE"))
        }

        // Request code 14 is the value onActivityResult matches.
        startActivityForResult(intent, 14)
        overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK reports RESULT_OK to this activity's caller and closes it; other result
        // codes leave the screen open.
        if (resultCode == RESULT_OK)
        {
            when (requestCode)
            {
                14 -> {
                    setResult(RESULT_OK)
                    onDialogConfirmed()
                }
            }
            setResult(RESULT_OK)
            onDialogConfirmed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // A count of zero means no added fragment is left to go back to, so the activity closes
        // with its exit animation.
        if (supportFragmentManager.backStackEntryCount == 0)
        {
            onDialogConfirmed()
        }
    }

    companion object
    {
        const val DEFAULT_MODE = 0

        fun selectOtpTech(activity: OtpTypesActivity, otpSendTech: OtpSendTech)
        {
            // Only SMS adds a SubscriptionSelectionFragment, whose callback continues the flow
            // later. Any other technology opens confirmation right away with no subscription.
            if (OtpSendTech.SMS == otpSendTech)
            {
                val fragment = SubscriptionSelectionFragment()
                // The last argument selects the callback's mode: 0 when adding a third-party service, 1 otherwise
                if (activity.mTransactionType!! == TransactionType.ADD_THIRD_PARTY_SERVICE)
                    fragment.setOnSubscriptionSelectedListener(
                        OtpSelectionCallback(activity, otpSendTech, 0))
                else
                    fragment.setOnSubscriptionSelectedListener(
                        OtpSelectionCallback(activity, otpSendTech, 1))
                activity.addFragment(R.id.main_container, fragment, true)
            }
            else
                activity.startPaymentConfirmation(null, otpSendTech)
        }
    }
}
