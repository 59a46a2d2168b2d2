/*
 * Keeps the credit card screens' state in one StateFlow of CreditCardUiState and sends one-shot
 * navigation intents through a SharedFlow, with a separate flow for the register screen. Every
 * change is a copy made inside update, so readers always see a whole state. Screens pass in the
 * mode, the card list and taps; the view model filters cards by status and mode, runs the
 * revalidation dialog with its attempt counter, deletes cards and turns results into navigation.
 * Network work runs on the AsyncTaskExecutionHelper thread pool and comes back into coroutines
 * through suspendCancellableCoroutine, with callbacks posted on the main looper. CMS texts are
 * fetched at start and again before each revalidation step, then merged into cmsTexts.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.repositories.fetchCmsContents
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.o_2
import app.parcel.CreditCardItem
import cardnavigation.DefaultCardItem
import cardnavigation.PaymentCardItem
import cardnavigation.ThirdPartyRefillCardItem
import cardnavigation.TopUpCardItem
import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.asynctask.NetworkRunnable
import com.raldelix.miclaro.asynctask.ResultCallbackRunnable
import com.raldelix.miclaro.data.remote.cms.CreditCardCmsKeys
import com.raldelix.miclaro.data.repositories.CmsRepositoryImpl
import com.raldelix.miclaro.data.repositories.RepositoryContract
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.entities.payments.creditcard.CreditCardStatus
import com.raldelix.miclaro.networking.ApiEndpoints
import com.raldelix.miclaro.types.TransactionType
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import cms.CmsKey

/**
 * cmsRepository is used only through fetchCmsContents in loadCmsMessages; context supplies the
 * error and success strings built in handleRevalidationError and deleteCard.
 */
