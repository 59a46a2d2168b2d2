/*
 * Lists a customer's mobile subscriptions in active and suspended sections and lets the user start
 * a suspension. On view creation the fragment requests three CMS texts; the listener that receives
 * them calls loadSubscriptionsData, which builds the list from cache or starts a
 * SubscriptionsToSuspendFetcher whose callback builds it later. Tapping a row either opens a
 * bottom sheet of suspension reasons, cached per service category, or runs a detail request on a
 * thread pool behind a loading dialog. The public static methods take the fragment as an argument
 * and are the entry points the package's listener and callback classes call. The fetcher field is
 * shared by refresh, selection and the start/stop cycle, and a successful confirmation result
 * clears both caches and reloads the list.
 */
package com.raldelix.miclaro.fragments.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.AnalyticsLogger;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.ClickActionListener;
import com.raldelix.miclaro.adapters.ServiceViewHolder2;
import com.raldelix.miclaro.adapters.ServicesAdapter;
import com.raldelix.miclaro.adapters.SubscriptionRowViewHolder;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;
import com.raldelix.miclaro.analytics.AnalyticsManager;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.NetworkRequestRunnable;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.asynctask.suspendsubscription.SubscriptionsToSuspendFetcher;
import com.raldelix.miclaro.asynctask.suspendsubscription.SuspendSubscriptionTaskLauncher;
import com.raldelix.miclaro.cachehandling.CacheConstants;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.controller.qualtrics.QualtricsSurveyLauncher;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.balance.planes.PlanType;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.suspendsubscription.SubscriptionToSuspendGroupCategory;
import com.raldelix.miclaro.entities.suspendsubscription.SubscriptionsToSuspend;
import com.raldelix.miclaro.entities.suspendsubscription.SuspendSubscriptionReason;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.types.TransactionType;
import com.raldelix.miclaro.ui.activities.ToolbarHost;
import com.raldelix.miclaro.ui.models.ToolbarFactoryMode;
import com.raldelix.miclaro.ui.utils.SecuredDeviceHelper;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.StableHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment whose static helpers read and change its private fields on behalf of other classes, so
 * the fields below are shared state and not only the fragment's own.
 */
public class SuspendSubscriptionFragment extends BaseFragment {

    /**
     * The host activity cast to ToolbarHost; it is non-null only between onAttach and onDetach,
     * and onViewCreated, onStart and onStop all dereference it.
     */
    private ToolbarHost toolbarFactory;

    /**
     * CMS keys set in onViewCreated; fetchSubscriptions requests exactly these three, and
     * buildAdapterItems looks the returned texts up by the same keys, so both sides must stay in
     * step.
     */
    private String cmsKeyHeader;
    private String cmsKeyActiveSubscriptions;
    private String cmsKeySuspendedSubscription;

    /**
     * Replaced with a new instance on every buildAdapterItems call, so a selection index only
     * lives until the next rebuild.
     */
    private ServicesAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Starts as a placeholder made in onViewCreated and is replaced by loadSubscriptions with the
     * fetcher that is really running; refresh, selection and onStop query and cancel whichever
     * instance is current.
     */
    private SubscriptionsToSuspendFetcher getSubscriptionsToSuspendTask;
    /**
     * Set in onStop when a fetch was interrupted, so onStart can restart it once and then clear
     * it.
     */
    private boolean fetchCancelledOnStop;

    /**
     * Read from the navigation arguments; a boxed Boolean, unboxed in every check.
     */
    private Boolean isLiteUser;
    private View emptyView;
    private String subscriptionsCacheKey;
    /**
     * Rewritten on each row selection with the key for that row's service category, so it names
     * the last category chosen.
     */
    private String suspensionReasonsCacheKey;
    private SwipeRefreshLayout subscriptionsListContainer;

    /**
     * Request code onActivityResult matches against; only results carrying this value trigger the
     * survey and reload.
     */
    private final int SUSPEND_SUBSCRIPTION_CONFIRMATION_ACTIVITY_RQ = 1;

