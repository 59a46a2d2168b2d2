/*
 * Shows the signed-in customer's registered services in a swipeable list and lets the user open
 * one, add services through another activity, or remove services one at a time by swiping or
 * several at once in a delete mode. Services come from a cache entry when present; otherwise a
 * GetUserSubscriptionsController loads them and populateSubscriptions builds a new
 * ServicesAdapter. The isDeleteModeActive flag decides how list taps, back presses and toolbar
 * navigation behave, and exitDeleteMode undoes every UI change made on entering the mode. The
 * public static methods are entry points for the package's listener and callback classes, which
 * hold only a fragment reference. Removals go through TaskLauncher, and their results refresh
 * caches, widgets and the list.
 */
package com.raldelix.miclaro.fragments.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.AnalyticsLogger;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.ServiceViewHolder2;
import com.raldelix.miclaro.adapters.ServicesAdapter;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;
import com.raldelix.miclaro.analytics.AnalyticsManager;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsController;
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsTask;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.controller.UnRegisteredServicesActivity;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.domain.CheckInternetConnectionUseCase;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.ui.activities.MenuActivity;
import com.raldelix.miclaro.ui.activities.ToolbarHost;
import com.raldelix.miclaro.ui.models.ToolbarFactoryMode;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import com.raldelix.miclaro.utilities.WidgetUtils;
import com.raldelix.miclaro.widget.ConsumptionWidgetProvider;
import com.raldelix.miclaro.widget.DashboardWidgetProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import cache.ServiceNumberCache;

/**
 * Fragment that shows the user's registered services.
 *
 * The user can remove one or more of his registered services from his account, or add new
 * ones. Registered services are shown in a RecyclerView; selecting a service opens its summary.
 */
public class RegisteredServicesFragment extends BaseFragment {

    /**
     * Request code for the UnRegisteredServicesActivity launch; onActivityResult matches it to
     * reload the list and mark the services as modified.
     */
    private final int UNREGISTERED_SERVICES_ACTIVITY_RQ = 1;

    private RecyclerView subscriptionsList;
    private ServicesAdapter adapter;
    private Button deleteServicesButton;
    private SwipeRefreshLayout refreshContainer;

    private ToolbarHost toolbarFactory;
    private MenuFragmentListener menuActivityInteraction;
    private Activity context;

    private MenuItem addServiceMenuItem, removeServiceMenuItem;

    private View emptyView;
    private View loadingView;

    /**
     * Replaced by loadSubscriptions whenever a network load starts; clicks, the add action and
     * pull-to-refresh call cancel or isRunning on it, so it must be set before any of them fire.
     */
    private GetUserSubscriptionsController getUserSubscriptionsTask;

    /**
     * Set only by the delete menu action and cleared only by exitDeleteMode; onResume reads it to
     * rebuild the matching toolbar after onStop has reset it.
     */
    private boolean isDeleteModeActive = false;

    /**
     * Static accessors like this give the listener and callback classes access to private state
     * through a fragment reference.
     */
    public static MenuFragmentListener getMenuActivityInteraction(RegisteredServicesFragment fragment) {
        return fragment.menuActivityInteraction;
    }

    public static SwipeRefreshLayout getRefreshContainer(RegisteredServicesFragment fragment) {
        return fragment.refreshContainer;
    }

    /**
     * Show a dialog to the user asking him whether he's sure about the removal of the swiped subscription.
     */
    public static void showRemoveServiceDialog(RegisteredServicesFragment fragment, DismissedItemHolder dismissedItemState) {
        // Built on the host activity, so the fragment must still be attached when a swipe asks for
        // confirmation.
        CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(fragment.context);
        dialogBuilder.setDialogTitle(fragment.getString(R.string.remove_service));
        // The swiped item's payload is cast to Subscriptions, so only subscription items may be
        // swiped here.
        dialogBuilder.setDialogMessage(String.format(fragment.getString(R.string.remove_service_confirmation),
                ((Subscriptions) dismissedItemState.dismissedItem.getItem()).getServiceNumber()));
        // Not cancelable, so the swiped row stays out of the list until one of the two buttons
        // decides whether it is restored or removed.
        dialogBuilder.setCancelable(false);
        dialogBuilder.enablePositiveButton();
        dialogBuilder.setPositiveButtonText(fragment.getString(R.string.accept));
        // The same listener class serves both buttons; its third argument tells them apart, 1 on
        // the accept button and 0 on cancel.
        dialogBuilder.setOnPositiveButtonClickCallback(new RegisteredServicesDialogListener(fragment, dismissedItemState, 1));
        dialogBuilder.setAddNegativeButton(true);
        dialogBuilder.setNegativeButtonText(fragment.getString(R.string.cancel));
        dialogBuilder.setOnNegativeButtonClickCallback(new RegisteredServicesDialogListener(fragment, dismissedItemState, 0));
        dialogBuilder.build();
    }

