/*
 * Hosts the payment-button web view for one transaction. onCreate reads the payload from the
 * intent, gives it and a PaymentButtonWebViewHandler to the web view, and then launches it. It
 * also passes three CMS keys to TaskLauncher together with a PaymentCredentialsInfoCallback. When
 * a child returns with DEFAULT_REQUEST_CODE, its OK or canceled outcome is copied to this
 * activity's result and the activity finishes with a slide-down transition; back presses and
 * toolbar buttons are ignored.
 */
package com.raldelix.miclaro.controller.transactions.paymentbutton

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.controller.BaseActivity
import com.raldelix.miclaro.customviews.paymentbutton.CustomBPDPaymentButtonWebView
import com.raldelix.miclaro.entities.payments.CmsMessageInformation
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButtonTransactionPayload
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.ActivityConstants

class ProcessPaymentWithPaymentButtonActivity : BaseActivity() {

    /**
     * This equals DEFAULT_REQUEST_CODE, which is 0; a result carrying any other request code is
     * ignored and the activity stays open.
     */
    private val PAYMENT_BUTTON_TRANSACTION_IN_TRANSIT_ACTIVITY_RQ = DEFAULT_REQUEST_CODE

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getServiceNumber(): String {
        return ""
    }

    override fun getToolbarType(): ToolbarType? {
        return null
    }

    override fun onOptionsButtonClicked() {

    }

    override fun onBackButtonClicked() {

    }

    override fun onActionButtonClicked() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PAYMENT_BUTTON_TRANSACTION_IN_TRANSIT_ACTIVITY_RQ) {
            // Any result other than RESULT_OK, including a canceled or unexpected code, is
            // reported upward as RESULT_CANCELED.
            if (resultCode == RESULT_OK) {
                setResult(Activity.RESULT_OK)
            } else {
                setResult(Activity.RESULT_CANCELED)
            }
            finish()
            overridePendingTransition(
                R.anim.activity_transition_stay_visible,
                R.anim.activity_transition_to_bottom
            )
        }
    }

    override fun onBackPressed() {
        // Ignore, performing Android back presses has no effect in this part of the process
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.process_payment_with_payment_button_activity_layout)

        // If the extra is absent, null is handed to the web view as the payload.
        val paymentButtonPayload: PaymentButtonTransactionPayload? = intent.getParcelableExtra(
            ActivityConstants.Extras.PAYMENT_BUTTON_TRANSACTION_PAYLOAD.toString()
        )

        val webView: CustomBPDPaymentButtonWebView = findViewById(R.id.payment_button_web_view)
        // The payload and the action callback are attached before launchPaymentButton, so both are
        // already set when the launch runs.
        webView.setTransactionPayload(paymentButtonPayload)

        val callback = PaymentButtonWebViewHandler(
            this,
            webView
        )
        webView.setOnPaymentButtonActionCallback(callback)
        webView.launchPaymentButton()

        // The keys are held in locals because the same values go into both the load list and the
        // callback, so the callback is given exactly the keys that are requested.
        val paymentCredentialsInfoTitleKey =
            CmsMessageInformation.PAYMENT_BUTTON_CREDENTIALS_INDICATIONS_TITLE.value
        val paymentCredentialsInfoKey =
            CmsMessageInformation.PAYMENT_BUTTON_CREDENTIALS_INDICATIONS.value
        val closeDialogButtonKey = CmsMessageInformation.CLOSE_TEXT.value

        val contentToLoad = ArrayList<String>().apply {
            add(paymentCredentialsInfoTitleKey)
            add(paymentCredentialsInfoKey)
            add(closeDialogButtonKey)
        }

        val credentialsInfoCallback =
            PaymentCredentialsInfoCallback(
                this,
                paymentCredentialsInfoTitleKey,
                paymentCredentialsInfoKey,
                closeDialogButtonKey
            )

        TaskLauncher(
            this,
            contentToLoad,
            credentialsInfoCallback,
            true
        )
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

}