    /**
     * Pull-to-refresh: reloads the list unless a fetch is running or the data is still cached.
     */
    public static void refreshSubscriptions(SuspendSubscriptionFragment fragment) {

        // Pull-to-refresh only does work when no fetch is running and the list is no longer
        // cached; while the cache entry exists a pull just ends the spinner, and fresh data comes
        // after onActivityResult removes that entry.
        if (!fragment.getSubscriptionsToSuspendTask.isFetching()
                && !CacheFacade.isCached(fragment.subscriptionsCacheKey)) {

            // Lite users cannot load the list: the spinner the gesture started is ended and the
            // lite login flow starts instead.
            if (fragment.isLiteUser) {

                fragment.hideRefreshingLater();
                StableHolder.Companion.startLiteLoginFromActivity(fragment.requireActivity());
                return;
            }

            fragment.fetchSubscriptions();
            return;
        }

        // A running fetch or cached data both end here, with only the spinner hidden.
        fragment.hideRefreshingLater();
    }

    /**
     * Active subscriptions show the suspension reasons, any other row loads the subscription details.
     */
    public static void onSubscriptionSelected(SuspendSubscriptionFragment fragment, GenericAdapterItem2 item,
                                              RecyclerView.ViewHolder holder) {

        // Both casts assume the adapter passes a ServiceViewHolder2 holder and an item holding a
        // Subscriptions value; anything else throws ClassCastException.
        final ServiceViewHolder2 serviceHolder = (ServiceViewHolder2) holder;
        final Subscriptions subscription = (Subscriptions) item.getItemValue();

        // The branch is chosen by holder type: SubscriptionRowViewHolder rows open the reasons
        // sheet, every other holder starts the detail request further down.
        if (serviceHolder instanceof SubscriptionRowViewHolder) {

            // Any list fetch still running is cancelled, and its spinner cleared, before the
            // reasons sheet opens for this row.
            fragment.getSubscriptionsToSuspendTask.cancelFetch();
            // The list fetch is cancelled and its spinner cleared before the sheet opens, so the
            // list cannot be rebuilt under an open sheet.
            fragment.hideRefreshingLater();
            // The adapter records this row as selected; deselectItem, run when the sheet is
            // dismissed, reads that index back to redraw the row.
            fragment.adapter.dispatchItemSelected(serviceHolder);

            // Reasons are cached per service category, so two subscriptions of the same category
            // share one entry and skip the request the second time.
            fragment.suspensionReasonsCacheKey =
                    CacheConstants.CacheKeys.KEY_SUSPENSION_REASONS_FOR_CATEGORY + "_" + subscription.getServiceCategory();
            final String suspensionReasonsCache = CacheFacade.getCached(fragment.suspensionReasonsCacheKey);

            if (suspensionReasonsCache != null) {

                fragment.showSuspensionReasons(subscription, new SuspendSubscriptionReason().fromJson(suspensionReasonsCache));
                return;
            }

            // A final copy of the key is handed to the callback, so it stores the reasons under
            // this row's key even if another selection rewrites the field meanwhile.
            final String cacheKey = fragment.suspensionReasonsCacheKey;

            final LoadingDialog dialog = new LoadingDialog(fragment.requireActivity(), R.string.please_wait, R.string.processing_request);
            dialog.showDialog();

            final SuspensionReasonsCallback callback =
                    new SuspensionReasonsCallback(fragment, dialog, cacheKey, subscription);
            // The callback receives the dialog to close and the key under which to cache the
            // reasons it gets back.
            new SuspendSubscriptionTaskLauncher(fragment.requireActivity(), subscription.getServiceCategory(), subscription.getRawServiceNumber(), callback);
            return;
        }

        // Non-row holders load subscription details instead; the dialog is shown first and handed
        // to the callback to close when the request ends.
        final LoadingDialog loadingDialog =
                new LoadingDialog(fragment.requireActivity(), R.string.please_wait, R.string.processing_request);
        loadingDialog.showDialog();

        final SuspensionDetailCallback callback =
                new SuspensionDetailCallback(fragment, loadingDialog);

        final FragmentActivity activity = fragment.requireActivity();

        final String subscriber = subscription.getRawServiceNumber();
        // A Handler on the main looper, so anything the runnable posts through it runs on the UI
        // thread.
        final Handler uiHandler = new Handler(Looper.getMainLooper());
        // The user id is read from the stored customer data on the UI thread before the work
        // leaves it.
        final String userId = UserData.getInstance(activity).getCustomer().getUserId();

        // The request runs on a shared pool thread rather than the UI thread.
        AsyncTaskExecutionHelper.getThreadPoolExecutor().execute(
                new NetworkRequestRunnable(activity, userId, subscriber, uiHandler, callback, 0)
        );
    }

