/*
 * Holds the home screen's state in one HomeUiState flow and its pending navigation or dialog
 * request in a nullable DialogEvent flow, both written by coroutines in viewModelScope.
 * Construction clears the cached registered services, starts collecting the push count, and then
 * starts the service, subscription, customer-info, managed-content and signed-in-customer loads.
 * These loads run independently, so they can finish in any order. reload repeats them after
 * resetting the lite flag. Menu presses and the navigate methods check isUserLite and emit either
 * a LiteUserRestrictedNavigation or a real navigation. The view calls consumeNavEvent once it has
 * handled an event, because a StateFlow keeps its last value.
 */
package com.raldelix.miclaro.presentation.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import com.raldelix.miclaro.R
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.controller.notifications.PushCountNotifier
import com.raldelix.miclaro.data.repositories.RepositoryContract
import com.raldelix.miclaro.domain.GetCustomerInfoUseCase
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.domain.GetOwnServicesTotalAmountDueUseCase
import com.raldelix.miclaro.domain.GetUserLiteRegisteredServiceInformationUseCase
import com.raldelix.miclaro.domain.GetUserSubscriptionsUseCase
import com.raldelix.miclaro.domain.UseCaseResult as Result
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.ui.fragments.HomeToAmazonPrimeSubscriptionAction
import com.raldelix.miclaro.ui.fragments.HomeToPaymentsOptionsAction
import com.raldelix.miclaro.ui.fragments.HomeToServiceSummaryAction
import com.raldelix.miclaro.ui.fragments.HomeToSuspendSubscriptionAction
import com.raldelix.miclaro.ui.fragments.HomeToWifiAction
import com.raldelix.miclaro.utilities.AppInfoPermissionUtil
import home.menu.ClaroShopMenuItem
import home.menu.HelpMenuItem2
import home.menu.MenuItem2
import home.menu.StatusMenuItem
import home.menu.SubscriptionsMenuItem
import home.menu.SuspendedSubscriptionsMenuItem
import home.menu.WifiMenuItem
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel encargado de gestionar el estado de la pantalla principal (Home) de MiClaro.
 *
 * Orquesta múltiples Casos de Uso (UseCases) lanzados en `viewModelScope` para emitir
 * un estado global (`HomeUiState`) que se sirve a la vista para renderizarla.
 */
