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