    public static void deselectItem(SuspendSubscriptionFragment fragment) {

        // The index is read before the reset, since the reset clears it; the row at that old
        // position is then redrawn without its selected state.
        int lastIndex = fragment.adapter.getLastSelectedIndex();
        fragment.adapter.resetSelectedIndex();
        fragment.adapter.notifyItemChanged(lastIndex);
    }

    public static void hideRefreshing(SuspendSubscriptionFragment fragment) {

        // Immediate, unlike hideRefreshingLater, so it must be called on the UI thread.
        fragment.subscriptionsListContainer.setRefreshing(false);
    }

    public static void showRefreshing(SuspendSubscriptionFragment fragment) {

        fragment.subscriptionsListContainer.setRefreshing(true);
    }

    public static String getCmsKeyActiveSubscriptions(SuspendSubscriptionFragment fragment) {

        return fragment.cmsKeyActiveSubscriptions;
    }

    public static String getCmsKeyHeader(SuspendSubscriptionFragment fragment) {

        return fragment.cmsKeyHeader;
    }

    public static String getCmsKeySuspendedSubscription(SuspendSubscriptionFragment fragment) {

        return fragment.cmsKeySuspendedSubscription;
    }

    public static View getEmptyView(SuspendSubscriptionFragment fragment) {

        return fragment.emptyView;
    }

    public static String getSubscriptionsCacheKey(SuspendSubscriptionFragment fragment) {

        return fragment.subscriptionsCacheKey;
    }

    public static void showEmptyView(SuspendSubscriptionFragment fragment, View[] views) {

        // The empty view becomes visible first, then the given views animate in from the right.
        fragment.emptyView.setVisibility(View.VISIBLE);
        ReboundAnimations.animate(fragment.requireActivity(),
                ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null, views);
    }

    /**
     * Builds the list from the cached subscriptions, or requests them when nothing is cached.
     */
    public static void loadSubscriptions(SuspendSubscriptionFragment fragment, HashMap<String, String> resourceBundle) {

        // Posted, like hideRefreshingLater, to the same view queue, which runs tasks in order: on
        // a cache hit this show runs first and the hide posted below runs after it, leaving the
        // spinner off.
        fragment.subscriptionsListContainer.post(() ->
                fragment.subscriptionsListContainer.setRefreshing(true)
        );

        final String cachedData = CacheFacade.getCached(fragment.subscriptionsCacheKey);

        // TextUtils.isEmpty treats both null and an empty string as no cache, so either falls
        // through to a network fetch.
        if (!TextUtils.isEmpty(cachedData)) {

            // Cached JSON is parsed into new objects on each call, so formatSubscription always
            // works on unformatted numbers here.
            fragment.buildAdapterItems(resourceBundle, new SubscriptionsToSuspend().fromJson(cachedData));
            fragment.hideRefreshingLater();
            return;
        }

        // No fetch is started once the fragment is detached, since the fetcher needs its activity.
        if (fragment.isFragmentActive()) {

            final SubscriptionsToSuspendCallback callback = new SubscriptionsToSuspendCallback(fragment, resourceBundle);
            // The new fetcher replaces the placeholder, so isFetching and cancelFetch now act on
            // this request.
            fragment.getSubscriptionsToSuspendTask = new SubscriptionsToSuspendFetcher(fragment.requireActivity(), callback);
        }
    }

