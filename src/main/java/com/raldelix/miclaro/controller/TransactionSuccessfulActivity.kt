package com.raldelix.miclaro.controller

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.R
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.ui.activities.MenuActivity

/**
 * Closing screen of a finished transaction. The "com.raldelix.miclaro.TRANSACTION_TYPE" extra
 * (a [TransactionType] name) selects the message; an error outcome brings its own text in
 * "com.raldelix.miclaro.MESSAGE_ERROR".
 *
 * Continuing reports RESULT_OK with the extras this screen was given, so the caller can tell
 * what was done (e.g. which recurring payments were not deleted) and close itself as well.
 */
class TransactionSuccessfulActivity : BaseActivity() {

    private lateinit var messageView: TextView
    private lateinit var continueButton: Button
    private var transactionType: TransactionType? = null

    /**
     * A second action under "continue" (e.g. "activate roaming"), hidden until a callback finds
     * the service it offers switched off and shows it with its text. Choosing it leaves like
     * continuing, with "com.raldelix.miclaro.ACTIVATE_SERVICE" set so the caller opens that service.
     */
    private lateinit var activateServiceButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.assistance_successful_layout)

        transactionType = TransactionType.values().firstOrNull {
            it.name == intent.getStringExtra(EXTRA_TRANSACTION_TYPE)
        }
        messageView = findViewById(R.id.comment)
        continueButton = findViewById(R.id.continue_button)

        initToolbar()

        messageView.text = getMessage()
        continueButton.text = getString(R.string.accept)

        activateServiceButton = Button(this)
        activateServiceButton.visibility = android.view.View.GONE
        (continueButton.parent as? android.view.ViewGroup)?.addView(activateServiceButton)
        activateServiceButton.setOnClickListener {
            intent.putExtra(EXTRA_ACTIVATE_SERVICE, true)
            onDialogConfirmed()
        }
    }

    /**
     * The text shown for the finished transaction.
     */
    private fun getMessage(): CharSequence {
        return when (transactionType) {
            TransactionType.ADD_THIRD_PARTY_SERVICE_WITH_ERROR,
            TransactionType.DELETE_MULTIPLE_RECURRING_PAYMENTS_WITH_ERROR ->
                intent.getStringExtra(EXTRA_MESSAGE_ERROR)?.takeIf { it.isNotEmpty() }
                    ?: getString(R.string.error_in_transaction)

            TransactionType.DELETE_RECURRING_PAYMENT,
            TransactionType.DELETE_MULTIPLE_RECURRING_PAYMENTS_SUCCESSFULLY ->
                getString(R.string.recurring_payments_deleted_successfully)

            else -> getString(R.string.default_request_successful_message)
        }
    }

    override fun onResume() {
        super.onResume()
        continueButton.setOnClickListener(TransactionSuccessfulClickListener(this, 2))
    }

    override fun onPause() {
        super.onPause()
        continueButton.setOnClickListener(null)
    }

    /**
     * Leaves with RESULT_OK, handing back the extras this screen received.
     */
    override fun onDialogConfirmed() {
        val result = Intent()
        intent.extras?.let { result.putExtras(it) }
        setResult(Activity.RESULT_OK, result)
        finish()
        overridePendingTransition(
            R.anim.activity_transition_stay_visible,
            R.anim.activity_transition_to_bottom
        )
    }

    /**
     * Shows the message for this transaction from this screen (used when its CMS text can't be
     * loaded).
     */
    fun showDefaultMessage() {
        messageView.text = getMessage()
    }

    override fun getNavigationIcon(): Drawable? = null

    override fun getActionIcon(): Drawable? = null

    override fun getServiceNumber2(): String = ""

    override fun getToolbarType(): ToolbarType = ToolbarType.TRANSACTION_PERFORMED

    /**
     * Back does the same as continuing: the transaction is already done.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("MissingSuperCall")
    override fun onBackPressed() {
        onDialogConfirmed()
    }

    companion object {
        private const val EXTRA_TRANSACTION_TYPE = "com.raldelix.miclaro.TRANSACTION_TYPE"
        private const val EXTRA_MESSAGE_ERROR = "com.raldelix.miclaro.MESSAGE_ERROR"
        private const val EXTRA_ACTIVATE_SERVICE = "com.raldelix.miclaro.ACTIVATE_SERVICE"

        /* Static forms for the screen's Java callbacks. */
        @JvmStatic
        fun getActivateServiceButton(activity: TransactionSuccessfulActivity): Button = activity.activateServiceButton

        @JvmStatic
        fun getActivateRoamingButton(activity: TransactionSuccessfulActivity): Button = activity.activateServiceButton

        /** The outcome a batch of recurring-payment deletions reports when its last reply succeeded. */
        @JvmStatic
        fun getDeleteSuccessResult(activity: TransactionSuccessfulActivity): TransactionType =
            TransactionType.DELETE_MULTIPLE_RECURRING_PAYMENTS_SUCCESSFULLY

        /** The outcome a batch of recurring-payment deletions reports when its last reply failed. */
        @JvmStatic
        fun getDeleteErrorResult(activity: TransactionSuccessfulActivity): TransactionType =
            TransactionType.DELETE_MULTIPLE_RECURRING_PAYMENTS_WITH_ERROR

        /**
         * Shows the combined outcome of a batch of deletions: any reply outside 2xx turns the
         * outcome into the error one, with the first failure's message.
         */
        @JvmStatic
        fun showDeleteResults(activity: TransactionSuccessfulActivity, responses: java.util.HashSet<*>,
                              toDelete: java.util.HashSet<*>, result: TransactionType) {
            val failures = responses.filterIsInstance<com.raldelix.miclaro.networking.ApiResponse>()
                .filter { it.getResponseCode() !in 200..299 }
            var outcome = result
            if (failures.isNotEmpty()) {
                outcome = TransactionType.DELETE_MULTIPLE_RECURRING_PAYMENTS_WITH_ERROR
                val message = failures.first().getMessageError()?.getMessage()
                if (!message.isNullOrEmpty()) activity.intent.putExtra(EXTRA_MESSAGE_ERROR, message)
            }
            activity.transactionType = outcome
            activity.intent.putExtra(EXTRA_TRANSACTION_TYPE, outcome.name)
            activity.messageView.text = activity.getMessage()
        }

        /** Shows the CMS text under [key]; an empty or missing text keeps the screen's own message. */
        @JvmStatic
        fun showCmsMessage(activity: TransactionSuccessfulActivity, cms: HashMap<*, *>, key: String?) {
            val text = cms[key] as? String
            if (text.isNullOrEmpty()) {
                activity.showDefaultMessage()
            } else {
                activity.messageView.text = com.raldelix.miclaro.utilities.HtmlUtils.fromHtml(text)
            }
        }

        /**
         * Returns to the home screen, closing every screen of the transaction above it.
         */
        @JvmStatic
        fun onHomeClicked(activity: TransactionSuccessfulActivity) {
            val home = Intent(activity, MenuActivity::class.java)
            home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(home)
            activity.finish()
        }

        /**
         * Shares the shown message as plain text.
         */
        @JvmStatic
        fun onShareClicked(activity: TransactionSuccessfulActivity) {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            share.putExtra(Intent.EXTRA_TEXT, activity.messageView.text.toString())
            activity.startActivity(Intent.createChooser(share, null))
        }
    }
}
