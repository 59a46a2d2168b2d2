/*
 * Shows the subscriptions the user can refill, reading them from one cache entry or, when that
 * entry is empty, requesting them through a GetUserSubscriptionsController whose
 * RefillsFragmentCallbacks hand the data back. Taps on list rows go through handleItemSelected,
 * which opens a refill screen, a service-number screen or a suspended-service dialog. Each of the
 * three result launchers routes to onRefillResult, which clears the cache entry and reloads on
 * success. onAttach and onViewCreated must run before the rest, since they set the host,
 * launchers, cache key and controller. Static helpers take the fragment explicitly and read its
 * private fields for the package's callback classes.
 */
package com.raldelix.miclaro.fragments.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.utilities.AppUtils;
import androidx.activity.result.contract.ActivityResultContracts;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.ServicesAdapter;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;
import com.raldelix.miclaro.adapters.adapteritem.IconTextItem;
import com.raldelix.miclaro.animations.ReboundAnimator.ReboundAnimatorType;
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsController;
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsTask.UserSubscriptionsFilter;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.cachehandling.CacheConstants.CacheKeys;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.controller.RefillBalanceActivity;
import com.raldelix.miclaro.controller.RequestServiceNumberActivity;
import com.raldelix.miclaro.controller.qualtrics.QualtricsSurveyLauncher;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.balance.planes.BillingType;
import com.raldelix.miclaro.entities.payments.transaction.PaymentButtonUtils;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.types.TransactionType;
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivity;
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode;
import com.raldelix.miclaro.ui.activities.ToolbarHost;
import com.raldelix.miclaro.ui.models.ToolbarFactoryMode;
import com.raldelix.miclaro.ui.utils.SecuredDeviceHelper;
import com.raldelix.miclaro.utilities.ActivityConstants.Extras;
import com.raldelix.miclaro.utilities.LiteLoginFlowHelper;
import com.raldelix.miclaro.utilities.UiUtils;

import java.util.ArrayList;