class HomeViewModel(
    internal val context: Context,
    internal val pushNotificationsRepository :PushCountNotifier,
    internal val cmsRepository :RepositoryContract
) : ViewModel() {

    /**
     * The arguments are positional, so their order must match HomeUiState's constructor. Every
     * field starts as an empty string, an empty list, zero or false until the loads fill it.
     */
    private val _uiState = MutableStateFlow(
        HomeUiState(
            false, ArrayList(), 0, "", "", ArrayList(), false, "", "", "", "", "", "", false, false,
            false, "", "", false, 0.0, "", "", "", "", "", "", "", "", "", "", "", ""
        )
    )
    /**
     * This is the read-only view for the screen. Writes go through _uiState, or through
     * mutableUiState for loads outside this class.
     */
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()

    /** The writable state, for the loads that live outside this class (CustomerInfoLoadJob). */
    internal val mutableUiState: MutableStateFlow<HomeUiState>
        get() = _uiState

    /**
     * Null means no request is pending. Every navigation or dialog request replaces the value, and
     * consumeNavEvent sets it back to null.
     */
    private val _navEvents = MutableStateFlow<DialogEvent?>(null)
    val navEvents: StateFlow<DialogEvent?> = _navEvents.asStateFlow()

    /**
     * Each use case is built from the view model's context and lives as long as the view model.
     */
    private val getUserSubscriptionsUseCase = GetUserSubscriptionsUseCase(context)
    internal val getCustomerInfoUseCase = GetCustomerInfoUseCase(context)
    private val getUserLiteRegisteredServiceInformationUseCase = GetUserLiteRegisteredServiceInformationUseCase(context)
    private val getOwnServicesTotalAmountDueUseCase = GetOwnServicesTotalAmountDueUseCase(context)

    // The names under which the view model's lowered loads (LoadSubscriptionsCoroutine,
    // LoadOwnServicesTotalAmountDue, LoadCustomerInfoContinuation, ...) reach these members.
    internal val userSubscriptionsUseCase: GetUserSubscriptionsUseCase
        get() = getUserSubscriptionsUseCase
    internal val userLiteRegisteredServiceInformationUseCase: GetUserLiteRegisteredServiceInformationUseCase
        get() = getUserLiteRegisteredServiceInformationUseCase
    internal val ownServicesTotalAmountDueUseCase: GetOwnServicesTotalAmountDueUseCase
        get() = getOwnServicesTotalAmountDueUseCase
    internal val customerInfoUseCase: GetCustomerInfoUseCase
        get() = getCustomerInfoUseCase

    /** The writable navigation event, for the loads that live outside this class. */
    internal val mutableNavEvents: MutableStateFlow<DialogEvent?>
        get() = _navEvents

    /**
     * One-off effects for the screen (e.g. reload the announcements after an announcement push).
     * An effect emitted while nobody collects waits in the buffer of one.
     */
    internal val mutableSideEffects = MutableSharedFlow<HomeSideEffects>(extraBufferCapacity = 1)
    /**
     * This is the read-only view of the side effects that the screen collects.
     */
    val sideEffects: SharedFlow<HomeSideEffects> = mutableSideEffects.asSharedFlow()

    /**
     * The home option saved under [key], or null when there is none: the secured line
     * ([SecuredLineRepository.OPTION_KEY]) is the customer's own mobile line, known once its number
     * is cached.
     */
    internal fun getHomeOption(key: String): HomeOption? = when (key) {
        // The result depends on the mobile number stored by loadUserSubscriptions. While that
        // number is blank, the result is null. Once a non-blank number is stored, the result is a
        // HomeOption pairing this key with that number.
        SecuredLineRepository.OPTION_KEY ->
            _uiState.value.mobilePhone.takeIf { it.isNotBlank() }?.let { HomeOption(key, it) }
        else -> null
    }
    /**
     * Everything here runs once, when the view model is created.
     */
    init {
        // The cache entry is removed before any load starts. reload does the same before it
        // repeats the loads.
        CacheFacade.removeCached(CacheKeys.KEY_REGISTERED_SERVICES)
        // The collection runs in its own coroutine, so later pushes keep updating the count
        // without waiting for any load.
        viewModelScope.launch {
            // This collection runs until viewModelScope is cancelled, so it sits in its own launch
            // and the loads below still start. Any count above zero highlights the push button,
            // which shows the count.
            pushNotificationsRepository.observePushCount().collect { count ->
                _uiState.value = _uiState.value.copy(pushButtonHighlighted = count > 0, notificationCount = count)
            }
        }
        // Initial load
        loadUserServices()
        // Each load launches its own coroutine and returns at once. loadCustomerInfo therefore
        // checks isUserLite before loadUserServices and loadUserSubscriptions have finished, and
        // it reads mobilePhone when its own coroutine starts.
        loadUserSubscriptions()
        loadCustomerInfo()
        loadManagedContent()
        // loadSignedInCustomer is a suspend function, so it needs a coroutine of its own here.
        viewModelScope.launch { loadSignedInCustomer() }
    }

    /**
     * This handler skips the lite-user check that the other menu handlers make, so lite users can
     * always reach help.
     */
    private fun helpMenuItemHasBeenPressed() {
        val action = ActionOnlyNavDirections(R.id.action_navigation_home_to_helpFragment)
        _navEvents.update { NavigateDirection(action) }
    }

    /**
     * This replaces any pending event with the informative dialog. It does not clear the event:
     * consumeNavEvent is what resets the value to null.
     */
    internal fun clearNavEvents() {
        _navEvents.update { ShowInformativeDialog.INSTANCE }
    }

    internal fun openAppInfo() {
        AppInfoPermissionUtil.openAppInfoPermission(context)
    }

    /**
     * The six items are built in a fixed order: wifi, status, shop, subscriptions, suspension and
     * help. Each item gets a bound reference to its press handler, along with the title and
     * subtitle as they stand in the state right now. Items keep those strings, so this must be
     * called again after any title or subtitle changes.
     */
    internal fun updateMenuItems() {
        val state = _uiState.value
        val items =
            arrayListOf<MenuItem2>(
                WifiMenuItem(
                    ::wifiManagementMenuItemHasBeenPressed,
                    state.wifiTitle,
                    state.wifiSubtitle),
                StatusMenuItem(
                    ::statusMenuItemHasBeenPressed,
                    state.statusTitle,
                    state.statusSubtitle),
                ClaroShopMenuItem(
                    ::claroShopMenuItemHasBeenPressed,
                    state.shopTitle,
                    state.shopSubtitle),
                SubscriptionsMenuItem(
                    ::subscriptionsMenuItemHasBeenPressed,
                    state.subscriptionsTitle,
                    state.subscriptionsSubtitle),
                SuspendedSubscriptionsMenuItem(
                    ::suspendedSubscriptionMenuItemHasBeenPressed,
                    state.suspensionTitle,
                    state.suspensionSubtitle),
                HelpMenuItem2(
                    ::helpMenuItemHasBeenPressed,
                    state.helpTitle,
                    state.helpSubtitle)
            )

        _uiState.update { it.copy(menuItems = items) }
    }

    /**
     * loadHomeCmsTexts runs in its own coroutine, so the caller does not wait for the texts.
     */
    private fun loadManagedContent() {
        viewModelScope.launch {
            loadHomeCmsTexts()
        }
    }

    /**
     * Loads the cached phone numbers and the user's subscriptions. After a change of lines
     * ([storesSessionServices]) they also become the session's stored services, and the count that
     * reads those is loaded again.
     */
    fun loadUserSubscriptions(storesSessionServices: Boolean = false) {
        // The cached numbers are copied into the state before the use case runs. A missing number
        // becomes an empty string.
        viewModelScope.launch {
            val mobilePhone = CacheFacade.retrieveCached<String>(CacheKeys.KEY_MOBILE_PHONE_NUMBER) ?: ""
            val landLinePhone = CacheFacade.retrieveCached<String>(CacheKeys.KEY_LANDLINE_PHONE_NUMBER) ?: ""
            _uiState.value = _uiState.value.copy(mobilePhone = mobilePhone, landLinePhone = landLinePhone)

            //Fetch user subscriptions using UseCase
            val result = getUserSubscriptionsUseCase.invoke(storesSessionServices)

            // Only Success and Error change anything. Any other result leaves the state as it is,
            // including isLoading.
            when (result) {
                is Result.Success -> {
                    _uiState.value = _uiState.value.copy(isLoading = false, subscriptionsList = result.data)
                    // After a change of lines, the services count is loaded again. A plain load
                    // leaves the count alone.
                    if (storesSessionServices) loadUserServices()
                }
                is Result.Error -> {
                    _uiState.value = _uiState.value.copy(isLoading = false)
                    // The message is null for every error type except no internet and an invalid
                    // session.
                    val message = result.error.message
                    _navEvents.update { ShowErrorWithMessage(message) }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Loads the "Own Services" amount due, filtered by the "VIGENTE" status.
     * Not loaded for lite users.
     */
    fun loadCustomerInfo() {
        // For a lite user this returns before launching, so the amount due and the card title keep
        // their current values.
        if (_uiState.value.isUserLite) return

        viewModelScope.launch {
            // The phone number is read when the coroutine starts. It is empty until
            // loadUserSubscriptions has copied the cached number.
            val phone = _uiState.value.mobilePhone
            // The use case returns a flow, and every result it emits updates the state. The
            // collection ends when that flow completes or the scope is cancelled.
            getOwnServicesTotalAmountDueUseCase(phoneNumberToCheck = phone, statusFilter = "VIGENTE")
                .collect { result ->
                when (result) {
                    is Result.Success -> {
                        // The title is the raw Double appended to a dollar sign, without rounding.
                        // For example, 125.5 becomes "$125.5" and 40.0 becomes "$40.0".
                        _uiState.value = _uiState.value.copy(
                            ownServiceAmountDue = result.data,
                            claroShopCardViewTitle = "\$${result.data}",
                        )
                    }
                    is Result.Error -> {
                        // On a failure, both the amount and the title are reset to zero before the
                        // error message is sent.
                        _uiState.value = _uiState.value.copy(
                            ownServiceAmountDue = 0.0,
                            claroShopCardViewTitle = "$0.00"
                        )
                        val msg = result.error.message
                        _navEvents.update { ShowErrorWithMessage(msg) }
                    }
                }
            }
        }
    }

    fun loadUserServices() {
        viewModelScope.launch {
            // The deferred result is awaited straight away, so the use case runs and finishes
            // before the when below.
            val customerInfoDeferred = async { getUserLiteRegisteredServiceInformationUseCase() }
            val customerInfoResult = customerInfoDeferred.await()

            // isUserLite comes from the stored signed-in customer, and it is false when no
            // customer is stored. The title is the product-count string returned by the use case.
            when (customerInfoResult) {
                is Result.Success -> {
                    // Every session stores its user data, so a readable one doesn't make the user
                    // lite: the signed-in customer's own flag does.
                    _uiState.update { it.copy(
                        isUserLite = UserData.getInstance(context).customer?.isLiteUser() ?: false,
                        registeredServicesViewTitle = customerInfoResult.data.numberOfProductsString) }
                    // The subtitle follows the count. A null, blank or "0" count gets an empty
                    // subtitle, while a count such as "3" gets "productos registrados".
                    if (customerInfoResult.data.numberOfProductsString.isNullOrBlank() ||
                        customerInfoResult.data.numberOfProductsString == "0"){
                        _uiState.update { it.copy(registeredServicesViewSubtitle = "") }
                    } else {
                        _uiState.update { it.copy(registeredServicesViewSubtitle = "productos registrados") }
                    }

                }
                is Result.Error -> {
                    // A failed load shows "0" with no subtitle and leaves isUserLite as it was.
                    _uiState.update { it.copy(registeredServicesViewTitle = "0",
                        registeredServicesViewSubtitle = "") }
                }
            }

        }
    }
    /**
     * This opens the payment options, marked as coming from the home screen, with the bottom
     * navigation hidden.
     */
    fun navigateToDefaultFragment() {
        val action = HomeToPaymentsOptionsAction()
        action.setFromHomeGoPayment()
        _navEvents.update { NavigateAndHideBottomNav(action) }
    }

    /**
     * For lite users, the event carries only the action id, and the screen decides how to handle
     * it.
     */
    private fun claroShopMenuItemHasBeenPressed() {
        val action = ActionOnlyNavDirections(R.id.action_navigation_home_to_claroShopFragment)
        if (_uiState.value.isUserLite) {
            _navEvents.update { LiteUserRestrictedNavigation(action.actionId) }

        } else {
            _navEvents.update { NavigateDirection(action) }
        }
    }

    fun navigateToSubscriptionDetail(subscription: Subscriptions) {
        // The subscription and the current lite flag are passed to the summary screen.
        val action = HomeToServiceSummaryAction(subscription, _uiState.value.isUserLite)
        _navEvents.update { NavigateAndHideBottomNav(action) }
    }

    /**
     * This repeats the construction-time loads, except for the push collection and the signed-in
     * customer load, which are not restarted.
     */
    fun reload() {
        CacheFacade.removeCached(CacheKeys.KEY_REGISTERED_SERVICES)
        // The flag is reset here and recomputed by loadUserServices. Until loadUserServices sets
        // it again, the lite check in loadCustomerInfo below sees false.
        _uiState.update { it.copy(isUserLite = false) }
        loadUserServices()
        loadUserSubscriptions()
        loadCustomerInfo()
        loadManagedContent()
    }

    /**
     * The screen calls this after handling an event, so the same event is not delivered again.
     */
    fun consumeNavEvent() {
        _navEvents.update { null }
    }

    /**
     * Lite users get a restricted event straight away. For everyone else, customer info is fetched
     * first. A basic-info status other than Ok opens the customer info dialog instead of
     * navigating, and a failed fetch emits nothing.
     */
    fun navigateToNotificationCenterOptions() {
        val action = ActionOnlyNavDirections(R.id.action_navigation_home_to_notificationCenterOptionsFragment)
        if (_uiState.value.isUserLite) {
            _navEvents.update {LiteUserRestrictedNavigation(action.actionId)}
        } else {
            viewModelScope.launch {
                val customerInfoResult = getCustomerInfoUseCase.invoke()

                when (customerInfoResult) {
                    is Result.Success -> {
                        if (customerInfoResult.data.usuarioHasInfoBasica != CustomerInfoBasicStatus.Ok) {
                            _navEvents.update { ShowCustomerInfoDialog }
                        } else {
                            _navEvents.update { NavigateDirection(action) }
                        }
                    }
                    is Result.Error -> {
                    }
                }
            }
        }
    }

    /**
     * There are three outcomes. Lite users get a restricted event for the registered-services
     * screen. Other users with no loaded subscriptions open the unregistered-services screen with
     * the bottom navigation hidden. Otherwise the registered-services screen opens.
     */
    fun navigateToRegisteredServices() {
        if(_uiState.value.isUserLite){
            val action = ActionOnlyNavDirections(R.id.action_navigation_home_to_registeredServicesFragment)
            _navEvents.update { LiteUserRestrictedNavigation(action.actionId) }
        } else {
            if (_uiState.value.subscriptionsList.isEmpty()){
                val action = ActionOnlyNavDirections(R.id.action_navigation_home_to_unRegisteredServicesActivity)
                _navEvents.update { NavigateAndHideBottomNav(action) }
            } else {
                val action = ActionOnlyNavDirections(R.id.action_navigation_home_to_registeredServicesFragment)
                _navEvents.update { NavigateDirection(action) }
            }
        }

    }

    /**
     * The new count reaches the state through the collection started in init, not through this
     * call.
     */
    fun refreshPushNotifications() {
        pushNotificationsRepository.refreshPushCount()
    }

    /**
     * For lite users, the restricted event carries the destination's navigation id directly,
     * instead of an action object's id.
     */
    private fun subscriptionsMenuItemHasBeenPressed() {
        val action = HomeToAmazonPrimeSubscriptionAction()

        if (_uiState.value.isUserLite) {
            _navEvents.update { LiteUserRestrictedNavigation(R.id.action_navigation_home_to_amazonPrimeSubscriptionFragment) }
        } else {
            _navEvents.update { NavigateDirection(action) }
        }
    }

    private fun wifiManagementMenuItemHasBeenPressed() {
        val action = HomeToWifiAction(_uiState.value.isUserLite)
        if (_uiState.value.isUserLite) {
            _navEvents.update { LiteUserRestrictedNavigation(R.id.action_navigation_home_to_wifi) }
        } else {
            _navEvents.update { NavigateDirection(action) }
        }
    }

    private fun statusMenuItemHasBeenPressed() {
        val action = ActionOnlyNavDirections(R.id.action_navigation_home_to_inquiryFragment)
        if (_uiState.value.isUserLite) {
            _navEvents.update { LiteUserRestrictedNavigation(action.actionId) }

        } else {
            _navEvents.update { NavigateDirection(action) }
        }
    }

    private fun suspendedSubscriptionMenuItemHasBeenPressed() {
        val action = HomeToSuspendSubscriptionAction()
        if (_uiState.value.isUserLite) {
            _navEvents.update { LiteUserRestrictedNavigation(R.id.action_navigation_home_to_suspendSubscriptionFragment) }
        } else {
            _navEvents.update { NavigateDirection(action) }
        }
    }

    /**
     * The text shown for a failed load: the app's own message where one names the failure, else
     * null, which leaves the screen's generic error text.
     */
    private val UseCaseErrorTypes.message: String?
        get() = when (this) {
            // For example, a NO_INTERNET error shows the no-internet string, and an
            // INVALID_SESSION error shows the expired-session string.
            UseCaseErrorTypes.NO_INTERNET -> context.getString(R.string.no_internet_connection)
            UseCaseErrorTypes.INVALID_SESSION -> context.getString(R.string.expired_session)
            else -> null
        }

    companion object {
        /** The writable state, for the Java collectors of this package (ProfileValueCollector). */
        @JvmStatic
        fun getMutableUiState(viewModel: HomeViewModel): MutableStateFlow<HomeUiState> = viewModel.mutableUiState
    }
}
