/*
 * Hosts the user's credit cards in a ComposeView and connects it to CreditCardValidationViewModel
 * and to the host activity. onCreate reads the selection mode and transaction flags from the
 * arguments, registers two result launchers and hands the flags to the view model. onViewCreated
 * then starts card validation and launches two coroutines on the view lifecycle.
 * handleViewModelEvent turns view model events into opening the manage-card screen, restarting
 * validation, or forwarding a transaction event to the host's CardSelectionListener. The companion
 * helpers read the fragment's lateinit state, so they only work after onCreate has assigned mode
 * and the launchers.
 */
package com.raldelix.miclaro.ui.fragments

import androidx.compose.runtime.currentComposer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.raldelix.miclaro.controller.CreditCardOnlineApprovalBankInformationActivity
import com.raldelix.miclaro.controller.ManageCreditCardActivity
import com.raldelix.miclaro.presentation.viewmodels.CardsIntent
import com.raldelix.miclaro.presentation.viewmodels.CreditCardValidationViewModel
import com.raldelix.miclaro.presentation.viewmodels.NavigateToManageCard
import com.raldelix.miclaro.presentation.viewmodels.RefreshCards
import com.raldelix.miclaro.presentation.viewmodels.TransactionNavigationEvent
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivity
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode
import com.raldelix.miclaro.utilities.ActivityConstants
import com.raldelix.miclaro.utilities.launchScope
import creditcards.CardSelectionListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Fragment que muestra las tarjetas del usuario para gestionarlas o para seleccionar una
 * en una transacción, según el [CreditCardSelectionActivityMode] recibido en los argumentos
 * (por defecto MANAGE).
 *
 * @see com.raldelix.miclaro.ui.activities.CreditCardSelectionActivity
 * @see CreditCardSelectionActivityMode
 */
@AndroidEntryPoint
class CreditCardSelectionFragment : HiltCreditCardSelectionFragment() {

    companion object {
        private const val PROFILE_VIEW = "profileView"
        /**
         * Key for the Serializable CreditCardSelectionActivityMode in the arguments bundle, read
         * in onCreate.
         */
        private const val ARG_SELECTION_MODE = "selectionMode"

        /**
         * Devuelve el modo de selección actual del fragment.
         */
        @JvmStatic
        fun getMode(fragment: CreditCardSelectionFragment): CreditCardSelectionActivityMode {
            // Throws UninitializedPropertyAccessException if called before onCreate has assigned
            // mode.
            return fragment.mode
        }

        /**
         * Maneja los eventos emitidos por el ViewModel al Fragment.
         */
        @JvmStatic
        fun handleViewModelEvent(
            fragment: CreditCardSelectionFragment,
            event: CardsIntent
        ) {
            when (event) {
                is NavigateToManageCard -> {
                    // The card and the blocked-status message travel as extras keyed by the
                    // toString of the ActivityConstants entries. The result comes back through
                    // manageCardLauncher, whose handler was built with 1.
                    val intent = Intent(fragment.requireContext(), ManageCreditCardActivity::class.java)
                    intent.putExtra(ActivityConstants.Extras.CREDIT_CARD.toString(), event.card)
                    intent.putExtra(ActivityConstants.Extras.CREDIT_CARD_STATUS_BLOCKED.toString(), event.blockedStatusMessage)
                    fragment.manageCardLauncher.launch(intent)
                }
                // Matched by equality with the singleton instead of by type. Validation restarts
                // against the current activity, and the transient flags are cleared only after
                // that call.
                RefreshCards.INSTANCE -> {
                    fragment.viewModel.startCardValidation(fragment.requireActivity())
                    fragment.viewModel.clearTransientFlags()
                }
                is TransactionNavigationEvent -> {
                    // The event is dropped when no CardSelectionListener host is attached.
                    // Otherwise the listener is cast to CreditCardSelectionActivity, so any other
                    // host type throws ClassCastException here.
                    fragment.navigationListener?.let {
                        (it as CreditCardSelectionActivity).onCardSelectionEvent(event.event)
                    }
                }
            }
        }

        /**
         * Inicia el flujo de registro de tarjetas de crédito, lanzando
         * [CreditCardOnlineApprovalBankInformationActivity].
         */
        @JvmStatic
        fun launchRegisterCard(fragment: CreditCardSelectionFragment) {
            // The result returns through registerCardLauncher, whose handler was built with 0.
            // Because that launcher is lateinit, onCreate must have run first.
            val registerActivityIntent = Intent(
                fragment.requireContext(),
                CreditCardOnlineApprovalBankInformationActivity::class.java
            )
            fragment.registerCardLauncher.launch(registerActivityIntent)
        }
    }

    /**
     * Set in onAttach only when the host context implements CardSelectionListener, and cleared in
     * onDetach so the fragment keeps no reference to a detached host.
     */
    private var navigationListener: CardSelectionListener? = null
    val viewModel: CreditCardValidationViewModel by viewModels()
    private lateinit var registerCardLauncher: ActivityResultLauncher<Intent>
    private lateinit var manageCardLauncher: ActivityResultLauncher<Intent>
    /**
     * Assigned once in onCreate and defaults to MANAGE.
     */
    internal lateinit var mode: CreditCardSelectionActivityMode

    override fun onAttach(context: Context) {
        super.onAttach(context)
        navigationListener = context as? CardSelectionListener
    }

    override fun onDetach() {
        super.onDetach()
        navigationListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument, a null arguments bundle, or a value of another type all yield
        // MANAGE.
        val argMode = arguments?.getSerializable(ARG_SELECTION_MODE)
        mode = argMode as? CreditCardSelectionActivityMode
            ?: CreditCardSelectionActivityMode.MANAGE

        // Registration happens during creation, which the Activity Result API allows. Launching
        // either launcher before this point would hit an uninitialized lateinit.
        registerCardLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            FragmentResultHandler(this, 0)
        )

        manageCardLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            FragmentResultHandler(this, 1)
        )

        // Each flag defaults to false and transactionType defaults to null, both when the key is
        // absent and when arguments is null.
        val isLiteUser = arguments?.getBoolean(ActivityConstants.Extras.IS_LITE_USER.toString(), false) ?: false
        val transactionType = arguments?.getSerializable("com.raldelix.miclaro.TRANSACTION_TYPE") as? TransactionType
        val isProfileView = arguments?.getBoolean(PROFILE_VIEW, false) ?: false
        val isThirdPartyRefill = arguments?.getBoolean("com.raldelix.miclaro.IS_THIRD_PARTY_REFILL", false) ?: false

        // This runs in onCreate, so the view model already holds the mode and flags when
        // onViewCreated calls startCardValidation.
        viewModel.setTransactionMode(
            mode,
            isLiteUser,
            transactionType,
            isProfileView,
            isThirdPartyRefill
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The lowered content is invoked with the composer, as Compose calls a composable lambda.
                CreditCardThemedContent(this@CreditCardSelectionFragment)(currentComposer, 0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, so a fragment whose view is recreated validates the
        // cards again.
        viewModel.startCardValidation(requireActivity())

        // Each collector runs in its own coroutine on the view lifecycle's scope, so one that
        // suspends does not hold back the other.
        viewLifecycleOwner.launchScope().launch {
            ViewLifecycleStartedCoroutine(this@CreditCardSelectionFragment)
        }

        viewLifecycleOwner.launchScope().launch {
            CreditCardLifecycleCollector(this@CreditCardSelectionFragment)(this)
        }
    }
}