    public static void showRequestError(SuspendSubscriptionFragment fragment, @Nullable ApiResponse apiResponse, String tag) {

        // Three outcomes: no response or no error object gives the generic dialog; an error
        // without a code is logged and then gets the generic dialog; an error with a code is
        // logged and shown as its own alert.
        if (apiResponse != null && apiResponse.getMessageError() != null) {

            // Message built from the server's code and text, used for both the log line and the
            // alert.
            String errorMessage = AppUtils.buildErrorMessage(apiResponse.getMessageError().getCode(), apiResponse.getMessageError().getMessage());
            AppUtils.log(Log.ERROR, AppUtils.buildLogTag(SuspendSubscriptionFragment.class, tag, "Error"), errorMessage);
            if (apiResponse.getMessageError().getCode() != null) {
                AppUtils.showAlertDialog(
                        fragment.requireActivity(),
                        R.string.empty_title,
                        errorMessage,
                        R.string.accept,
                        (dialog) -> dialog.dismiss()
                );
                return;
            }
        }

        // Fallback for every case that did not return above.
        fragment.showErrorDialog(fragment.getString(R.string.error_processing_request));
    }

    public final void navigateUp(){

        // After leaving this screen the secured-device check runs against the parent fragment
        // manager.
        NavHostFragment.Companion.findNavController(this).navigateUp();

        SecuredDeviceHelper.INSTANCE.checkSecuredDevice(requireContext(), getParentFragmentManager());
    }

    public final void fetchSubscriptions(){

        if(isLiteUser){

            // Lite users get the login flow and no CMS request is made.
            StableHolder.Companion.startLiteLoginFromFragment(this);

        }else{

            subscriptionsListContainer.post(() ->
                    subscriptionsListContainer.setRefreshing(true)
            );

            // Order is header, active, suspended; these are the keys buildAdapterItems later reads
            // from the returned bundle.
            ArrayList<String> cmsKeys = new ArrayList<>();
            cmsKeys.add(cmsKeyHeader);
            cmsKeys.add(cmsKeyActiveSubscriptions);
            cmsKeys.add(cmsKeySuspendedSubscription);

            // The listener receives the CMS texts and continues to loadSubscriptionsData with
            // them.
            SuspendSubscriptionTaskListener taskListener = new SuspendSubscriptionTaskListener(this);
            new TaskLauncher(requireActivity(), cmsKeys, taskListener, false);
        }
    }

    public final void formatSubscription(Subscriptions subscription){

        // Plan types map used to turn the service category into a readable description.
        HashMap<String, String> servicesMap = PlanType.getPlanTypes(requireContext());

        // The formatter takes the number before any change, so it formats the original digits.
        StringFormatter formatter =
                new StringFormatter(requireContext(), subscription.getServiceNumber(), StringFormatter.FormatType.PHONE_NUMBER);
        // The raw number must be saved before the next steps overwrite serviceNumber with the
        // formatted one; a second call on the same object would store the formatted number as raw.
        subscription.setRawServiceNumber(subscription.getServiceNumber());
        subscription.setBillingType();
        subscription.setServiceCategoryDescription(servicesMap);
        // serviceNumber now holds the display form; requests use getRawServiceNumber instead.
        subscription.setServiceNumber(formatter.format());
    }

