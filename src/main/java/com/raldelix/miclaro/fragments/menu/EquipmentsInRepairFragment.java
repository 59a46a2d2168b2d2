/*
 * Shows a customer's equipment repairs as a pull-to-refresh list: a fixed header, then an
 * in-process section, then a closed section. On view creation it renders the cached repair
 * response if there is one. Otherwise it shows the spinner and starts an EquipmentsInRepairLoader
 * built with a RepairSubscriptionsCallback for this fragment. A missing or empty response clears
 * the cache entry and requests two CMS messages, whose callback fills the empty-state view.
 * Listener and callback classes of the package reach the fragment's private state through the
 * public static methods, which take the fragment as their first argument.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.AnalyticsLogger;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.EquipmentRepairAdapter;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem;
import com.raldelix.miclaro.analytics.AnalyticsManager;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.EquipmentsInRepairDetailEntryLoggerTask;
import com.raldelix.miclaro.asynctask.EquipmentsInRepairLoader;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.controller.DetailViewActivity;
import com.raldelix.miclaro.entities.RepairCustomerSubscriptions;
import com.raldelix.miclaro.entities.balance.planes.PlanType;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.subscriptions.EquipmentRepair.Repair;
import com.raldelix.miclaro.entities.subscriptions.EquipmentRepair.SubscriptionRepair;
import com.raldelix.miclaro.entities.subscriptions.EquipmentRepair.SubscriptionsRepairItem;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.ui.utils.SecuredDeviceHelper;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.raldelix.miclaro.utilities.LiteLoginFlowHelper;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import java.util.ArrayList;
import java.util.HashMap;

public class EquipmentsInRepairFragment extends BaseFragment {
    /**
     * Host activity, stored by both onAttach overloads and used for dialogs, intents, loaders, the
     * CMS request and back navigation.
     */
    private Activity context;
    private SwipeRefreshLayout equipmentsInRepairListContainer;
    private RecyclerView equipmentsInRepairList;
    private View emptyView;
    /**
     * Set in onCreateView to an idle loader before any load starts, so cancel in onDetach and
     * isRunning in loadRepairs have an object to act on; each new load replaces it.
     */
    private EquipmentsInRepairLoader getEquipmentsInRepairTask;
    /**
     * Read from the IS_LITE_USER argument; true makes a swipe start the lite login flow instead of
     * a repair load.
     */
    private boolean isLiteUser;

    public EquipmentsInRepairFragment() {
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; any other Context throws
        // ClassCastException here.
        this.context = (Activity) context;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The refresh listener is attached only between onResume and onPause, so a swipe while the
        // fragment is paused does not reach loadRepairs.
        equipmentsInRepairListContainer.setOnRefreshListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        equipmentsInRepairListContainer.setOnRefreshListener(EquipmentsInRepairFragment.this::loadRepairs);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cancels whichever loader the field holds at detach time: the idle one or the last one
        // started.
        getEquipmentsInRepairTask.cancel();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.equipments_in_repair_fragment_layout, container, false);
        equipmentsInRepairListContainer = view.findViewById(R.id.equipments_in_repair_list_container);
        AppUtils.setupSwipeRefreshColors(equipmentsInRepairListContainer);
        equipmentsInRepairList = view.findViewById(R.id.equipments_in_repair_list);
        emptyView = view.findViewById(R.id.empty_view);

        // Defaults to false when the fragment has no arguments.
        isLiteUser = false;
        if (getArguments() != null) {
            isLiteUser = getArguments().getBoolean(ActivityConstants.Extras.IS_LITE_USER.toString());
        }
        getEquipmentsInRepairTask = new EquipmentsInRepairLoader();

        // A non-empty cached string is rendered at once and no loader is started; an empty or
        // absent one leads to the spinner and a new loader.
        String response = CacheFacade.getCached(CacheKeys.KEY_EQUIPMENTS_IN_REPAIR);
        if (TextUtils.isEmpty(response)) {
            // Posted to the view's queue rather than called directly, so setRefreshing runs once
            // the freshly inflated layout is attached.
            equipmentsInRepairListContainer.post(this::showRefreshing);
            getEquipmentsInRepairTask = new EquipmentsInRepairLoader(context, new RepairSubscriptionsCallback(this));
        } else {
            setupRepairList(androidx.navigation.o_2.fromJson(RepairCustomerSubscriptions.class, response));
        }
        // The secured-device check and the screen event run on every view creation, whether the
        // data came from cache or from a new load.
        SecuredDeviceHelper
                .INSTANCE
                .checkSecuredDevice(requireContext(), getParentFragmentManager());
        AnalyticsLogger.logEvent2(context, AnalyticsManager.AnalyticsTool.ALL, getString(R.string.equipment_repair_event_name), null);
        return view;
    }

    private void showRefreshing() {
        equipmentsInRepairListContainer.setRefreshing(true);
    }

    private void loadRepairs() {
        // Guard order matters: a running load or cached data ends the swipe with the indicator
        // hidden and nothing fetched, and only after that is the lite-user case checked. Example:
        // with cached data, a lite user's swipe just hides the spinner and never starts the lite
        // login flow.
        if (getEquipmentsInRepairTask.isRunning() || CacheFacade.isCached(CacheKeys.KEY_EQUIPMENTS_IN_REPAIR)) {
            hideRefreshing();
            return;
        }

        // Lite users get the lite login flow instead of a repair request.
        if (isLiteUser) {
            hideRefreshing();
            LiteLoginFlowHelper.Companion.startLiteLoginCoroutine(context);
            return;
        }

        // Otherwise the spinner is shown and a new loader replaces the field, the same path
        // onCreateView takes on a cache miss.
        equipmentsInRepairListContainer.post(this::showRefreshing);
        getEquipmentsInRepairTask = new EquipmentsInRepairLoader(context, new RepairSubscriptionsCallback(this));
    }

    public static void openRepairDetails(EquipmentsInRepairFragment fragment, Repair repair) {
        // The pending load is cancelled before leaving the screen.
        fragment.getEquipmentsInRepairTask.cancel();
        Intent intent = new Intent(fragment.context, DetailViewActivity.class);
        intent.putExtra("com.raldelix.miclaro.EQUIPMENT_REPAIR_DETAILS", repair);
        intent.putExtra(ActivityConstants.Extras.DETAIL_VIEW.toString(),
                DetailViewActivity.DetailTypeView.EQUIPMENT_REPAIR.toString());
        // Only the digits and dots of the first detail value are logged
        String[] params = {repair.getDetails().get(0).getValue().replaceAll("[^\\d.]", "")};
        AsyncTaskExecutionHelper.executeTask(
                new EquipmentsInRepairDetailEntryLoggerTask.EquipmentsInRepairDetailEntryLoggerAsyncTask(fragment.context),
                params);
        // The detail screen opens with the from-bottom enter animation and the stay-visible exit
        // animation.
        fragment.context.startActivity(intent);
        fragment.context.overridePendingTransition(R.anim.activity_transition_from_bottom,
                R.anim.activity_transition_stay_visible);
    }

    public static void showRequestError(EquipmentsInRepairFragment fragment, ApiResponse response) {
        // The spinner is hidden before any branch, including the null-response one.
        fragment.hideRefreshing();
        if (response != null) {
            // Checks run in a fixed order: a 403 shows only the invalid-token dialog, then a
            // server error message is tried, then the generic text. Each alert built here
            // navigates back when accepted.
            if (response.getResponseCode() == 403) {
                SessionInvalidator.showInvalidTokenDialog(fragment.context);
                return;
            }
            if (response.getMessageError() != null) {
                String messageText = AppUtils.buildErrorMessage(response.getMessageError().getCode(),
                        response.getMessageError().getMessage());
                AppUtils.showAlertDialogWithCallback(fragment.context, R.string.empty_title, messageText,
                        R.string.accept, dialog -> fragment.context.onBackPressed());
                return;
            }
            AppUtils.showAlertDialogWithCallback(fragment.context, R.string.empty_title,
                    fragment.getString(R.string.error_processing_request), R.string.accept,
                    dialog -> fragment.context.onBackPressed());
            return;
        }
        // A null response gets the same generic alert as a response with neither a 403 code nor an
        // error message.
        AppUtils.showAlertDialogWithCallback(fragment.context, R.string.empty_title,
                fragment.getString(R.string.error_processing_request), R.string.accept,
                dialog -> fragment.context.onBackPressed());
    }

    public final void hideRefreshing() {
        equipmentsInRepairListContainer.setRefreshing(false);
    }

    public final void addRepairRows(ArrayList<SubscriptionRepair> subscriptionRepairs, ArrayList<GenericAdapterItem> listItems, boolean isClosed) {
        // Rows are gathered apart from listItems so the section header is added only when at least
        // one repair matches.
        ArrayList<GenericAdapterItem> itemsRepair = new ArrayList<>();
        HashMap<String, String> planTypeMap = PlanType.getPlanTypes(context);
        // One row is made per matching repair, not per subscription, so a subscription with
        // several matching repairs appears in several rows sharing the same SubscriptionRepair
        // object.
        for (SubscriptionRepair subscriptionRepair : subscriptionRepairs) {
            for (int index = 0; index < subscriptionRepair.getRepairs().size(); index++) {
                if (subscriptionRepair.getRepairs().get(index).isClosed() == isClosed) {
                    // The category description is set again from the same plan-type map each time
                    // one of the subscription's repairs matches.
                    subscriptionRepair.setServiceCategoryDescription(planTypeMap);
                    SubscriptionsRepairItem subscriptionsRepairItem = new SubscriptionsRepairItem();
                    subscriptionsRepairItem.setSubscriptionRepair(subscriptionRepair);
                    subscriptionsRepairItem.setRepair(subscriptionRepair.getRepairs().get(index));
                    itemsRepair.add(new GenericAdapterItem(AdapterItemType.ROW_VIEW, subscriptionsRepairItem));
                }
            }
        }
        // Example: subscription A with one open and one closed repair and subscription B with one
        // open repair, called with isClosed false, append the in-process header, then rows A-open
        // and B-open.
        if (!itemsRepair.isEmpty()) {
            String title = isClosed ? getString(R.string.equipment_repair_closed) : getString(R.string.equipment_repair_in_process);
            listItems.add(new GenericAdapterItem(AdapterItemType.HEADER_VIEW, title));
            listItems.addAll(itemsRepair);
        }
    }

    public final void setupRepairList(RepairCustomerSubscriptions response) {
        // A null response, a null list and an empty list all count as no repairs.
        if (response == null || response.getSubscriptionRepairs() == null || response.getSubscriptionRepairs().isEmpty()) {
            // The cache entry is removed so a later swipe is not stopped by the cached-data guard
            // in loadRepairs.
            CacheFacade.removeCached(CacheKeys.KEY_EQUIPMENTS_IN_REPAIR);
            ArrayList<String> cmsMessageKeys = new ArrayList<>();
            cmsMessageKeys.add(CmsMessageInformation.EMPTY_STAGE_EQUIPMENT_IN_REPAIR_TEXT.getValue());
            cmsMessageKeys.add(CmsMessageInformation.EQUIPMENT_IN_REPAIR_EMPTY_STAGE_ICON.getValue());
            // The empty-state text and icon come from these two CMS keys, and the result goes to a
            // CmsMessagesCallback for this fragment.
            new TaskLauncher(context, cmsMessageKeys, new CmsMessagesCallback(this), true);
        } else {
            ArrayList<GenericAdapterItem> listItems = new ArrayList<>();
            listItems.add(new GenericAdapterItem(AdapterItemType.HEADER_VIEW, getString(R.string.check_the_status_of_your_mobile_equipment_in_repair)));
            // In-process repairs are listed before closed ones, each section under its own header
            // and only if it is non-empty.
            addRepairRows(response.getSubscriptionRepairs(), listItems, false);
            addRepairRows(response.getSubscriptionRepairs(), listItems, true);
            equipmentsInRepairList.setLayoutManager(new LinearLayoutManager(equipmentsInRepairList.getContext()));
            // A tapped row's Repair is routed to openRepairDetails.
            equipmentsInRepairList.setAdapter(new EquipmentRepairAdapter(
                    context,
                    listItems,
                    equipmentsInRepairList,
                    repair -> openRepairDetails(this, repair)));
        }
    }

    public static void showEmptyState(EquipmentsInRepairFragment fragment, HashMap<String, String> cmsMessages) {
        String emptyStateRepairText = cmsMessages.get(CmsMessageInformation.EMPTY_STAGE_EQUIPMENT_IN_REPAIR_TEXT.getValue());
        String emptyStateRepairIcon = cmsMessages.get(CmsMessageInformation.EQUIPMENT_IN_REPAIR_EMPTY_STAGE_ICON.getValue());
        ImageView imageView = fragment.emptyView.findViewById(R.id.image_view);
        TextView textView = fragment.emptyView.findViewById(R.id.text_view);
        // Text and icon are set only when the text is non-empty; the empty view is still shown and
        // animated either way, keeping its layout defaults.
        if (!TextUtils.isEmpty(emptyStateRepairText)) {
            textView.setText(emptyStateRepairText);
            // A missing icon becomes an empty string before HTML conversion; the result goes with
            // the image view and the ic_equipment_repair_empty_stage drawable to the image call.
            if (emptyStateRepairIcon == null) emptyStateRepairIcon = "";
            new com.bumptech.glide.load.model.u_2(fragment.context, String.valueOf(HtmlUtils.fromHtml(emptyStateRepairIcon)), imageView, R.drawable.ic_equipment_repair_empty_stage);
        }
        fragment.emptyView.setVisibility(View.VISIBLE);
        // The image and text views animate in from right to left.
        ReboundAnimations.startAnimation(fragment.context, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null, imageView, textView);
    }

    public static void showMessageDialog(EquipmentsInRepairFragment fragment, String message) {
        // The message is rendered from HTML before it is shown.
        AppUtils.showAlertDialogWithCallback(fragment.context, R.string.empty_title, HtmlUtils.fromHtml(message), R.string.accept,
                new androidx.compose.animation.core.h0_2(22));
    }


    /* The names the listener and callback classes of this package call. */

    public static void loadRepairs(EquipmentsInRepairFragment fragment) {
        // Lets listener classes start a refresh through the same guards as a swipe.
        fragment.loadRepairs();
    }

    public static void showRefreshing(EquipmentsInRepairFragment fragment) {
        fragment.showRefreshing();
    }

    public static void handleLoadError(EquipmentsInRepairFragment fragment, ApiResponse response) {
        // Load errors take the same path as request errors.
        showRequestError(fragment, response);
    }

    /** The error and close dialogs of this screen all leave it by back navigation. */
    public static void goBackOnClose(EquipmentsInRepairFragment fragment) {
        fragment.context.onBackPressed();
    }

    public static void goBack(EquipmentsInRepairFragment fragment) {
        // Does the same as goBackOnClose and goBackOnError; each is a separate entry point for its
        // caller.
        fragment.context.onBackPressed();
    }

    public static void goBackOnError(EquipmentsInRepairFragment fragment) {
        fragment.context.onBackPressed();
    }
}