    /**
     * Called when all removal requests of the selected subscriptions have finished.
     * Updates the list with the removed services and tells the user which ones could not be removed.
     */
    public static void onServicesDeleted(RegisteredServicesFragment fragment, HashSet<ApiResponse> errors,
            HashSet<Subscriptions> deletedSubscriptions, HashSet<Subscriptions> failedDeletedSubscriptions) {
        // A single 403 among the errors logs the user out and returns at once, so no cache, widget
        // or list update and no exit from delete mode happens in that case.
        if (errors.size() > 0) {
            for (ApiResponse error : errors) {
                //a forbidden response stops any further handling
                if (error.getStatusCode() == 403) {
                    SessionInvalidator.logout(fragment.context);
                    return;
                }
            }
        }
        // For each service actually removed, its per-number cache entry is dropped before the
        // adapter loses the rows, and both widget providers are refreshed.
        if (deletedSubscriptions.size() > 0) {
            for (Subscriptions subscription : deletedSubscriptions) {
                ServiceNumberCache.invalidate(subscription.getServiceNumber());
            }
            fragment.adapter.removeSubscriptions(deletedSubscriptions);
            WidgetUtils.updateWidgets(fragment.context, ConsumptionWidgetProvider.class);
            WidgetUtils.updateWidgets(fragment.context, DashboardWidgetProvider.class);
            // The cached unregistered-services list is dropped so it is fetched again, and the
            // modified flag is stored as the string "true".
            CacheFacade.removeCached(CacheKeys.KEY_UNREGISTERED_SERVICES);
            CacheFacade.putCached(CacheKeys.KEY_SERVICES_MODIFIED, "true");
        }
        // Failed removals do not stop the successful ones from being applied; they only add an
        // error dialog.
        if (failedDeletedSubscriptions.size() > 0) {
            String errorMessage = fragment.context.getString(R.string.error_occurred_while_deleting_services);
            // The message is followed by one blank line and then one line per failed number, for
            // example two failures give message, separator, then separator, bullet, space and
            // formatted number twice; the bold span starts right after the message text.
            SpannableStringBuilder builder = new SpannableStringBuilder(errorMessage);
            builder.append(System.getProperty("line.separator"));
            String bullet = fragment.context.getString(R.string.bullet);
            StringFormatter formatter = new StringFormatter(fragment.context);
            formatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER);
            for (Subscriptions subscription : failedDeletedSubscriptions) {
                formatter.setUnFormattedString(subscription.getServiceNumber());
                // One formatter is reused for every number, switching only its input string
                // between iterations.
                builder.append(System.getProperty("line.separator")).append(bullet).append(" ")
                        .append(formatter.format());
            }
            //the list of failed service numbers is shown in bold
            builder.setSpan(new StyleSpan(Typeface.BOLD), errorMessage.length(), builder.toString().length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            fragment.showErrorDialog(R.string.close, builder);
        }
        // Delete mode is left before the reload, and the reload clears the registered-services
        // cache, so the list is fetched again even after partial success.
        fragment.exitDeleteMode();
        fragment.reloadSubscriptions();
    }

    public static void onToolbarNavigationClicked(RegisteredServicesFragment fragment) {
        // In delete mode the navigation icon only leaves the mode; otherwise it navigates back or
        // finishes the activity.
        if (fragment.isDeleteModeActive) {
            fragment.exitDeleteMode();
            return;
        }
        fragment.navigateBack();
    }

    public static void onSelectedServicesCountChanged(RegisteredServicesFragment fragment, int selectedCount) {
        // Keeps the delete button usable only while at least one service is selected; entering
        // delete mode starts it disabled.
        fragment.deleteServicesButton.setEnabled(selectedCount > 0);
    }

    public static void handleBackNavigation(RegisteredServicesFragment fragment) {
        if (fragment.isDeleteModeActive) {
            fragment.exitDeleteMode();
            return;
        }
        fragment.navigateBack();
    }

    /**
     * Called when the user cancels the removal of a swiped service.
     * Puts the dismissed item back at the adapter level to avoid un-necessary re-load of subscriptions.
     */
    public static void onRemoveServiceDismissed(RegisteredServicesFragment fragment, DismissedItemHolder itemState,
            CustomAlertDialog dialog) {
        // The dialog is dismissed before the row is reinserted at its saved position, and the
        // bottom navigation is shown again if the host is attached.
        dialog.dismiss();
        fragment.restoreDismissedItem(itemState);
        MenuFragmentListener menuActivityInteraction = fragment.menuActivityInteraction;
        if (menuActivityInteraction != null) {
            ((MenuActivity) menuActivityInteraction).showBottomNavigation();
        }
    }