public class RefillsFragment
    extends BaseFragment {

    // views and tasks
    private GetUserSubscriptionsController getUserSubscriptionsTask;
    /**
     * The host activity cast to ToolbarHost; set in onAttach and nulled in onDetach, so toolbar
     * calls are only valid while attached.
     */
    private ToolbarHost                    toolbarFactory;
    /**
     * Pull-to-refresh wrapper around the list; its refresh listener is only set between onStart
     * and onStop.
     */
    private SwipeRefreshLayout             subscriptionsListContainer;
    private RecyclerView                   recyclerView;

    // member variables
    private Activity context;
    /**
     * False when the fragment has no arguments or the flag is absent; when true no subscription
     * data is loaded.
     */
    private boolean  isLiteUser;
    /**
     * One fixed key shared by refreshSubscriptions, loadSubscriptions and onRefillResult, so
     * clearing it forces the next load to go to the server.
     */
    private String   cacheKey;

    // result listeners for activities called from here
    private ActivityResultLauncher refillBalanceLauncher;
    private ActivityResultLauncher requestServiceNumberLauncher;
    /**
     * All three launchers are registered in onViewCreated and all deliver their results to
     * onRefillResult.
     */
    private ActivityResultLauncher creditCardSelectionLauncher;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host is an Activity that also implements
        // ToolbarHost.
        this.context = (Activity) context;
        this.toolbarFactory = (ToolbarHost) context;
    }

    @Override
    public final View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.refills_fragment_layout, container, false);
    }

    @Override
    public final void onViewCreated(
        @NonNull View view,
        Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);

        // initialize views and variables
        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.subscriptions_list_container);
        UiUtils.setupSwipeRefresh(swipeRefreshLayout);
        subscriptionsListContainer = swipeRefreshLayout;

        recyclerView = view.findViewById(R.id.subscriptions_list);
        // A controller built with null callbacks gives the field a value before any refresh, since
        // loadSubscriptions calls isTaskRunning on it without a null check.
        getUserSubscriptionsTask =
            new GetUserSubscriptionsController(
                context,
                UserSubscriptionsFilter.ALL,
                false,
                false,
                null);

        Bundle bundle = getArguments();
        // Example: no arguments gives false; arguments without the IS_LITE_USER key also give
        // false, since getBoolean defaults to false.
        isLiteUser =
            (bundle != null) && bundle.getBoolean(Extras.IS_LITE_USER.toString());

        cacheKey = CacheKeys.KEY_SUBSCRIPTIONS_ALL_INCLUDING_SUSPENDED.toString();

        // result listeners
        creditCardSelectionLauncher =
            registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> onRefillResult(this, result));

        requestServiceNumberLauncher =
            registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> onRefillResult(this, result));

        // Registration happens here, while the fragment is still in its created state, which the
        // AndroidX result API requires before it starts.
        refillBalanceLauncher =
            registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> onRefillResult(this, result));

        // load subscriptions list
        refreshSubscriptions();

        // UI stuff
        toolbarFactory.setTitle(getString(R.string.refills));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The listener is attached only while started, so a swipe cannot start a request while the
        // fragment is stopped.
        subscriptionsListContainer.setOnRefreshListener(
            () -> loadSubscriptions(this));

        toolbarFactory.setToolbarMode(
            ToolbarFactoryMode.SIMPLE);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Clearing the listener pairs with onStart and drops the lambda's reference to this
        // fragment.
        subscriptionsListContainer.setOnRefreshListener(null);
        toolbarFactory.resetToolbar();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // A running subscriptions request is cancelled so its callbacks do not try to fill a view
        // that no longer exists.
        cancelSubscriptionsTask();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cancelling again here covers a request started after the view was destroyed but before
        // detach.
        toolbarFactory = null;
        cancelSubscriptionsTask();
    }

    public static void handleItemSelected(
        RefillsFragment fragment,
        GenericAdapterItem2 item2
    )
    {
        // Taps arriving after the fragment is detached are ignored, since context and launchers
        // are no longer usable.
        if (fragment.isAdded()) {
            // instances
            Activity context = fragment.context;

            // body
            fragment.cancelSubscriptionsTask();

            // Subscription rows hold a Subscriptions value; the "another service" row holds an
            // IconTextItem, so it falls through to the EXTRA_ACTION branch.
            Object item = item2.getItemValue();
            if (item instanceof Subscriptions) {
                Subscriptions subscription = (Subscriptions) item;

                // A payment already in transit blocks any refill for this subscription; only a
                // message is shown and nothing is launched.
                if (subscription.isPaymentInTransit()) {
                    PaymentButtonUtils.showPaymentInTransitMessageFromDashboard(context);
                    return;
                }

                // in-context instance
                Activity hostActivity = fragment.context;

                // Active rows open the refill screen with a one-element service list and flags
                // marking the choice as made from this list.
                if (item2.getItemType() == AdapterItemType.SUBSCRIPTION) {
                    Intent intent =
                        new Intent(hostActivity, RefillBalanceActivity.class);

                    intent.putExtra(
                        "com.raldelix.miclaro.EXTRA_SERVICE",
                        Subscriptions.getSubscriptionsList(subscription));

                    intent.putExtra(
                        "com.raldelix.miclaro.IS_REFILL_OWN_SERVICE_AS_THIRD_PARTY",
                        true
                    );

                    intent.putExtra(
                        "com.raldelix.miclaro.REFILL_OPTION_SELECTED_FROM_LIST",
                        true
                    );

                    fragment.refillBalanceLauncher.launch(intent);

                    // The transition is overridden right after launch so it applies to the
                    // activity just started.
                    hostActivity.overridePendingTransition(
                        R.anim.activity_transition_from_right,
                        R.anim.activity_transition_stay_visible);
                }
                else if (item2.getItemType() == AdapterItemType.SUBSCRIPTION_SUSPENDED) {
                    // Suspended rows show the unavailable-transaction dialog; its positive button
                    // action is built from this fragment and subscription.
                    DialogActionCallback onPositiveButtonClick =
                        new DialogActionCallback(
                            fragment, subscription, 1);

                    AppUtils.showUnavailableTransactionDialog(
                        context,
                        TransactionType.BALANCE_REFILL,
                        onPositiveButtonClick);
                }
            }
            else if (item2.getItemType() == AdapterItemType.EXTRA_ACTION) {
                // The "another service" row opens number entry for a third-party refill; its
                // result also goes to onRefillResult.
                Intent intent = new Intent(fragment.context, RequestServiceNumberActivity.class);
                intent.setAction("com.raldelix.miclaro.REFILL_SUBSCRIPTION");
                intent.putExtra("com.raldelix.miclaro.IS_THIRD_PARTY_REFILL", true);
                fragment.requestServiceNumberLauncher.launch(intent);

                // in-context instance
                Activity hostActivity = fragment.context;
                hostActivity.overridePendingTransition(
                    R.anim.activity_transition_from_bottom,
                    R.anim.activity_transition_stay_visible);
            }
        }
    }

    public static void onRefillResult(
        RefillsFragment fragment,
        ActivityResult result
    )
    {
        // Only RESULT_OK triggers a reload; a cancelled or failed screen leaves the cache and the
        // shown list as they were.
        int resultCode = result.getResultCode();
        if (resultCode == Activity.RESULT_OK) {
            // invalidate cache
            String cacheKey = fragment.cacheKey;
            // Removing the entry first makes refreshSubscriptions miss the cache and request fresh
            // data, when online, instead of redrawing stale data.
            CacheFacade.removeCached(cacheKey);

            // re-query
            fragment.refreshSubscriptions();
        }
    }

    /**
     * Called from the suspended-service dialog's positive button: closes that dialog, shows a
     * loading dialog and queries the chosen service.
     */
    public static void queryServiceInfo(
        RefillsFragment fragment,
        Subscriptions subscription,
        CustomAlertDialog blocker
    )
    {
        // dismiss blocker dialog
        blocker.dismiss();

        // loading dialog
        LoadingDialog loadingDialog =
            new LoadingDialog(
                fragment.context,
                R.string.please_wait,
                R.string.quering_information);

        // The listener keeps the loading dialog and subscription so the task result can close the
        // dialog and act on that service.
        RefillsSubscriptionCallbacks listener =
            new RefillsSubscriptionCallbacks(fragment, loadingDialog, subscription);

        // The query is keyed by the subscription's raw service number; creating the TaskLauncher
        // is all that is needed to start it.
        new TaskLauncher(
            fragment.context, subscription.getRawServiceNumber(), listener);
    }

    /**
     * Pull-to-refresh handler: every path either stops the spinner or starts a request whose
     * callbacks end it.
     */
    public static void loadSubscriptions(RefillsFragment fragment) {
        // A request already in flight is left to finish and this swipe only stops the spinner.
        if (fragment.getUserSubscriptionsTask.isTaskRunning()) {
            fragment.stopRefreshing();
        } else {
            String cacheKey = fragment.cacheKey;

            boolean isCached = CacheFacade.isCached(cacheKey);

            // A cache hit means the list already shows current data, so nothing is fetched.
            if (isCached) {
                fragment.stopRefreshing();
            } else if (fragment.isLiteUser) {
                // Lite users are sent into the lite login flow rather than loading subscriptions.
                fragment.stopRefreshing();
                Activity context = fragment.context;
                LiteLoginFlowHelper.Companion.startLiteLoginCoroutine(context);
            } else {
                // check device connectivity
                if (fragment.checkInternetConnection()) {
                    // callbacks
                    RefillsFragmentCallbacks callbacks =
                        new RefillsFragmentCallbacks(fragment);

                    // re-query
                    fragment.cancelSubscriptionsTask();
                    // The old controller is cancelled before being replaced so two requests never
                    // feed the same list.
                    fragment.getUserSubscriptionsTask =
                        new GetUserSubscriptionsController(
                            fragment.context,
                            UserSubscriptionsFilter.ALL,
                            true,
                            true,
                            callbacks);
                } else {
                    fragment.stopRefreshing();
                }
            }
        }
    }

    /**
     * Accessors for the callback classes, which cannot read the private fields directly.
     */
    public static String getCacheKey(RefillsFragment fragment) {
        return fragment.cacheKey;
    }

    public static Activity getActivityContext(RefillsFragment fragment) {
        return fragment.context;
    }

    public static SwipeRefreshLayout getSubscriptionsListContainer(RefillsFragment fragment) {
        return fragment.subscriptionsListContainer;
    }

    /**
     * Opens card selection for this subscription as a BILL_PAYMENT transaction; an OK result
     * reloads the list through onRefillResult.
     */
    public static void launchCreditCardSelection(
        RefillsFragment fragment,
        Subscriptions subscriptions
    )
    {
        Intent intent =
            new Intent(fragment.context, CreditCardSelectionActivity.class);

        intent.setAction(CreditCardSelectionActivityMode.TRANSACTION.name());
        intent.putExtra(
            "com.raldelix.miclaro.TRANSACTION_TYPE",
            TransactionType.BILL_PAYMENT.toString());

        intent.putExtra(
            "com.raldelix.miclaro.EXTRA_SERVICE",
            Subscriptions.getSubscriptionsList(subscriptions));

        fragment.creditCardSelectionLauncher.launch(intent);

        Activity hostActivity = fragment.context;
        hostActivity.overridePendingTransition(
            R.anim.activity_transition_from_bottom, R.anim.activity_transition_stay_visible);
    }

    // utility methods
    public final void cancelSubscriptionsTask() {
        // The null check covers calls made before onViewCreated has created the first controller.
        if ((getUserSubscriptionsTask != null) && getUserSubscriptionsTask.isTaskRunning()) {
            getUserSubscriptionsTask.cancelTask();
        }
    }

    /**
     * Builds the list from data supplied by the cache or by the request callbacks; nothing happens
     * if the fragment is no longer added.
     */
    public final void showSubscriptions(ArrayList<Subscriptions> subscriptions) {
        if (isAdded()) {
            ArrayList<BillingType> excludedBillingTypes = new ArrayList<>();
            excludedBillingTypes.add(BillingType.POSTPAID);
            excludedBillingTypes.add(BillingType.UNKNOWN);
            // The billing-type filter excludes POSTPAID and UNKNOWN; its result is not assigned,
            // so the rows come from whatever the list holds after the call.
            Subscriptions.filter(subscriptions, excludedBillingTypes, null, null);

            // check that the fragment is still added
            if (isAdded()) {
                // instances
                Activity context = this.context;
                RecyclerView listView = this.recyclerView;

                // view-setup
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireContext());
                listView.setLayoutManager(layoutManager);

                // body
                ArrayList<GenericAdapterItem2> items = new ArrayList<>();
                // Row order is a header, then the "another service" action, then one row per
                // subscription; three subscriptions give five rows.
                items.add(new GenericAdapterItem2(
                    AdapterItemType.HEADER_VIEW, R.string.select_subscription_to_refill));

                IconTextItem anotherServiceItem =
                    new IconTextItem(new GenericAdapterItem2(), 0, R.string.another_service, false);
                items.add(new GenericAdapterItem2(AdapterItemType.EXTRA_ACTION, anotherServiceItem));

                for (Subscriptions subscription : subscriptions) {
                    AdapterItemType itemType;
                    // Only a control subscription with an inactive service is marked suspended; an
                    // inactive non-control subscription still gets a normal row.
                    if (subscription.isControl() && (!subscription.isServiceActive())) {
                        itemType = AdapterItemType.SUBSCRIPTION_SUSPENDED;
                    } else {
                        itemType = AdapterItemType.SUBSCRIPTION;
                    }

                    items.add(new GenericAdapterItem2(itemType, subscription));
                }

                // A new adapter replaces the previous one on every call, so each refresh redraws
                // the whole list.
                ServicesAdapter adapter =
                    new ServicesAdapter(
                        context, items, recyclerView, ReboundAnimatorType.RIGHT_TO_LEFT);

                // item-click
                adapter.setItemSelectedCallback(
                    (item, position, holder) -> handleItemSelected(this, item));

                // set view-adapter
                listView.setAdapter(adapter);
            }
        }
    }

    /**
     * Lite users skip everything here, including the secured-device check.
     */
    public final void refreshSubscriptions() {
        // lite users don't load subscription data
        if (!isLiteUser) {
            // check if user has a cached response for subscriptions
            final String cachedSubscriptions = CacheFacade.getCached(cacheKey);

            // do existing-subscriptions stuff
            boolean cachedResponse = (!TextUtils.isEmpty(cachedSubscriptions));
            // An empty or null cached string counts as no cache; a non-empty one is parsed and
            // shown without any network request.
            if (cachedResponse) {
                ArrayList<Subscriptions> subscriptions =
                    Subscriptions.fromJson(requireContext(), cachedSubscriptions);

                showSubscriptions(subscriptions);
            } else {
                // get subscriptions from server
                if (checkInternetConnection()) {
                    RefillsFragmentCallbacks callbacks = new RefillsFragmentCallbacks(this);

                    cancelSubscriptionsTask();
                    // When offline no request starts and the list is left unchanged.
                    getUserSubscriptionsTask =
                        new GetUserSubscriptionsController(
                            context, UserSubscriptionsFilter.ALL, true, true, callbacks);
                }
            }

            // check for secured device
            SecuredDeviceHelper secureDeviceHelper = SecuredDeviceHelper.INSTANCE;
            // The secured-device check runs after every non-lite refresh, whether the data came
            // from cache or server.
            Context context = requireContext();
            FragmentManager fragmentManager = getParentFragmentManager();

            secureDeviceHelper
                .checkSecuredDevice(context, fragmentManager);
        }
    }

    public final void openSurvey(String surveyId) {
        // Starts a survey for the balance-refill transaction with the given id; creating the
        // launcher is the whole call.
        new QualtricsSurveyLauncher(context, surveyId, TransactionType.BALANCE_REFILL, null, null);
    }

    /**
     * Guarded by isAdded so late callbacks do not touch the view of a detached fragment.
     */
    public final void stopRefreshing() {
        if (isAdded()) {
            subscriptionsListContainer.setRefreshing(false);
        }
    }

    /* The names the listener and callback classes of this package call. */

    public static void handleItemClick(RefillsFragment fragment, GenericAdapterItem2 item) {
        // Same as handleItemSelected.
        handleItemSelected(fragment, item);
    }

    /** Positive button of the suspended-service dialog: the service's information is queried. */
    public static void handleServiceSelectionErrorClick(RefillsFragment fragment, Subscriptions subscription,
            CustomAlertDialog dialog) {
        // Delegates to queryServiceInfo, which dismisses this dialog before querying.
        queryServiceInfo(fragment, subscription, dialog);
    }

    public static SwipeRefreshLayout getRefreshContainer(RefillsFragment fragment) {
        // Same layout as getSubscriptionsListContainer.
        return getSubscriptionsListContainer(fragment);
    }
}