    public final void buildAdapterItems(final Map<String, String> resourceBundle, ArrayList<SubscriptionsToSuspend> appData){

        final ArrayList<GenericAdapterItem2> items = new ArrayList<>();
        // The main header is always the first item, even when there are no subscriptions.
        items.add(new GenericAdapterItem2(AdapterItemType.HEADER_VIEW, resourceBundle.get(cmsKeyHeader)));

        final ArrayList<Subscriptions> activeSubscriptions = new ArrayList<>();
        final ArrayList<Subscriptions> suspendedSubscriptions = new ArrayList<>();

        for(SubscriptionsToSuspend subscriptions : appData){

            // Groups are split by their suspended flag; a group's subscriptions all go to one
            // section.
            if(subscriptions.isSuspended()){

                for(Subscriptions aSubscription: subscriptions.getSubscriptions()) {

                    // Inside suspended groups, each subscription of a gray-list group gets the
                    // theft-or-loss category; the rest keep the category they came with.
                    if(subscriptions.isSuspendedByGrayList())
                        aSubscription.setSuspensionGroupCategory(SubscriptionToSuspendGroupCategory.SUSPENDED_THEFT_OR_LOSS_GRAY_LIST);
                    suspendedSubscriptions.add(aSubscription);
                }

            }else{

                activeSubscriptions.addAll(subscriptions.getSubscriptions());
            }
        }

        // A section and its header are added only when it has rows. Example: one active group of
        // two and one suspended group of one give six items: main header, active header, two
        // single-select rows, suspended header, one row.
        if(activeSubscriptions.size() > 0){

            items.add(
                    new GenericAdapterItem2(
                            AdapterItemType.HEADER_VIEW,
                            String.valueOf(resourceBundle.get(cmsKeyActiveSubscriptions))
                    )
            );

            for(Subscriptions subscription : activeSubscriptions){

                formatSubscription(subscription);

                // Active rows use the single-select type, suspended rows the plain subscription
                // type.
                items.add(new GenericAdapterItem2(
                        AdapterItemType.SUBSCRIPTION_SINGLE_SELECT,
                        subscription
                ));
            }
        }

        if(suspendedSubscriptions.size() > 0){

            items.add(
                    new GenericAdapterItem2(
                            AdapterItemType.HEADER_VIEW,
                            String.valueOf(resourceBundle.get(cmsKeySuspendedSubscription))
                    )
            );

            for(Subscriptions subscription : suspendedSubscriptions){

                formatSubscription(subscription);

                items.add(new GenericAdapterItem2(
                        AdapterItemType.SUBSCRIPTION,
                        subscription
                ));
            }
        }

        // A new layout manager and adapter are set on each build, replacing any earlier list and
        // its selection.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new ServicesAdapter(requireActivity(), items, recyclerView,
                ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
        // The same listener class serves both row selection here and pull-to-refresh in onStart.
        adapter.setItemSelectedCallback(new SuspendSubscriptionListener(this));
        recyclerView.setAdapter(adapter);

        // Only the main header was added: nothing to list
        if(items.size() == 1){

            // Empty state: no groups at all, or groups with no subscriptions, leave only the main
            // header.
            emptyView.setBackgroundColor(ContextCompat.getColor(requireActivity(), android.R.color.transparent));
            ImageView imageView = emptyView.findViewById(R.id.image_view);
            imageView.setImageResource(R.drawable.mobile_service_filled_light_grey_icon);
            String cmsKeyEmptySuspensionsList = CmsMessageInformation.NO_MOBILE_SUBSCRIPTIONS_AVAILABLE.getValue();

            final EmptyStateMapCallback callback =
                    new EmptyStateMapCallback(this, cmsKeyEmptySuspensionsList, imageView);
            FragmentActivity activity = requireActivity();
            // Its text is requested by its own CMS key; the callback gets the image view to
            // complete the empty state.
            new TaskLauncher(activity, cmsKeyEmptySuspensionsList, callback, true);
        }
    }

    public final void showErrorDialog(final String message){

        CustomDialogBuilder cdb = new CustomDialogBuilder(requireActivity());
        cdb.setDialogTitle(getString(R.string.empty_title));
        cdb.setDialogMessage(message);
        // Not cancelable, so the accept button, which only dismisses, is the single way to close
        // it.
        cdb.setCancelable(false);
        cdb.enablePositiveButton();
        cdb.setPositiveButtonText(getString(R.string.accept));
        cdb.setOnPositiveButtonClickCallback(dialogFragment -> dialogFragment.dismiss());
        cdb.build();
    }