    /**
     * Called when the user press delete services in the dialog for the final confirmation of the removal of
     * selected subscription(s).
     */
    public static void deleteSelectedServices(RegisteredServicesFragment fragment, CustomAlertDialog dialog) {
        dialog.dismiss();
        // One removal request is launched per selected subscription, all sharing the same result
        // sets and one loading dialog.
        final HashSet<Subscriptions> subscriptionsToRemove = fragment.adapter.getSubscriptionsToRemove();
        // The three result sets are sized to the selection, since no more than that many results
        // can arrive.
        HashSet<Subscriptions> deletedSubscriptions = new HashSet<>(subscriptionsToRemove.size());
        HashSet<Subscriptions> failedDeletedSubscriptions = new HashSet<>(subscriptionsToRemove.size());
        HashSet<ApiResponse> errors = new HashSet<>(subscriptionsToRemove.size());

        final LoadingDialog loadingDialog = new LoadingDialog(fragment.context, R.string.please_wait, R.string.processing_request);
        loadingDialog.showDialog();

        // The customer id and access token are read once and reused for every request in the loop.
        String customerId = androidx.navigation.o_2.getActivityUserId(fragment.context);
        String jwtToken = Tokens.getAccessToken(fragment.context);
        for (Subscriptions subscriptions : subscriptionsToRemove) {
            // Every callback gets the same errors, deleted and failed sets plus the full
            // selection, so the results of all requests are gathered into shared sets.
            SubscriptionsDeleteCallback deleteTaskCallback = new SubscriptionsDeleteCallback(fragment, errors,
                    deletedSubscriptions, failedDeletedSubscriptions, subscriptionsToRemove, loadingDialog);
            new TaskLauncher(fragment.context, customerId, jwtToken, subscriptions, deleteTaskCallback);
        }
    }

    public static void stopRefreshing(RegisteredServicesFragment fragment) {
        fragment.refreshContainer.setRefreshing(false);
    }

    /**
     * Shows a dialog to the user asking him for his confirmation to proceed in the final removal of the selected
     * subscriptions.
     */
    public static void showDeleteServicesDialog(RegisteredServicesFragment fragment) {
        CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(fragment.context);
        dialogBuilder.setDialogTitle(fragment.getString(R.string.delete_services));
        dialogBuilder.setDialogMessage(fragment.getString(R.string.delete_services_confirmation_question));
        dialogBuilder.setCancelable(false);
        dialogBuilder.enablePositiveButton();
        dialogBuilder.setPositiveButtonText(fragment.getString(R.string.accept));
        dialogBuilder.setOnPositiveButtonClickCallback(new RegisteredServicesCallbacks(fragment));
        dialogBuilder.setAddNegativeButton(true);
        dialogBuilder.setNegativeButtonText(fragment.getString(R.string.cancel));
        dialogBuilder.setOnNegativeButtonClickCallback(new androidx.compose.animation.core.h0_2(22));
        dialogBuilder.build();
    }

    /**
     * Called when a service of the list is tapped: selects it while in deletion mode, otherwise opens its details.
     */
    public static void onSubscriptionClicked(RegisteredServicesFragment fragment, GenericAdapterItem2 item,
            RecyclerView.ViewHolder viewHolder) {
        Subscriptions subscription = (Subscriptions) item.getItem();
        // Any running load is cancelled before the tap either toggles a selection or opens the
        // detail screen.
        fragment.getUserSubscriptionsTask.cancel();
        if (fragment.isDeleteModeActive) {
            fragment.adapter.toggleSelection(subscription, (ServiceViewHolder2) viewHolder);
            return;
        }
        fragment.navigateToSubscriptionDetail(subscription);
    }

    public static void onRefreshRequested(RegisteredServicesFragment fragment) {
        // A pull reloads only when no load is running, no registered-services cache entry exists
        // and there is a connection; for example, with a cached list the pull just ends the
        // spinner.
        if (!fragment.getUserSubscriptionsTask.isRunning()
                && !CacheFacade.isCached(CacheKeys.KEY_REGISTERED_SERVICES)
                && fragment.isNetworkAvailable()) {
            fragment.reloadSubscriptions();
            return;
        }
        // The stop is posted rather than done here, so it runs on the layout's message queue after
        // this refresh callback returns.
        fragment.stopRefreshDeferred();
    }

