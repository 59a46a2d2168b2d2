package com.raldelix.miclaro.ui.activities

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.parcel.CreditCardItem
import com.raldelix.miclaro.R
import com.raldelix.miclaro.controller.PaymentConfirmationActivity
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.presentation.viewmodels.CreditCardSelectionViewModel
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.ui.fragments.CreditCardSelectionFragment
import com.raldelix.miclaro.utilities.ActivityConstants
import creditcards.CardSelectionListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Hosts [CreditCardSelectionFragment] to manage the customer's cards or to pick one for a
 * transaction. The intent action names the [CreditCardSelectionActivityMode]; the optional
 * "com.raldelix.miclaro.TRANSACTION_TYPE" extra names the [TransactionType].
 *
 * A card picked in TRANSACTION mode is either returned to the caller (when
 * RETURN_RESULT_AFTER_ITEM_SELECTION is set, or for a recurring payment schedule) under the
 * CREDIT_CARD extra, or carried on to the payment confirmation screen. A completed transaction
 * closes this screen with RESULT_OK.
 */
@AndroidEntryPoint
class CreditCardSelectionActivity : HiltCreditCardSelectionBase(), CardSelectionListener {

    val viewModel: CreditCardSelectionViewModel by viewModels(
        factoryProducer = CreditCardViewModelFactoryProvider(this)
    )

    private lateinit var mode: CreditCardSelectionActivityMode
    private var transactionType: TransactionType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.basic_fragment_container_layout)

        // The action must be a mode name; anything else opens the card management mode.
        mode = CreditCardSelectionActivityMode.values().firstOrNull { it.name == intent.action }
            ?: CreditCardSelectionActivityMode.MANAGE
        // Callers send the type as its name; a missing or unknown name leaves it null.
        transactionType = TransactionType.values().firstOrNull {
            it.name == intent.getStringExtra(EXTRA_TRANSACTION_TYPE)
        }
        val returnResultAfterSelection = intent.getBooleanExtra(
            ActivityConstants.Extras.RETURN_RESULT_AFTER_ITEM_SELECTION.toString(), false
        )
        viewModel.updateModeAndType(mode, transactionType, returnResultAfterSelection)

        initToolbar()

        if (savedInstanceState == null) {
            val arguments = Bundle()
            arguments.putSerializable(ARG_SELECTION_MODE, mode)
            arguments.putSerializable(EXTRA_TRANSACTION_TYPE, transactionType)
            arguments.putBoolean(
                ActivityConstants.Extras.IS_LITE_USER.toString(),
                intent.getBooleanExtra(ActivityConstants.Extras.IS_LITE_USER.toString(), false)
            )
            arguments.putBoolean(
                EXTRA_IS_THIRD_PARTY_REFILL,
                intent.getBooleanExtra(EXTRA_IS_THIRD_PARTY_REFILL, false)
            )
            val fragment = CreditCardSelectionFragment()
            fragment.arguments = arguments
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
        }

        // Reset requests and survey requests are collected while the screen is started.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectCreditCardSelection() }
                launch(block = CreditCardFlowCollector(this@CreditCardSelectionActivity))
            }
        }
    }

    /** Each start refreshes the selection and the fragment's card list ([CreditCardStartAction]). */
    override fun onStart() {
        super.onStart()
        CreditCardStartAction(this)()
    }

    /**
     * Called by [CreditCardSelectionFragment] when a card has been chosen for the transaction.
     * The chosen card is the one the fragment's view model holds as selected.
     */
    fun onCardSelectionEvent(item: CreditCardItem) {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
                as? CreditCardSelectionFragment ?: return
        val card = fragment.viewModel.uiState.value.selectedCard ?: return
        viewModel.selectCreditCard(card)
        onCreditCardSelected(card)
    }

    private fun onCreditCardSelected(card: CreditCard) {
        if (viewModel.uiState.value.returnResultAfterSelection ||
            TransactionType.SCHEDULE_RECURRING_PAYMENT == transactionType
        ) {
            val result = Intent()
            result.putExtra(ActivityConstants.Extras.CREDIT_CARD.toString(), card)
            setResult(Activity.RESULT_OK, result)
            closeScreen()
            return
        }
        // The transaction goes on to its confirmation with every extra this screen received.
        val confirmation = Intent(this, PaymentConfirmationActivity::class.java)
        intent.extras?.let { confirmation.putExtras(it) }
        confirmation.putExtra(ActivityConstants.Extras.CREDIT_CARD.toString(), card)
        confirmation.putExtra(EXTRA_TRANSACTION_TYPE, transactionType.toString())
        startActivityForResult(confirmation, TRANSACTION_CONFIRMATION_RQ)
        overridePendingTransition(
            R.anim.activity_transition_from_right,
            R.anim.activity_transition_to_left
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != TRANSACTION_CONFIRMATION_RQ) return
        if (resultCode == Activity.RESULT_OK) {
            // A finished transaction ends the selection too.
            CreditCardConfirmAction(this)()
        } else {
            // Back from the confirmation without paying: the selection starts over.
            viewModel.requestReset()
        }
    }

    /**
     * Closes the screen with the exit animation that matches how it was opened: card management
     * and the bottom-sheet style transactions slide down, the others slide right.
     */
    fun closeScreen() {
        finish()
        val slidesDown = when (mode) {
            CreditCardSelectionActivityMode.MANAGE -> true
            CreditCardSelectionActivityMode.TRANSACTION -> when (transactionType) {
                TransactionType.PAY_PAYMENT_EXTENSION, TransactionType.PAY_PAYMENT_AGREEMENT,
                TransactionType.BALANCE_REFILL, TransactionType.BUY_OFFER -> true
                null -> false
                else -> transactionType!!.isBillPaymentTransaction
            }
        }
        if (slidesDown) {
            overridePendingTransition(
                R.anim.activity_transition_stay_visible,
                R.anim.activity_transition_to_bottom
            )
        } else {
            overridePendingTransition(
                R.anim.activity_transition_from_left,
                R.anim.activity_transition_to_right
            )
        }
    }

    override fun getToolbarType(): ToolbarType? = ToolbarType.NAVIGATION

    override fun getNavigationIcon(): Drawable? = null

    override fun getActionIcon(): Drawable? = null

    override fun getServiceNumber2(): String =
        if (CreditCardSelectionActivityMode.TRANSACTION == mode && TransactionType.BUY_OFFER != transactionType)
            getString(R.string.payment_method)
        else
            getString(R.string.my_cards)

    override fun onBackButtonClicked() {
        closeScreen()
    }

    @Deprecated("Deprecated in Java")
    @Suppress("MissingSuperCall")
    override fun onBackPressed() {
        closeScreen()
    }

    companion object {
        private const val ARG_SELECTION_MODE = "selectionMode"
        private const val EXTRA_TRANSACTION_TYPE = "com.raldelix.miclaro.TRANSACTION_TYPE"
        private const val EXTRA_IS_THIRD_PARTY_REFILL = "com.raldelix.miclaro.IS_THIRD_PARTY_REFILL"

        /**
         * Request code of the transaction confirmation started from here.
         */
        private const val TRANSACTION_CONFIRMATION_RQ = 0

        /**
         * Clears what the user entered on the card list: the pending error and the blocked-card
         * message of the fragment's view model.
         */
        @JvmStatic
        fun resetInputs(activity: CreditCardSelectionActivity) {
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
                    as? CreditCardSelectionFragment ?: return
            fragment.viewModel.clearErrorMessage()
            fragment.viewModel.resetCardSelection()
        }
    }
}