    public final void hideRefreshingLater(){

        // Posted to the view queue, so it runs after any show posted earlier instead of being
        // overtaken by it.
        subscriptionsListContainer.post(() ->
                subscriptionsListContainer.setRefreshing(false)
        );
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Anything else, including a cancelled confirmation, leaves the list and caches untouched.
        if(resultCode == Activity.RESULT_OK && requestCode == SUSPEND_SUBSCRIPTION_CONFIRMATION_ACTIVITY_RQ){

            if(data != null) {

                // The survey is launched only when the result names the suspended service.
                if(data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE") != null){

                    String selectedService = data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE");

                    new QualtricsSurveyLauncher(requireActivity(), selectedService, TransactionType.SUSPEND_SUBSCRIPTION, null, null);
                }
            }

            // Both caches are dropped so the reload cannot reuse the list or reasons from before
            // the suspension.
            CacheFacade.removeCached(subscriptionsCacheKey);
            CacheFacade.removeCached(suspensionReasonsCacheKey);
            // The old list is removed at once, and fetchSubscriptions fills it again.
            recyclerView.setAdapter(null);
            fetchSubscriptions();
        }
    }

    @Override
    public final void onAttach(@NonNull Context context){

        super.onAttach(context);
        // The host activity must implement ToolbarHost; any other host throws ClassCastException
        // here.
        toolbarFactory = (ToolbarHost) context;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){

        return inflater.inflate(R.layout.suspend_subscription_fragment_layout, container, false);
    }

    @Override
    public final void onDetach(){

        super.onDetach();
        // Cleared so the detached activity is not kept; toolbar calls after this point would fail.
        toolbarFactory = null;
    }

    @Override
    public final void onStart(){

        super.onStart();
        // The refresh listener is attached on start and removed on stop, so pulls only reach the
        // fragment while it is started.
        subscriptionsListContainer.setOnRefreshListener(new SuspendSubscriptionListener(this));
        toolbarFactory.setToolbarMode(ToolbarFactoryMode.FULL);
        // On first display the flag is still false, so the fetch from onViewCreated is not
        // repeated; it only resumes a fetch onStop interrupted.
        if (fetchCancelledOnStop) {
            fetchCancelledOnStop = false;
            fetchSubscriptions();
        }
    }