    /**
     * Called when the user confirms the removal of a swiped service.
     * Without a connection the dismissed item is put back in the list.
     */
    public static void onRemoveServiceConfirmed(RegisteredServicesFragment fragment, DismissedItemHolder dismissedItemState,
            CustomAlertDialog dialog) {
        dialog.dismiss();
        // With a connection, the single swiped subscription is removed through TaskLauncher while
        // a loading dialog is shown, and the listener gets the dismissed state to act on the
        // result.
        if (fragment.isNetworkAvailable()) {
            LoadingDialog loadingDialog = new LoadingDialog(fragment.context, R.string.please_wait, R.string.processing_request);
            loadingDialog.showDialog();
            String customerId = androidx.navigation.o_2.getActivityUserId(fragment.context);
            String jwtToken = Tokens.getAccessToken(fragment.context);
            RegisteredServicesUnregisterTaskListener deleteTaskCallback = new RegisteredServicesUnregisterTaskListener(fragment, loadingDialog,
                    dismissedItemState);
            new TaskLauncher(fragment.context, customerId, jwtToken,
                    (Subscriptions) dismissedItemState.dismissedItem.getItem(), deleteTaskCallback);
            return;
        }
        // Without a connection nothing is sent; the row is put back and the bottom navigation is
        // shown again, as after cancelling.
        fragment.restoreDismissedItem(dismissedItemState);
        MenuFragmentListener menuActivityInteraction = fragment.menuActivityInteraction;
        if (menuActivityInteraction != null) {
            ((MenuActivity) menuActivityInteraction).showBottomNavigation();
        }
    }

    public static void refreshItemAt(RegisteredServicesFragment fragment, int position) {
        fragment.adapter.notifyItemChanged(position);
    }

    public static ServicesAdapter getAdapter(RegisteredServicesFragment fragment) {
        return fragment.adapter;
    }

    public static Activity getHostActivity(RegisteredServicesFragment fragment) {
        return fragment.context;
    }