class CreditCardViewModel(
    internal val cmsRepository: RepositoryContract,
    internal val context: Context
) : ViewModel() {
    /** The state holder under the name that the view model's lowered pieces use. */
    internal val mutableUiState get() = _uiState
    /**
     * reset writes these same positional values again, so a change to one list must be repeated in
     * the other.
     */
    internal val _uiState = MutableStateFlow(
        CreditCardUiState(
            false, emptyList(), null, null, CreditCardSelectionActivityMode.MANAGE, false, emptyMap(),
            null, null, null, null, null, null, null, null, false, null, false, false, false, false
        )
    )
    val uiState: StateFlow<CreditCardUiState> = _uiState.asStateFlow()

    /** The state holder under the name that the view model's lowered pieces use. */
    internal val mutableNavigationEvents get() = _navigationEvents
    internal val _events get() = _navigationEvents
    /**
     * With extraBufferCapacity = 1, one event can wait for a slow collector before emit suspends.
     * There is no replay, so an event emitted while nothing collects is lost.
     */
    private val _navigationEvents = MutableSharedFlow<CardsIntent>(
        extraBufferCapacity = 1
    )

    val navigationEvents: SharedFlow<CardsIntent> = _navigationEvents.asSharedFlow()

    /**
     * enrollNewCard uses tryEmit here, which never suspends and returns false when the single slot
     * is still taken.
     */
    private val _navigateToRegisterEvent = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1
    )

    val navigateToRegisterEvent: SharedFlow<Unit> = _navigateToRegisterEvent.asSharedFlow()

    /**
     * Set by requestNavigateToRegister, which enrollNewCard calls. Cleared by
     * cancelNavigateToRegister, which dismissEnrollNewCard calls.
     */
    private var shouldNavigateToRegister = false

    init {
        viewModelScope.launch {
            val cmsTexts = loadCmsMessages()
            // Map plus keeps the existing entries, and the new fetch replaces any equal keys.
            _uiState.update { currentState ->
                currentState.copy(cmsTexts = currentState.cmsTexts + cmsTexts)
            }
        }
    }



    fun setSelectedCard(card: CreditCard) {
        _uiState.update { currentState ->
            currentState.copy(selectedCard = card)
        }
    }

    fun setTransactionMode(
        mode: CreditCardSelectionActivityMode,
        isLiteUser: Boolean,
        transactionType: TransactionType?,
        isThirdPartyRefill: Boolean,
        refreshWithoutAnimation: Boolean
    ) {
        _uiState.update { currentState ->
            currentState.copy(
                mode = mode,
                isLiteUser = isLiteUser,
                transactionType = transactionType,
                isThirdPartyRefill = isThirdPartyRefill,
                refreshWithoutAnimation = refreshWithoutAnimation
            )
        }
    }


    fun setCreditCards(cards: List<CreditCard>) {
        _uiState.update { currentState ->
            for (card in cards) {
                val converted = CreditCardStatus
                    .getCreditCardStatusFromDescription(
                        card.status,
                        card.isRequireToken,
                        card.isExpired
                    )

                card.cardStatus = converted
            }

            // UNKNOWN cards are always dropped. For example, with APPROVED, BLOCKED, UNKNOWN and
            // PENDING_FOR_TOKEN cards, TRANSACTION mode keeps APPROVED and PENDING_FOR_TOKEN, and
            // any other mode keeps all but UNKNOWN.
            val filteredCards = cards.filter { card ->

                if (card.cardStatus == CreditCardStatus.UNKNOWN) {
                    return@filter false
                }

                // The mode is read from the stored value, so setTransactionMode has to run before
                // this call for transaction filtering to apply.
                if (_uiState.value.mode != CreditCardSelectionActivityMode.TRANSACTION) {
                    return@filter true
                }

                card.cardStatus == CreditCardStatus.APPROVED ||
                        card.cardStatus == CreditCardStatus.PENDING_FOR_TOKEN
            }

            // Only an empty filtered list starts loadNoCardsMessage. The state below still
            // receives the empty list.
            if (filteredCards.isEmpty()) {
                viewModelScope.launch {
                    loadNoCardsMessage()
                }
            }

            // A delivered list ends loading and clears any earlier error.
            currentState.copy(
                isLoading = false,
                creditCards = filteredCards,
                errorMessage = null
            )
        }
    }

    fun setErrorMessage(message: String) {
        // The list is emptied along with the error, so cards from an earlier load are not shown
        // next to it.
        _uiState.update { currentState ->
            currentState.copy(
                isLoading = false,
                creditCards = emptyList(),
                errorMessage = message
            )
        }
    }

    fun requestNavigateToRegister() {
        shouldNavigateToRegister = true
    }

    fun cancelNavigateToRegister() {
        shouldNavigateToRegister = false
    }

    fun resetUiState() {
        // Closes the delete confirmation by clearing cardToDelete only.
        _uiState.update {
            it.copy(
                cardToDelete = null
            )
        }
    }

    fun resetCardSelection() {
        // Only showDeleteSuccessDialog is cleared; the selection itself is left alone.
        _uiState.update {
            it.copy(
                showDeleteSuccessDialog = null
            )
        }
    }

    fun clearErrorMessage() {
        _uiState.update { currentState ->
            currentState.copy(errorMessage = null)
        }
    }

    fun clearCreditCards() {
        // Only showAttemptsExceededDialog is reset; the card list is left as it is.
        _uiState.update {
            it.copy(
                showAttemptsExceededDialog = false
            )
        }
    }

    fun clearTransientFlags() {
        _uiState.update {
            it.copy(
                showRevalidationDialog = null,
                showInvalidTokenDialog = false
            )
        }
    }

    fun clearRefreshState() {
        // Only validationErrorMessage is cleared, the text under the CVV field.
        _uiState.update {
            it.copy(
                validationErrorMessage = null
            )
        }
    }

    /**
     * Three outcomes, checked in order. No attempts left marks the card for deletion. A status
     * other than APPROVED, NOTAPPROVED or BLOCKED sends the card to its manage screen. Any other
     * case opens the revalidation dialog.
     */
    private suspend fun startCardRevalidation(card: CreditCard) {
        val msgs = loadCmsMessages()
        _uiState.update {
            it.copy(
                cmsTexts = (it.cmsTexts + msgs)
            )
        }

        // For example, remainingAttemptsNewChannel 0 or -1 puts the card into cardToDelete and
        // clears the pending flag, and no dialog opens.
        if (card.remainingAttemptsNewChannel <= 0) {
            _uiState.update {
                it.copy(
                    cardToDelete = card,
                    isSelectedCardPendingRevalidation = false
                )
            }
            return
        }

        // For example, a PENDING_FOR_TOKEN card lands here. It is navigated with an empty second
        // argument, and the pending flag is cleared.
        if (card.cardStatus != CreditCardStatus.APPROVED &&
            card.cardStatus != CreditCardStatus.NOTAPPROVED &&
            card.cardStatus != CreditCardStatus.BLOCKED
        ) {
            _navigationEvents.emit(NavigateToManageCard(card, ""))
            _uiState.update {
                it.copy(
                    isSelectedCardPendingRevalidation = false
                )
            }
            return
        }

        // failedAttempts restarts at 0, so handleRevalidationError counts the failures of this
        // dialog only. For example, 3 remaining attempts show 3, and 0 cannot reach this point.
        _uiState.update {
            it.copy(
                showRevalidationDialog = card,
                // At least one attempt is always offered in the dialog
                remainingAttempts = card.remainingAttemptsNewChannel.coerceAtLeast(1),
                failedAttempts = 0,
                showInvalidTokenDialog = true
            )
        }
    }

    internal suspend fun navigateByTransactionType(card: CreditCard) {
        // Lite users get no navigation event from this path.
        if (_uiState.value.isLiteUser) return

        when (_uiState.value.transactionType) {

            TransactionType.BILL_PAYMENT ->
                _navigationEvents.emit(
                    TransactionNavigationEvent(
                        PaymentCardItem(card)
                    )
                )

            TransactionType.BUY_OFFER ->
                _navigationEvents.emit(
                    TransactionNavigationEvent(
                        TopUpCardItem(card)
                    )
                )

            TransactionType.BALANCE_REFILL -> {
                // With isThirdPartyRefill true the card goes out as ThirdPartyRefillCardItem,
                // otherwise as DefaultCardItem. A null transactionType falls into the else branch
                // below.
                val item: CreditCardItem = if (
                    _uiState.value.transactionType == TransactionType.BALANCE_REFILL &&
                    _uiState.value.isThirdPartyRefill
                )
                    ThirdPartyRefillCardItem(card)
                else
                    DefaultCardItem(card)

                _navigationEvents.emit(
                    TransactionNavigationEvent(item)
                )
            }

            else ->
                _navigationEvents.emit(
                    TransactionNavigationEvent(
                        DefaultCardItem(card)
                    )
                )
        }
    }

    /**
     * Cards that need a token go through startCardRevalidation; all others go straight to
     * navigation by transaction type.
     */
    fun deleteCard(card: CreditCard) {
        viewModelScope.launch {
            if (card.isRequireToken) {
                startCardRevalidation(card)
            } else {
                navigateByTransactionType(card)
            }
        }
    }

    private suspend fun handleDeleteResult(result: Result<Unit>, card: CreditCard) {
        // The state is updated before RefreshCards is emitted, so a collector that reloads already
        // sees the shortened list or the error.
        _uiState.update { state ->

            val next = state.copy(
                isLoading = false,
                selectedCard = null
            )

            val exception = result.exceptionOrNull()

            if (exception == null) {
                // Removal uses equality. For example, a successful delete of A from [A, B] leaves
                // [B], and showDeleteSuccessDialog takes A's terminal.
                val newList = next.creditCards.filterNot { it == card }

                next.copy(
                    showDeleteSuccessDialog = card.terminal,
                    creditCards = newList
                )

            } else {
                next.copy(
                    errorMessage = exception.message
                )
            }
        }

        if (result.isSuccess) {
            _navigationEvents.emit(RefreshCards.INSTANCE)
        }
    }

    /**
     * Validation needs a selected card; loading is switched on only while one is validated.
     */
    fun startCardValidation(activity: FragmentActivity) {
        // The lite-user check reads the state when the method is called. The selected card is read
        // later, inside the coroutine, and none means nothing happens and loading stays off.
        if (_uiState.value.isLiteUser) return

        viewModelScope.launch {
            val card = _uiState.value.selectedCard ?: return@launch
            _uiState.update { it.copy(isLoading = true) }
            val result = validateCardAccount(activity, card)
            processCardResult(result, card)
        }
    }

    internal suspend fun processCardResult(result: Result<Unit>, card: CreditCard) {
        // Navigation and the error state (with its CMS fetch) come before the state update, which
        // may run again and so must not suspend. The update resets the dialog and counter fields;
        // success clears the pending flag, any failure leaves the card pending revalidation.
        val resultError = result.exceptionOrNull()
        if (resultError == null) {
            emitCardNavigation(card)
        }
        // The snapshot passed in already has failedAttempts 0, so a first 400 error always yields
        // failedAttempts 1.
        val errorState = if (resultError == null) null else handleRevalidationError(
            resultError,
            card,
            _uiState.value.copy(
                isLoading = false,
                showRevalidationDialog = null,
                failedAttempts = 0,
                validationErrorMessage = null,
                showInvalidTokenDialog = false
            )
        )
        _uiState.update { currentState ->
            val initialState = currentState.copy(
                isLoading = false,
                showRevalidationDialog = null,
                failedAttempts = 0,
                validationErrorMessage = null,
                showInvalidTokenDialog = false
            )
            if (errorState == null) {
                initialState.copy(
                    isSelectedCardPendingRevalidation = false
                )
            } else {
                // Fields from the snapshot replace any that changed between snapshot and update.
                // The one exception is cmsTexts, which keeps the texts merged by
                // handleRevalidationError.
                errorState.copy(
                    cmsTexts = currentState.cmsTexts,
                    isSelectedCardPendingRevalidation = true
                )
            }
        }
    }

    suspend fun emitCardNavigation(card: CreditCard) {
        // RefreshCards goes out in every mode; the manage screen is opened only in MANAGE mode.
        _navigationEvents.emit(RefreshCards.INSTANCE)
        if (_uiState.value.mode != CreditCardSelectionActivityMode.MANAGE) return
        _navigationEvents.emit(NavigateToManageCard(card))
    }

    /**
     * Reloads the CMS texts, then builds the next state from currentState without storing it. The
     * caller applies it. Only a 400 code takes an attempt away.
     */
    suspend fun handleRevalidationError(
        error: Throwable,
        card: CreditCard,
        currentState: CreditCardUiState
    ): CreditCardUiState {

        val msgs = loadCmsMessages()
        _uiState.update {
            it.copy(
                cmsTexts = (it.cmsTexts + msgs)
            )
        }
        // The error message is read as the HTTP code. A missing or non-numeric message becomes 0.
        val errorCode = error.message?.toIntOrNull() ?: 0

        return if (errorCode == 400) {
            // For example, with remainingAttempts 3 a 400 error gives failedAttempts 1 and
            // remaining 2. A null remaining count starts from 0 and gives -1.
            val newFailed = (currentState.failedAttempts ?: 0) + 1
            val newRemaining = (currentState.remainingAttempts ?: 0) - 1

            // For example, with remainingAttempts 1 the new count is 0: the dialog closes and the
            // card moves to cardToDelete for the delete confirmation.
            if (newRemaining <= 0) {
                currentState.copy(
                    showRevalidationDialog = null,
                    cardToDelete = card,
                    remainingAttempts = 0,
                    failedAttempts = newFailed,
                    validationErrorMessage = null,
                    showInvalidTokenDialog = false,
                    isSelectedCardPendingRevalidation = false
                )
            } else {
                val message =
                    currentState.cmsTexts[CreditCardCmsKeys.VALIDATE_CREDIT_CARD_NUMBER_INCORRECT]
                val newState = currentState.copy(
                    showRevalidationDialog = card,
                    remainingAttempts = newRemaining,
                    failedAttempts = newFailed,
                    validationErrorMessage = message,
                    showInvalidTokenDialog = true
                )
                // Launched on its own, so returning the new state never waits on a full event
                // buffer.
                viewModelScope.launch {
                    _navigationEvents.emit(RefreshCards.INSTANCE)
                }
                newState
            }
        } else {
            // For example, a message of "500" appends 500 to the localized error text, and a
            // non-numeric one appends 0. The dialog stays open on the card.
            currentState.copy(
                errorMessage = context.getString(R.string.error_revalidating_card) + errorCode,
                showRevalidationDialog = card
            )
        }
    }

    private suspend fun loadCmsMessages(): Map<CmsKey, String> {
        val creditCardCmsKeys = listOf(
            CreditCardCmsKeys.VALIDATE_CREDIT_CARD_HEADER,
            CreditCardCmsKeys.VALIDATE_CREDIT_CARD_INSERT_NUMBER,
            CreditCardCmsKeys.VALIDATE_CREDIT_CARD_NUMBER_INCORRECT,
            CreditCardCmsKeys.VALIDATE_CREDIT_CARD_QUANTITY_ATTEMPTS,
            CreditCardCmsKeys.VALIDATE_CREDIT_CARD_ATTEMPTS_ALLOWED_EXHAUSTED,
            CreditCardCmsKeys.VALIDATE_CREDIT_CARD_CARD_INVALID_IMAGE_SVG
        ).toTypedArray()

        // The six keys are spread into the vararg call; the result is merged by each caller.
        return cmsRepository.fetchCmsContents(*creditCardCmsKeys)
    }

    internal suspend fun validateCardAccount(activity: Activity, card: CreditCard): Result<Unit> {
        // runCatching turns whatever the callback resumes with into a Result, so callers check
        // success instead of catching. No cancellation handler is registered on the continuation
        // here.
        return runCatching { suspendCancellableCoroutine<Unit> { continuation ->
            AsyncTaskExecutionHelper.getThreadPoolExecutor().execute(
                ResultCallbackRunnable(
                    activity,
                    card.getAccountNumber(),
                    Handler(Looper.getMainLooper()),
                    CardLookupCallback(continuation, this, card),
                    2
                )
            )
        }
        }
    }


    /**
     * The format string takes two arguments, the value from o_2.getActivityUserId and the card's account number,
     * followed by the validateSystem path.
     */
    internal suspend fun validateCardWithSystem(
        activity: Activity,
        card: CreditCard,
        operation: String
    ): Result<Unit> {
        // This call has no runCatching, so whatever the callback resumes with is returned or
        // thrown as it is.
        return suspendCancellableCoroutine { continuation ->
            AsyncTaskExecutionHelper.getThreadPoolExecutor().execute(
                NetworkRunnable(
                    activity,
                    String.format(
                        ApiEndpoints.getCreditCardByIdFormat() + "/validateSystem",
                        o_2.getActivityUserId(activity),
                        card.getAccountNumber()
                    ),
                    card,
                    operation,
                    Handler(Looper.getMainLooper()),
                    ContinuationTaskCallback(this, continuation)
                )
            )
        }
    }

    /** The hosting activity, as [initialize] received it; held weakly so the view model does not leak it. */
    private var hostActivity: java.lang.ref.WeakReference<Activity>? = null

    /** Remembers the hosting activity that [loadCreditCards] fetches the cards with. */
    fun initialize(activity: Activity) {
        hostActivity = java.lang.ref.WeakReference(activity)
    }

    /**
     * Fetches the customer's cards (and the header texts) with the activity given to [initialize];
     * does nothing before that or once the activity is gone.
     */
    suspend fun loadCreditCards() {
        // Nothing happens before initialize, or after the activity has been collected.
        val activity = hostActivity?.get() ?: return
        _uiState.update { it.copy(isLoading = true) }
        // Loading is switched on first. In this class, setCreditCards and setErrorMessage are what
        // switch it off again.
        AwaitCreditCardResult(this, activity)()
    }

    /** A card screen finished with RESULT_OK: the list is fetched again with that activity. */
    fun handleActivityResult(activity: Activity) {
        // The weak reference is replaced with the returning activity before the reload starts.
        initialize(activity)
        viewModelScope.launch { loadCreditCards() }
    }

    /**
     * Status handling of a selected card that must be checked first (first access or pending
     * revalidation): blocked, managed or revalidated as its status and attempts require.
     */
    internal suspend fun handleCardStatus(card: CreditCard) {
        startCardRevalidation(card)
    }

    /**
     * A tap on a card of the selection screen. An expired card can't be used again: the screen
     * offers to register a new one instead; any other card becomes the selected one.
     */
    fun selectCard(card: CreditCard) {
        // An expired card is never selected; it only fills cardToEnroll, which drives the register
        // offer.
        if (card.cardStatus == CreditCardStatus.EXPIRED) {
            _uiState.update { it.copy(cardToEnroll = card) }
            return
        }
        setSelectedCard(card)
    }

    /** A swipe asks to delete [card]: the confirmation dialog opens for it. */
    fun requestDeleteCard(card: CreditCard) {
        _uiState.update { it.copy(cardToDelete = card) }
    }

    /** The deletion was not confirmed: the dialog closes and the swiped row goes back. */
    fun cancelDeleteCard() {
        _uiState.update { it.copy(cardToDelete = null) }
    }

    /**
     * The confirmed deletion: the card is deleted on the server (the card DELETE request of
     * [validateCardAccount]); on success it leaves the list and an information message names it.
     */
    fun deleteCard(card: CreditCard, activity: Activity) {
        // The confirmation closes right away, and isDeletingCard stays true until the result has
        // been handled below.
        _uiState.update { it.copy(cardToDelete = null, isDeletingCard = true) }
        viewModelScope.launch {
            val result = validateCardAccount(activity, card)
            handleDeleteResult(result, card)
            _uiState.update {
                it.copy(
                    isDeletingCard = false,
                    informationMessage = if (result.isSuccess) {
                        context.getString(R.string.credit_card_deleted_successfully, card.terminal ?: "")
                    } else {
                        it.informationMessage
                    }
                )
            }
        }
    }

    /** The expired-session dialog was closed. */
    fun dismissExpiredSession() {
        // Both the session-expired flag and the attempts-exceeded flag are cleared.
        _uiState.update { it.copy(showSessionExpiredDialog = false, showAttemptsExceededDialog = false) }
    }

    /** The revalidation (CVV) dialog was closed without confirming. */
    fun dismissRevalidateCard() {
        clearTransientFlags()
    }

    /** The CVV error message under the field is cleared. */
    fun clearValidationError() {
        clearRefreshState()
    }

    /** The user chose to register a new card in place of [card]: the register screen is asked for. */
    fun enrollNewCard(card: CreditCard) {
        // cardToEnroll is cleared only when it holds this same card. The flag is set before the
        // event is sent.
        _uiState.update { if (it.cardToEnroll == card) it.copy(cardToEnroll = null) else it }
        requestNavigateToRegister()
        _navigateToRegisterEvent.tryEmit(Unit)
    }

    /** The enroll dialog was closed without registering. */
    fun dismissEnrollNewCard() {
        cancelNavigateToRegister()
        _uiState.update { it.copy(cardToEnroll = null) }
    }

    /** The information dialog was closed. */
    fun clearInformationMessage() {
        _uiState.update { it.copy(informationMessage = null) }
    }

    /** Drops the selected card (the screens pass null when the selection is cleared). */
    @JvmName("clearSelectedCard")
    fun setSelectedCard(card: Nothing?) {
        // In Kotlin, a null argument resolves to this overload because the other one takes a
        // non-null card. Java code sees this method as clearSelectedCard.
        _uiState.update { it.copy(selectedCard = card) }
    }

    /** Back to the state the view model starts with, as when the session ends. */
    fun reset() {
        // The whole value is replaced rather than copied, so cmsTexts are dropped too.
        _uiState.value = CreditCardUiState(
            false, emptyList(), null, null, CreditCardSelectionActivityMode.MANAGE, false, emptyMap(),
            null, null, null, null, null, null, null, null, false, null, false, false, false, false
        )
    }

    /**
     * Static entry points into the suspend steps, for the hand-lowered Java continuations of this
     * package (ActivateBiometricContinuation and the like).
     */
    companion object {
        @JvmStatic
        suspend fun validateCardAccount(viewModel: CreditCardViewModel, activity: Activity?, card: CreditCard?): Any? =
            viewModel.validateCardAccount(activity!!, card!!)

        @JvmStatic
        suspend fun validateCardWithSystem(
            viewModel: CreditCardViewModel, activity: Activity?, card: CreditCard?, operation: String?
        ): Any? = viewModel.validateCardWithSystem(activity!!, card!!, operation!!)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        suspend fun processCardResult(viewModel: CreditCardViewModel, result: Any?, card: CreditCard?) {
            // result must be the Result<Unit> that validateCardAccount or validateCardWithSystem
            // returned; anything else fails the cast.
            viewModel.processCardResult(result as Result<Unit>, card!!)
        }

        @JvmStatic
        suspend fun handleCardStatus(viewModel: CreditCardViewModel, card: CreditCard?) {
            // Non-null card required; the call goes on to startCardRevalidation.
            viewModel.handleCardStatus(card!!)
        }
    }
}