    @Override
    public final void onStop(){

        super.onStop();
        subscriptionsListContainer.setOnRefreshListener(null);
        // isFetching must be read before cancelFetch, which ends the fetch the flag is meant to
        // record.
        fetchCancelledOnStop = getSubscriptionsToSuspendTask.isFetching();
        getSubscriptionsToSuspendTask.cancelFetch();
        // Undoes the FULL mode set in onStart.
        toolbarFactory.resetToolbar();
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState){

        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.subscriptions_list);
        subscriptionsListContainer = view.findViewById(R.id.subscriptions_list_container);
        AppUtils.styleSwipeRefreshLayout(subscriptionsListContainer);
        isLiteUser = SuspendSubscriptionFragmentArgs.fromBundle(getArguments()).getLiteUser();
        // Placeholder fetcher so isFetching and cancelFetch have an object before
        // loadSubscriptions creates the real one.
        getSubscriptionsToSuspendTask = new SubscriptionsToSuspendFetcher();
        cmsKeyHeader = CmsMessageInformation.SUSPEND_SUBSCRIPTION_HEADER.getValue();
        cmsKeyActiveSubscriptions = CmsMessageInformation.ACTIVE_MOBILE_SUBSCRIPTIONS.getValue();
        cmsKeySuspendedSubscription = CmsMessageInformation.NOT_ACTIVE_MOBILE_SUBSCRIPTIONS.getValue();
        // The list cache key is fixed, unlike the reasons key, which depends on the selected
        // category.
        subscriptionsCacheKey = CacheConstants.CacheKeys.KEY_SUBSCRIPTIONS_FOR_SUSPENSION.toString();
        emptyView = view.findViewById(R.id.empty_view);
        toolbarFactory.setNavigationListener(navigationRequest ->
                navigateUp()
        );
        // Starts the CMS request that leads to loadSubscriptionsData; runs once per view creation.
        fetchSubscriptions();
        // Logged once each time the view is created.
        AnalyticsLogger.logEvent2(requireContext(), AnalyticsManager.AnalyticsTool.ALL,
                getString(R.string.query_suspended_subscriptions_event_name), null);
        toolbarFactory.setTitle(getString(R.string.home_menu_suspended_subscriptions));
    }

    public final void showSuspensionReasons(final Subscriptions selectedSubscription, ArrayList<SuspendSubscriptionReason> reasons){

        BottomSheetDialog bottomSheet = new BottomSheetDialog(requireActivity());
        // Any dismissal clears the selected row, whatever closed the sheet.
        bottomSheet.setOnDismissListener(dialog -> deselectItem(this));
        // Inflated with the list as parent but not attached, so layout params resolve without
        // adding the view to the list.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.suspend_subscription_fragment_suspension_reasons_bottom_sheet_layout, recyclerView, false);

        ((TextView) view.findViewById(R.id.service_number_view)).setText(selectedSubscription.getServiceNumber());

        LinearLayout container = view.findViewById(R.id.suspension_reasons_container);

        // One row per reason in the given order; with no reasons the sheet shows only the number
        // and the cancel row.
        for(int index = 0; index < reasons.size(); index++) {

            final SuspendSubscriptionReason reason = reasons.get(index);
            View reasonsGenericView = requireActivity().getLayoutInflater().inflate(R.layout.suspend_subscription_fragment_suspension_reasons_bottom_sheet_item_layout, recyclerView, false);

            // Each row's handler gets the sheet, the subscription and its own reason.
            reasonsGenericView.setOnClickListener(new ClickActionListener(this, bottomSheet, selectedSubscription, reason, 2));
            ((TextView) reasonsGenericView.findViewById(R.id.suspension_reason_view)).setText(reason.getDescription());
            container.addView(reasonsGenericView);
        }

        // The cancel row reuses the reason row layout and is always appended last.
        View cancelReasonsGenericView = requireActivity().getLayoutInflater().inflate(R.layout.suspend_subscription_fragment_suspension_reasons_bottom_sheet_item_layout, recyclerView, false);
        cancelReasonsGenericView.setOnClickListener(v -> bottomSheet.dismiss());
        TextView cancelReasonView = cancelReasonsGenericView.findViewById(R.id.suspension_reason_view);
        cancelReasonView.setText(getString(R.string.cancel));
        // Keeps the current typeface family and adds only bold.
        cancelReasonView.setTypeface(cancelReasonView.getTypeface(), Typeface.BOLD);
        container.addView(cancelReasonsGenericView);

        bottomSheet.setContentView(view);
        bottomSheet.show();
    }

    /* The names the listener and callback classes of this package call. */

    public static void loadSubscriptionsData(SuspendSubscriptionFragment fragment, HashMap<String, String> resourceBundle) {
        // Forwards to loadSubscriptions unchanged.
        loadSubscriptions(fragment, resourceBundle);
    }

    /** Pull-to-refresh, as SuspendSubscriptionListener reports it. */
    public static void onLoadFinished(SuspendSubscriptionFragment fragment) {
        // Goes through refreshSubscriptions, so cached data or a running fetch only end the
        // spinner.
        refreshSubscriptions(fragment);
    }

    public static void onSubscriptionClicked(SuspendSubscriptionFragment fragment, GenericAdapterItem2 item,
            RecyclerView.ViewHolder viewHolder) {
        // Forwards to onSubscriptionSelected, which branches on the holder type.
        onSubscriptionSelected(fragment, item, viewHolder);
    }

    public static void animateEmptyView(SuspendSubscriptionFragment fragment, View[] views) {
        // Forwards to showEmptyView, which reveals the empty view before animating.
        showEmptyView(fragment, views);
    }

    public final void onSuspensionReasonsReceived(Subscriptions selectedSubscription, ArrayList<SuspendSubscriptionReason> reasons) {
        // Called with reasons from the request; cached reasons go to showSuspensionReasons
        // directly.
        showSuspensionReasons(selectedSubscription, reasons);
    }

    public final void showRequestError(String message) {
        // Shows the message as given, with no server code lookup, unlike the static
        // showRequestError.
        showErrorDialog(message);
    }

    /** Whether the fragment is still attached to its activity (no request is started otherwise). */
    public final boolean isFragmentActive() {
        // Both checks must pass; requireActivity calls elsewhere throw when this would be false.
        return isAdded() && getActivity() != null;
    }
}