    public static View getLoadingView(RegisteredServicesFragment fragment) {
        return fragment.loadingView;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ToolbarHost and MenuFragmentListener, or these casts
        // throw ClassCastException at attach time.
        this.context = (Activity) context;
        this.toolbarFactory = (ToolbarHost) context;
        this.menuActivityInteraction = (MenuFragmentListener) context;
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        // References to the host are cleared so the fragment holds no activity after detaching;
        // the static entry points read these fields and rely on the fragment being attached.
        this.context = null;
        this.toolbarFactory = null;
        this.menuActivityInteraction = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required so onCreateOptionsMenu is called and the add and delete items are created.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.registered_services_fragment_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        new CheckInternetConnectionUseCase(requireActivity());

        refreshContainer = view.findViewById(R.id.registered_services_list_container);

        AppUtils.styleRefreshLayout(refreshContainer);

        subscriptionsList = view.findViewById(R.id.registered_services_list);
        deleteServicesButton = view.findViewById(R.id.delete_services_button);
        emptyView = view.findViewById(R.id.empty_view);
        loadingView = view.findViewById(R.id.loading_view);

        // An idle placeholder controller with no listener, so cancel and isRunning can be called
        // before any load has started.
        getUserSubscriptionsTask = new GetUserSubscriptionsController(this.context, null, false, false, null);

        String emptyViewMessage = context.getString(R.string.registered_services_empty_view_message);
        SpannableStringBuilder emptyViewMessageSpannable = new SpannableStringBuilder(emptyViewMessage);

        //the "+" sign of the message is colored red
        int startIndex = emptyViewMessage.indexOf("+");
        // Colors only the first "+" character; for a message like "Tap + to add", indexOf gives 4
        // and the span covers positions 4 to 5.
        emptyViewMessageSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)),
                startIndex,
                startIndex + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView textView = emptyView.findViewById(R.id.text);
        textView.setText(emptyViewMessageSpannable);

        // Swiping a row triggers the single-service removal flow through this callback attached to
        // the list.
        RegisteredServicesSwipeCallback callback = new RegisteredServicesSwipeCallback(this);
        //create a touch helper with the swipe callback and attach it to the list
        ItemTouchHelper mItemTouchHelper =
                new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(subscriptionsList);

        // Runs after the placeholder controller is set, so loadSubscriptions can replace it when
        // the cache is empty.
        loadSubscriptions();

        // Analytics is logged only when arguments exist: a registration process id logs the
        // new-user event with that id as parameter, otherwise the plain registered-user event is
        // logged without parameters.
        if (getArguments() != null) {
            //a registration process id means the user has just registered, so an additional
            //event for the new user registration is logged.
            String uniqueID = getArguments().getString("com.raldelix.miclaro.USER_REGISTER_PROCESS_UNIQUE_ID");
            if (uniqueID != null) {
                final Map<String, String> params = new HashMap<>();
                params.put(getString(R.string.user_registration_process_unique_id_event_param), uniqueID);
                AnalyticsLogger.logEvent(context, AnalyticsManager.AnalyticsTool.ALL,
                        getString(R.string.new_registered_user_registered_services_event_name),
                        params);
            } else {
                AnalyticsLogger.logEvent(context, AnalyticsManager.AnalyticsTool.ALL,
                        getString(R.string.registered_user_registered_services_event_name), null);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Listeners are attached in onStart and the refresh and button listeners are removed again
        // in onStop, so they are active only while the fragment is started.
        toolbarFactory.setNavigationListener(new RegisteredServicesClickListener(this, 0));
        refreshContainer.setOnRefreshListener(new RegisteredServicesCallbacks(this));
        deleteServicesButton.setOnClickListener(new RegisteredServicesClickListener(this, 1));
        toolbarFactory.setNavigationListener(new RegisteredServicesClickListener(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onStop resets the toolbar, so each resume reapplies the mode, title, menu visibility and
        // navigation listener that match the current mode.
        if (isDeleteModeActive) {
            toolbarFactory.setToolbarMode(ToolbarFactoryMode.CANCEL_SELECTION_MODE);
            toolbarFactory.setTitle(getString(R.string.delete_services));
            if (addServiceMenuItem != null && removeServiceMenuItem != null) {
                addServiceMenuItem.setVisible(false);
                removeServiceMenuItem.setVisible(false);
            }
            toolbarFactory.setNavigationListener(new RegisteredServicesClickListener(this, 2));
        } else {
            toolbarFactory.setToolbarMode(ToolbarFactoryMode.FULL);
            toolbarFactory.setTitle(getString(R.string.my_services));
            if (addServiceMenuItem != null && removeServiceMenuItem != null) {
                addServiceMenuItem.setVisible(true);
                removeServiceMenuItem.setVisible(true);
            }
            toolbarFactory.setNavigationListener(new RegisteredServicesClickListener(this, 2));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Undoes onStart, and resetting the toolbar here is why onResume must rebuild it.
        refreshContainer.setOnRefreshListener(null);
        deleteServicesButton.setOnClickListener(null);
        toolbarFactory.resetToolbar();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.registered_services_fragment_menu, menu);
        // The items are kept so mode changes can hide or show them; they stay null until the menu
        // is created, which is why every use checks for null.
        addServiceMenuItem = menu.findItem(R.id.action_add_subscription);
        removeServiceMenuItem = menu.findItem(R.id.action_delete_subscriptions);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_subscription) {
            // A running load is cancelled before leaving for the add-service screen; its result
            // comes back through onActivityResult with the same request code.
            getUserSubscriptionsTask.cancel();
            //start the unregistered services activity to allow the new service addition
            System.out.println("RegisteredServicesFragment: Starting UnRegisteredServicesActivity");
            Intent allSubscriptionsIntent = new Intent(context, UnRegisteredServicesActivity.class);
            startActivityForResult(allSubscriptionsIntent, UNREGISTERED_SERVICES_ACTIVITY_RQ);
            context.overridePendingTransition(R.anim.activity_transition_from_bottom,
                    R.anim.activity_transition_stay_visible);
            return true;
        } else if (item.getItemId() == R.id.action_delete_subscriptions) {
            // Without an adapter, no services have been shown yet, so the action is consumed
            // without entering delete mode.
            if (adapter == null) {
                return true;
            }
            //enable deletion mode which allows to remove more than one service from user's account at once
            isDeleteModeActive = true;
            toolbarFactory.setToolbarMode(ToolbarFactoryMode.CANCEL_SELECTION_MODE);
            toolbarFactory.setTitle(getString(R.string.delete_services));
            if (addServiceMenuItem != null && removeServiceMenuItem != null) {
                addServiceMenuItem.setVisible(false);
                removeServiceMenuItem.setVisible(false);
            }
            toolbarFactory.setNavigationListener(new RegisteredServicesClickListener(this, 2));
            // The delete button appears disabled; onSelectedServicesCountChanged enables it once
            // something is selected.
            deleteServicesButton.setVisibility(View.VISIBLE);
            deleteServicesButton.setEnabled(false);
            adapter.enableDeleteMode();
            // The adapter reports selection changes through this callback only while in delete
            // mode; exitDeleteMode clears it.
            adapter.setDeletionCallback(new RegisteredServicesCallbacks(this));

            //disable pull to refresh while in deletion mode
            refreshContainer.setEnabled(false);
            // The bottom navigation is hidden during delete mode and shown again by
            // exitDeleteMode.
            if (menuActivityInteraction != null) {
                ((MenuActivity) menuActivityInteraction).hideBottomNavigation();
            }
            return true;
        }

        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled; cancelled returns leave the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                //check whether the user has updated a subscription's nickname
                if ("com.raldelix.miclaro.UPDATE_SERVICE_NICKNAME".equals(data.getAction())) {
                    // A nickname update finds the row by service number in a background task, so
                    // no list position is needed from the result.
                    final Subscriptions subscription = (Subscriptions) data.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE");
                    if (subscription != null) {
                        RegisteredServicesAdapterCallback nicknameUpdateCallback = new RegisteredServicesAdapterCallback(this, subscription);
                        AsyncTaskExecutionHelper.executeTask(new GetSubscriptionPositionFromAdapterTask(nicknameUpdateCallback),
                                new String[]{subscription.getServiceNumber()});
                    }

                } else {
                    //otherwise refresh the subscription at the returned list position
                    int position = data.getIntExtra("com.raldelix.miclaro.EXTRA_SERVICE_POSITION_IN_LISTVIEW", -1);
                    // Without a position extra the default -1 skips the update entirely.
                    if (position != -1) {
                        Subscriptions updatedSubscription = (Subscriptions) data.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE");
                        updateSubscriptionAt(updatedSubscription, position);
                    }
                }
            } else if (requestCode == UNREGISTERED_SERVICES_ACTIVITY_RQ) {
                //if the list was empty before returning from UnRegisteredServicesActivity,
                //this screen is left after reloading the services.
                boolean closeConsumptionsHomeFragment = adapter == null || adapter.getItemCount() == 0;
                // The empty check is read before the reload so it reflects the list as it was when
                // the user left; if it was empty, the screen is left after reloading.
                reloadSubscriptions();
                CacheFacade.putCached(CacheKeys.KEY_SERVICES_MODIFIED, "true");
                if (closeConsumptionsHomeFragment) {
                    navigateBack();
                }
            }
        }
    }

    /**
     * Update the onscreen list item based on the given updated subscription.
     *
     * @param updatedSubscription The updated subscription
     * @param adapterPosition     The list position of the updated subscription to be refreshed
     */
    public final void updateSubscriptionAt(Subscriptions updatedSubscription, int adapterPosition) {
        // Does nothing until an adapter with items exists.
        if (adapter != null && adapter.getServiceItems() != null) {
            Subscriptions originalSubscription = adapter.getSubscriptionAt(adapterPosition);

            // Only the picture flag and the nickname are compared; other fields of the returned
            // subscription are ignored.
            boolean isPictureChanged = updatedSubscription.hasPicture() != originalSubscription.hasPicture();
            // Null nicknames count as empty, so null on one side and "" on the other is not a
            // change, while "Home" against null is.
            String newNickname = updatedSubscription.getServiceNickname() != null ? updatedSubscription.getServiceNickname() : "";
            String oldNickname = originalSubscription.getServiceNickname() != null ? originalSubscription.getServiceNickname() : "";
            boolean isNicknameChanged = !newNickname.equals(oldNickname);
            if (isPictureChanged || isNicknameChanged) {
                // The adapter's own object is changed in place, so only a row refresh is needed
                // instead of replacing the item.
                originalSubscription.setHasPicture(updatedSubscription.hasPicture());
                originalSubscription.setServiceNickname(updatedSubscription.getServiceNickname());

                // The refresh is posted through runOnUiThread so the adapter notification happens
                // on the UI thread whichever thread calls this method.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshItemAt(RegisteredServicesFragment.this, adapterPosition);
                    }
                });
            }
        }
    }

    //puts the dismissed item back into the adapter at its former position
    //needed to avoid un-necessary re-load of subscriptions
    public final void restoreDismissedItem(DismissedItemHolder itemState) {
       // Reinserts the item at the position saved when it was swiped away.
       adapter.insertServiceItem(itemState.position, itemState.dismissedItem);
    }

    /**
     * Show the subscriptions in the corresponding list if the given list is not null or empty,
     * or if the Customer does not have any registered services show a message to him.
     */
    public final void populateSubscriptions(ArrayList<Subscriptions> subscriptions) {
        // A null or empty list takes the same path as a customer with no services.
        if (subscriptions != null && !subscriptions.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            subscriptionsList.setLayoutManager(new LinearLayoutManager(subscriptionsList.getContext()));
            ArrayList<GenericAdapterItem2> adapterItems = new ArrayList<>();
            for (Subscriptions subscription : subscriptions) {
                GenericAdapterItem2 adapterItem = new GenericAdapterItem2(AdapterItemType.SUBSCRIPTION,
                        subscription);
                adapterItems.add(adapterItem);
            }
            // A new adapter replaces any previous one on every call, so selection or delete-mode
            // state held by an old adapter does not carry over.
            adapter = new ServicesAdapter(context,
                    adapterItems,
                    subscriptionsList,
                    ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
            adapter.setItemSelectedCallback(new RegisteredServicesCallbacks(this));
            subscriptionsList.setAdapter(adapter);

            //if a target service was passed in the arguments, look it up in the list
            if (getArguments() != null) {
                // A service passed in the arguments is looked up by its service number in a
                // background task, and the key is removed so later repopulations do not open it
                // again.
                Subscriptions targetSubscription = (Subscriptions) getArguments().getSerializable("com.raldelix.miclaro.EXTRA_SERVICE");
                if (targetSubscription != null) {
                    SubscriptionPositionCallback callback = new SubscriptionPositionCallback(this);
                    AsyncTaskExecutionHelper.executeTask(new GetSubscriptionPositionFromAdapterTask(callback),
                            new String[]{targetSubscription.getServiceNumber()});
                    //remove this value from the arguments to avoid handling the same subscription again.
                    getArguments().remove("com.raldelix.miclaro.EXTRA_SERVICE");
                }
            }
        } else {
            // The empty result is dropped from the cache so the next load asks the network again.
            CacheFacade.removeCached(CacheKeys.KEY_REGISTERED_SERVICES);
            emptyView.setVisibility(View.VISIBLE);
            ReboundAnimations.playReboundAnimation(this.context, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null,
                    emptyView);
        }
        // Runs in both branches so the options menu is rebuilt for the new list state.
        this.context.invalidateOptionsMenu();
    }

    /**
     * Posts a deferred action on the SwipeRefreshLayout instance.
     */
    public final void stopRefreshDeferred() {
        // FragmentActionRunnable receives action code 5 and runs on the refresh layout's message
        // queue.
        refreshContainer.post(new FragmentActionRunnable(this, 5));
    }

    /**
     * Navigate to the details screen of a registered subscription.
     */
    public final void navigateToSubscriptionDetail(Subscriptions subscription) {
        // Navigation happens only while the fragment is added and has a view; otherwise the call
        // does nothing.
        if (isAdded() && getView() != null) {
            // The lite-user flag of the stored customer is passed along with the subscription as
            // navigation arguments.
            boolean liteUser = UserData.getInstance(this.context).getCustomer().isLiteUser();
            RegisteredServicesToSummaryArgs directions = new RegisteredServicesToSummaryArgs(subscription, liteUser);
            androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(directions);
        }
    }

    /**
     * Navigate back, or finish the activity if the fragment's view is gone.
     */
    public final void navigateBack() {
        // When the fragment has no view but still holds the activity, the whole activity is
        // finished instead.
        if (isAdded() && getView() != null) {
            androidx.navigation.fragment.NavHostFragment.findNavController(this).navigateUp();
        } else if (this.context != null) {
            context.finish();
        }
    }

    /**
     * Removes the cached subscriptions and loads them again.
     */
    public final void reloadSubscriptions() {
        System.out.println("RegisteredServicesFragment: Reloading subscriptions");
        // Clearing the cache first forces loadSubscriptions to take the network path.
        CacheFacade.removeCached(CacheKeys.KEY_REGISTERED_SERVICES);
        loadSubscriptions();
    }

    /**
     * Loads services of the customer from cache or makes a request to get them otherwise.
     */
    public final void loadSubscriptions() {
        // TextUtils.isEmpty treats both a missing entry and an empty string as no cache.
        String subscriptionsJson = CacheFacade.getCached(CacheKeys.KEY_REGISTERED_SERVICES);
        if (TextUtils.isEmpty(subscriptionsJson)) {
            RegisteredServicesTaskListener registeredServicesTaskListener = new RegisteredServicesTaskListener(this);
            // The new controller carries the listener that receives the registered-services
            // result; it replaces the previous controller so later cancel and isRunning calls
            // target this load.
            this.getUserSubscriptionsTask = new GetUserSubscriptionsController(context, GetUserSubscriptionsTask.UserSubscriptionsFilter.REGISTERED,
                    false,
                    true,
                    registeredServicesTaskListener);
        } else {
            // With a cached value the list is parsed and shown synchronously, with no network
            // request.
            ArrayList<Subscriptions> subscriptions = Subscriptions.fromJson(context, subscriptionsJson);
            populateSubscriptions(subscriptions);
        }
    }

    /**
     * Show an error dialog on errors occurred after the deletion of one, multiple or all subscriptions
     * of the user.
     */
    public final void showErrorDialog(int positiveButtonResId, CharSequence message) {
        // A non-cancelable dialog with one button whose text is given by the caller;
        // onServicesDeleted passes R.string.close.
        CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(this.context);
        dialogBuilder.setDialogTitle(this.getString(R.string.empty_title));
        dialogBuilder.setDialogMessage(message);
        dialogBuilder.setCancelable(false);
        dialogBuilder.enablePositiveButton();
        dialogBuilder.setPositiveButtonText(getString(positiveButtonResId));
        dialogBuilder.setOnPositiveButtonClickCallback(new androidx.compose.animation.core.h0_2(22));
        dialogBuilder.build();
    }

    /**
     * Reset all ui changes made while entering deletion mode back to the normal mode.
     * Show/hide all previously hidden/shown views respectively to their initial state.
     */
    public final void exitDeleteMode() {
        // Each step mirrors a change made when delete mode was entered in onOptionsItemSelected,
        // so both must be changed together.
        this.isDeleteModeActive = false;
        this.toolbarFactory.setToolbarMode(ToolbarFactoryMode.FULL);
        this.toolbarFactory.setTitle(this.getString(R.string.my_services));
        if (addServiceMenuItem != null && removeServiceMenuItem != null) {
            addServiceMenuItem.setVisible(true);
            removeServiceMenuItem.setVisible(true);
        }
        this.toolbarFactory.setNavigationListener(new RegisteredServicesClickListener(this, 2));
        this.deleteServicesButton.setVisibility(View.GONE);
        // Assumes an adapter exists, which holds because delete mode cannot be entered without
        // one.
        adapter.disableDeleteMode();
        adapter.clearDeletionCallback();
        //enable pull to refresh again when the user is out of deletion mode
        this.refreshContainer.setEnabled(true);
        if (this.menuActivityInteraction != null) {
            ((MenuActivity) this.menuActivityInteraction).showBottomNavigation();
        }
    }

    /**
     * Finds a service's row by its service number and opens it; the empty state is shown while the
     * lookup runs.
     */
    public static class GetSubscriptionPositionFromAdapterTask extends AsyncTask<String, Void, Void> {

        private final ServiceListAdapterListener mContract;

        public GetSubscriptionPositionFromAdapterTask(ServiceListAdapterListener mContract) {
            this.mContract = mContract;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onPreExecute and onPostExecute run on the UI thread, so the empty state is shown
            // before the lookup and hidden after it whether or not a row was found.
            this.mContract.showEmptyState();
        }

        @Override
        public Void doInBackground(String... params) {
            //look up the position of the wanted service number in the list
            int targetPosition = this.mContract.getPositionByName(params[0]);
            // A negative position means no row matched, and then nothing is opened.
            if (targetPosition >= 0) {
                mContract.openSubscriptionAt(targetPosition);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            this.mContract.hideEmptyState();
        }
    }


    /* The names the listener and callback classes of this package call. */

    public static Activity getContext3(RegisteredServicesFragment fragment) {
        // These aliases keep the names the listener and callback classes call, each forwarding to
        // the method that does the work; names and actions do not always match, so the forwarded
        // method is what counts.
        return fragment.context;
    }

    /** Action 0 of RegisteredServicesClickListener: back (or out of delete mode). */
    public static void onNavigateBack(RegisteredServicesFragment fragment) {
        handleBackNavigation(fragment);
    }

    /** Action 1 of RegisteredServicesClickListener, the delete-services button: asks to confirm. */
    public static void onAddServiceClicked(RegisteredServicesFragment fragment) {
        showDeleteServicesDialog(fragment);
    }

    /** Other actions of RegisteredServicesClickListener: the toolbar navigation in either mode. */
    public static void onEditServicesClicked(RegisteredServicesFragment fragment) {
        onToolbarNavigationClicked(fragment);
    }

    public static void onRemoveServiceAccepted(RegisteredServicesFragment fragment, DismissedItemHolder dismissedItem,
            CustomAlertDialog dialog) {
        onRemoveServiceConfirmed(fragment, dismissedItem, dialog);
    }

    public static void refreshSubscriptionsIfNeeded(RegisteredServicesFragment fragment) {
        onRefreshRequested(fragment);
    }

    public static void handleDeleteResults(RegisteredServicesFragment fragment, HashSet<ApiResponse> errors,
            HashSet<Subscriptions> deletedSubscriptions, HashSet<Subscriptions> failedDeletedSubscriptions) {
        onServicesDeleted(fragment, errors, deletedSubscriptions, failedDeletedSubscriptions);
    }

    /** Whether the device has a connection now (checked before each network action). */
    public final boolean isNetworkAvailable() {
        return checkInternetConnection();
    }
}
