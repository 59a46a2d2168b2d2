/*
 * Shows the signed-in user's notification list, lets the user open one or select several for
 * deletion, and falls back to an empty-state view. Two background loads start from onViewCreated:
 * CMS text for the confirmation dialog and empty state, and the notification list itself, whose
 * result goes through onNotificationsLoaded to either showNotificationList or showEmptyState.
 * Static methods taking the fragment are the entry points the separate listener, callback and
 * runnable classes use to reach its private state. A delete mode flag ties together the toolbar,
 * menu items, adapter, refresh gesture and bottom navigation: onOptionsItemSelected turns it on,
 * exitDeleteMode turns it off, and onStart restores the toolbar from it after onStop has reset it.
 */
package com.raldelix.miclaro.fragments.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.NotificationCenterAdapter;
import com.raldelix.miclaro.adapters.adapteritem.NotificationAdapterItem;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsController;
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsTask;
import com.raldelix.miclaro.asynctask.NetworkRequestRunnable;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.asynctask.pushnotification.PushNotificationTaskLauncher;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.controller.notifications.NotificationDetailsActivity;
import com.raldelix.miclaro.controller.notifications.PushCountNotifier;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.notifications.NotificationCenter;
import com.raldelix.miclaro.entities.notifications.NotificationContent;
import com.raldelix.miclaro.entities.notifications.NotificationDetail;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.ui.activities.MenuActivity;
import com.raldelix.miclaro.ui.activities.ToolbarHost;
import com.raldelix.miclaro.ui.models.ToolbarFactoryMode;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.google.gson.Gson;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Hilt injects the annotated field below when the fragment attaches, so the fragment must be
 * hosted by an activity Hilt can inject into.
 */
@AndroidEntryPoint
public class NotificationCenterOptionsFragment extends HiltFragmentBase {

    /**
     * Host activity set in onAttach and used as the Context for dialogs, tasks and intents;
     * onDetach leaves it set while it clears the two fields below.
     */
    private Activity context;
    private ToolbarHost toolbarFactory;
    private MenuFragmentListener menuActivityInteraction;

    /**
     * Both items stay null until onCreateOptionsMenu runs, so every visibility change goes through
     * setItemVisible, which skips a null item.
     */
    private MenuItem deleteAllNotificationItem, deleteNotificationItem;
    /**
     * Select-all checkbox inside the delete-all item's custom action view; onDeleteCheckboxToggled
     * reads its state.
     */
    private CheckBox deleteCheckbox;
    private RecyclerView notificationRecyclerView;
    private LinearLayout emptyStageContainer;
    private ImageView emptyStageImage;
    private TextView emptyStageTitle;
    private SwipeRefreshLayout refreshContainer;
    private Button deleteNotificationButton;

    /**
     * Filled by loadCmsMessages or loadResourceStrings; it stays null until one of them runs, and
     * showEmptyState shows whatever it holds at that moment.
     */
    private String notificationEmptyStagMessage;

    /**
     * Title and body of the deletion confirmation built in showDeleteConfirmation.
     */
    private String warningAlertTitle, warningAlertDescription;

    /**
     * True from choosing the delete action until exitDeleteMode; it decides what a list tap does,
     * what back navigation does and which toolbar onStart restores.
     */
    private boolean isDeleteNotificationMode = false;

    /**
     * Built only in showNotificationList, so it is null until a non-empty list with registered
     * services has been shown; onOptionsItemSelected and exitDeleteMode test it for null first.
     */
    private NotificationCenterAdapter adapter;

    @Inject
    PushCountNotifier pushNotificationsRepository;


    public NotificationCenterOptionsFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity that also implements ToolbarHost and MenuFragmentListener,
        // or these casts throw ClassCastException on attach.
        this.context = (Activity) context;
        this.toolbarFactory = (ToolbarHost) context;
        this.menuActivityInteraction = (MenuFragmentListener) context;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Drops the toolbar and listener references so the detached fragment no longer reaches
        // into the host through them.
        this.toolbarFactory = null;
        this.menuActivityInteraction = null;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Called only because onViewCreated calls setHasOptionsMenu(true); the two items looked up
        // next come from this menu resource.
        inflater.inflate(R.menu.notification_fragment_menu, menu);

        this.deleteAllNotificationItem = menu.findItem(R.id.action_delete_all_notification);
        this.deleteNotificationItem = menu.findItem(R.id.action_delete_notification);

        //initially don't make the menu items visible
        setItemVisible(this.deleteAllNotificationItem, false);
        setItemVisible(this.deleteNotificationItem, false);

        // The current action view is passed only as the parent for layout parameters (attachToRoot
        // is false); the line after replaces the action view with this new layout, so the checkbox
        // becomes the item's visible content.
        View view = getLayoutInflater().inflate(R.layout.menu_item_delete_all_notification, (ViewGroup) this.deleteAllNotificationItem.getActionView(), false);
        this.deleteCheckbox = view.findViewById(R.id.checkbox);

        this.deleteAllNotificationItem.setActionView(view);

        //now go ahead and set the click listener
        this.deleteCheckbox.setOnClickListener(new NotificationOptionsClickListener(this, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.notification_center_options_fragment_layout, container, false);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Enters delete mode; any other item returns false so default handling continues.
        if (item.getItemId() == R.id.action_delete_notification) {

            this.isDeleteNotificationMode = true;
            this.deleteNotificationButton.setVisibility(View.VISIBLE);
            // Shown but disabled until something is selected; updateDeleteButtonEnabled,
            // onDeleteCheckboxToggled and setDeleteButtonEnabled enable it later.
            this.deleteNotificationButton.setEnabled(false);

            if (this.adapter != null) {
                this.adapter.enableDeleteMode();
                // Replaces the state-button callback the adapter got in showNotificationList with
                // a delete-mode one.
                this.adapter.setHandleStateButtonCallback(new NotificationCenterOptionsListener(this, 0));
            }

            // Swaps the two menu items: the select-all checkbox appears and the delete entry
            // hides; exitDeleteMode swaps them back.
            setItemVisible(this.deleteAllNotificationItem, true);
            setItemVisible(this.deleteNotificationItem, false);

            //tool bar
            this.toolbarFactory.setTitle(getString(R.string.notification_deleting));
            this.toolbarFactory.setToolbarMode(ToolbarFactoryMode.CANCEL_SELECTION_MODE);
            this.toolbarFactory.setNavigationListener(new NotificationOptionsClickListener(this, 2));

            // Pull-to-refresh is switched off while selecting and switched on again in
            // exitDeleteMode.
            this.refreshContainer.setEnabled(false);
            // The host is cast to MenuActivity here, so it must be that class, not just any
            // MenuFragmentListener.
            if (this.menuActivityInteraction != null)
                ((MenuActivity) this.menuActivityInteraction).hideBottomNavigation();
            return true;
        }
        return false;
    }

    /** The detail screen (request code 0) answers RESULT_OK once it deleted its message: the list is reloaded. */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one onNotificationClicked uses to start the detail screen.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            loadNotifications();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Listeners are attached on each start and removed again in onStop, so the views hold none
        // of them while the fragment is stopped.
        this.deleteNotificationButton.setOnClickListener(new NotificationOptionsClickListener(this, 0));
        this.refreshContainer.setOnRefreshListener(new NotificationCenterOptionsListener(this, 1));
        this.toolbarFactory.setNavigationListener(new NotificationOptionsClickListener(this, 2));

        // onStop resets the toolbar, so it is rebuilt here from the current mode; a fragment
        // stopped in delete mode comes back in delete mode.
        if (this.isDeleteNotificationMode) {
            this.toolbarFactory.setToolbarMode(ToolbarFactoryMode.CANCEL_SELECTION_MODE);
            this.toolbarFactory.setTitle(getString(R.string.notification_deleting));
        } else {
            this.toolbarFactory.setToolbarMode(ToolbarFactoryMode.FULL);
            this.toolbarFactory.setTitle(getString(R.string.notification));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.refreshContainer.setOnRefreshListener(null);
        this.deleteNotificationButton.setOnClickListener(null);
        // Gives the toolbar back to the host in its default state.
        this.toolbarFactory.resetToolbar();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this the host never calls onCreateOptionsMenu, and both menu items stay null.
        setHasOptionsMenu(true);

        this.notificationRecyclerView = view.findViewById(R.id.notification_options_list);
        // The adapter built later receives this same layout manager through getLayoutManager.
        this.notificationRecyclerView.setLayoutManager(new LinearLayoutManager(this.notificationRecyclerView.getContext()));

        this.refreshContainer = view.findViewById(R.id.notification_list_container);
        AppUtils.setupSwipeRefreshLayout(this.refreshContainer);

        this.deleteNotificationButton = view.findViewById(R.id.delete_notification_button);

        this.emptyStageContainer = view.findViewById(R.id.notifications_empty_stage_view);
        // Image and text are looked up inside the empty-state container, not the whole fragment
        // view.
        this.emptyStageImage = this.emptyStageContainer.findViewById(R.id.image_view);
        this.emptyStageTitle = this.emptyStageContainer.findViewById(R.id.text_view);

        //load cms messages
        ArrayList<String> cmsMessages = new ArrayList<>();
        // These three keys are the ones loadCmsMessages later reads back from the returned map.
        cmsMessages.add(CmsMessageInformation.NOTIFICATION_DELETING_TITLE.getValue());
        cmsMessages.add(CmsMessageInformation.NOTIFICATION_DELETING_DESCRIPTION.getValue());
        cmsMessages.add(CmsMessageInformation.NOTIFICATION_EMPTY_STAGE_DESCRIPTION.getValue());

        // The CMS request runs alongside the notification load below; the fragment's strings come
        // either from loadCmsMessages with the fetched texts or from loadResourceStrings with
        // local resources.
        new TaskLauncher(this.context, cmsMessages, new NotificationOptionsTaskListener(this), false);

        loadNotifications();
    }

    public final void loadNotifications() {
        // Queued on the refresh layout's message queue, so it runs on the main thread after the
        // current work; it is queued even when the method returns early below.
        this.refreshContainer.post(new FragmentActionRunnable(this, 4));

        NotificationCenterTaskListener listener = new NotificationCenterTaskListener(this);
        Activity context = this.context;
        // The request receives a main-thread Handler together with the listener.
        Handler handler = new Handler(Looper.getMainLooper());
        String userId = androidx.navigation.o_2.getActivityUserId(context);
        String accessToken = Tokens.getAccessToken(context);
        // With no user id no request is made and no list or empty state is shown by this call.
        if (userId == null) {
            return;
        }
        AsyncTaskExecutionHelper.getExecutor()
                .execute(new NetworkRequestRunnable(context, accessToken, userId, handler, listener, 11));
    }

    public static void loadCmsMessages(NotificationCenterOptionsFragment fragment, HashMap<String, String> cmsMessages) {
        //message title
        fragment.warningAlertTitle = HtmlUtils.fromHtml(cmsMessages.get(CmsMessageInformation.NOTIFICATION_DELETING_TITLE.getValue())).toString();

        //message description
        fragment.warningAlertDescription = HtmlUtils.fromHtml(cmsMessages.get(CmsMessageInformation.NOTIFICATION_DELETING_DESCRIPTION.getValue())).toString();

        //empty stage message
        String cmsMessage = cmsMessages.get(CmsMessageInformation.NOTIFICATION_EMPTY_STAGE_DESCRIPTION.getValue());
        // A missing or empty CMS value leaves an empty string, so the empty state then shows no
        // text.
        fragment.notificationEmptyStagMessage = !TextUtils.isEmpty(cmsMessage) ? String.valueOf(HtmlUtils.fromHtml(cmsMessage)) : "";
    }

    public static void loadResourceStrings(NotificationCenterOptionsFragment fragment) {
        // Local string resources used in place of the CMS texts.
        fragment.warningAlertTitle = fragment.getString(R.string.notification_deleting);
        fragment.warningAlertDescription = fragment.getString(R.string.deleting_notifications_warning_message);
        fragment.notificationEmptyStagMessage = fragment.getString(R.string.empty_state_notifications_message);
    }

    public static void setItemVisible(MenuItem item, boolean visible) {
        if (item != null)
            item.setVisible(visible);
    }

    /**
     * A null or zero-length array goes straight to showEmptyState; otherwise each
     * NotificationCenter becomes one adapter item that also keeps the source object for the detail
     * screen.
     */
    public static void onNotificationsLoaded(NotificationCenterOptionsFragment fragment, NotificationCenter[] notifications) {
        if (notifications != null && notifications.length != 0) {
            List<NotificationAdapterItem> dataList = new ArrayList<>();

            for (NotificationCenter item : notifications) {
                NotificationAdapterItem adapterItem = new NotificationAdapterItem();
                adapterItem.setImageResource(item.getImageURL());
                adapterItem.setTitle(item.getTitle());
                adapterItem.setDescription(item.getDescription());
                adapterItem.setDateCreated(item.getDateCreate());
                adapterItem.setRead(item.isRead());
                adapterItem.setIdNotification(item.getIdNotification());
                adapterItem.setNotificationCenter(item);

                dataList.add(adapterItem);
            }

            // Stays null when nothing is cached; a cache that fails to parse becomes an empty
            // list, which the loop below treats the same as null.
            ArrayList<Subscriptions> registeredServices = null;

            final String registeredServicesCache = CacheFacade.getCached(CacheKeys.KEY_REGISTERED_SERVICES);
            if (!TextUtils.isEmpty(registeredServicesCache)) {
                try {
                    registeredServices = Subscriptions.fromJson(fragment.context, registeredServicesCache);
                } catch (Exception e) {
                    Log.e("NotificationFragment", "Error parsing cached subscriptions: " + e.getMessage());
                    registeredServices = new ArrayList<>();
                }
            }

            boolean needsSubscriptionData = false;

            // Subscription data is needed only if some notification has non-empty body content and
            // no registered services are known; the first such notification ends the loop.
            // Example: three notifications, one with two content entries, and an empty cache give
            // true; the same list with one cached subscription gives false.
            for (NotificationCenter notification : notifications) {
                NotificationDetail detail = notification.getNotificationDetail();

                if (detail != null && detail.getNotificationBody() != null) {
                    List<NotificationContent> contents = detail.getNotificationBody().getContentAsList();
                    if (contents != null && !contents.isEmpty()) {
                        if (registeredServices == null || registeredServices.isEmpty()) {
                            needsSubscriptionData = true;
                            break;
                        }
                    }
                }
            }

            // A loading dialog covers the fetch of registered subscriptions; SubscriptionsCallback
            // receives the dialog, the raw notifications and the prepared items to finish the
            // display.
            if (needsSubscriptionData) {
                //getUserSubscriptions then show items
                LoadingDialog loadingDialog = new LoadingDialog(fragment.context, R.string.please_wait, R.string.quering_information);
                loadingDialog.showDialog();

                new GetUserSubscriptionsController(fragment.context, GetUserSubscriptionsTask.UserSubscriptionsFilter.REGISTERED, false, true, new SubscriptionsCallback(fragment, loadingDialog, notifications, dataList));
            } else {
                // A null list is passed as an empty one; showNotificationList then shows the empty
                // state, so with no cache and no body content the notifications are not listed.
                fragment.showNotificationList(dataList, registeredServices != null ? registeredServices : new ArrayList<Subscriptions>());
            }
        } else
            fragment.showEmptyState();
    }

    public final void showNotificationList(List<NotificationAdapterItem> dataList, ArrayList<Subscriptions> registeredServices) {
        // An empty subscription list leads to the empty state even when notifications were loaded.
        if (registeredServices.isEmpty()) {
            showEmptyState();
            return;
        }

        // A new adapter replaces any earlier one on every successful load, so selections made
        // before a reload are not carried over.
        this.adapter = new NotificationCenterAdapter(this.context, this.notificationRecyclerView.getLayoutManager(), dataList, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, this.getLifecycle());
        this.adapter.setItemSelectedListenerCallback(new NotificationCenterOptionsListener(this, 3));
        this.adapter.setGeneralSelectionCallback(new NotificationCenterOptionsListener(this, 4));
        this.adapter.setHandleStateButtonCallback(new NotificationCenterOptionsListener(this, 5));
        this.notificationRecyclerView.setAdapter(this.adapter);

        this.emptyStageContainer.setVisibility(View.GONE);
        // Outside delete mode only the delete entry is offered; select-all shows only after the
        // delete action is chosen.
        setItemVisible(this.deleteAllNotificationItem, false);
        setItemVisible(this.deleteNotificationItem, true);
    }

    public final void showEmptyState() {
        this.emptyStageTitle.setText(this.notificationEmptyStagMessage);
        this.emptyStageImage.setImageResource(R.drawable.ic_notifications);
        this.emptyStageContainer.setVisibility(View.VISIBLE);
        // The refresh layout holding the list is hidden together with both menu items;
        // showNotificationList does not set its visibility back.
        this.refreshContainer.setVisibility(View.GONE);
        setItemVisible(this.deleteAllNotificationItem, false);
        setItemVisible(this.deleteNotificationItem, false);
    }

    public static void updateDeleteButtonEnabled(NotificationCenterOptionsFragment fragment, boolean enable) {
        fragment.deleteNotificationButton.setEnabled(enable);
    }

    /**
     * Applies the checkbox state to every item and to the delete button, so unchecking clears the
     * selection and disables deletion.
     */
    public static void onDeleteCheckboxToggled(NotificationCenterOptionsFragment fragment) {
        boolean isChecked = fragment.deleteCheckbox.isChecked();
        fragment.adapter.selectAllItems(isChecked);
        fragment.deleteNotificationButton.setEnabled(isChecked);
    }

    public static void setDeleteCheckboxChecked(NotificationCenterOptionsFragment fragment, boolean checked) {
        fragment.deleteCheckbox.setChecked(checked);
    }

    public static void setDeleteButtonEnabled(NotificationCenterOptionsFragment fragment, boolean enabled) {
        fragment.deleteNotificationButton.setEnabled(enabled);
    }

    public static void showRefreshing(NotificationCenterOptionsFragment fragment) {
        fragment.refreshContainer.setRefreshing(true);
    }

    /**
     * Back navigation first leaves delete mode; only outside it does the fragment pop the
     * navigation back stack.
     */
    public static void onNavigateBack(NotificationCenterOptionsFragment fragment) {
        if (fragment.isDeleteNotificationMode)
            fragment.exitDeleteMode();
        else
            NavHostFragment.Companion.findNavController(fragment).popBackStack();
    }


    public static void onNotificationClicked(NotificationCenterOptionsFragment fragment, NotificationAdapterItem item, int position) {
        // In delete mode a tap only toggles that item's selection.
        if (fragment.isDeleteNotificationMode) {
            fragment.adapter.toggleItemSelection(item, position);
        } else {
            //check if the push should be updated
            if (!item.isRead()) {
                // An unread item is marked through PushNotificationTaskLauncher with its id as a
                // string; the detail screen is opened without waiting for that call.
                final int idNotification = item.getIdNotification();

                new PushNotificationTaskLauncher(fragment.context, String.valueOf(idNotification), new NotificationItemCallback(fragment));

            }
            // The whole NotificationCenter is sent as Gson JSON with the list position; request
            // code 0 lets onActivityResult reload the list when the detail screen returns
            // RESULT_OK.
            String notificationCenterString = new Gson().toJson(item.getNotificationCenter());
            Intent notificationDetails = new Intent(fragment.context, NotificationDetailsActivity.class);
            notificationDetails.putExtra(ActivityConstants.Extras.NOTIFICATION_DETAIL.toString(), notificationCenterString);
            notificationDetails.putExtra(ActivityConstants.Extras.POSITION.toString(), position);
            fragment.startActivityForResult(notificationDetails, 0);
        }
    }

    public final void exitDeleteMode() {
        // Undoes each step onOptionsItemSelected took on entering delete mode: button, adapter,
        // menu items, refresh gesture, toolbar and bottom navigation.
        this.isDeleteNotificationMode = false;
        this.deleteNotificationButton.setVisibility(View.GONE);

        if (this.adapter != null) {
            this.adapter.disableDeleteMode();
        }

        setItemVisible(this.deleteAllNotificationItem, false);
        setItemVisible(this.deleteNotificationItem, true);

        this.refreshContainer.setEnabled(true);

        //tool bar
        this.toolbarFactory.setToolbarMode(ToolbarFactoryMode.FULL);
        this.toolbarFactory.setTitle(getString(R.string.notification));
        this.toolbarFactory.setNavigationListener(new NotificationOptionsClickListener(this, 2));

        if (this.menuActivityInteraction != null)
            ((MenuActivity) this.menuActivityInteraction).showBottomNavigation();
    }

    public static void showDeleteConfirmation(NotificationCenterOptionsFragment fragment) {
        CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(fragment.context);
        dialogBuilder.setDialogTitle(fragment.warningAlertTitle);
        dialogBuilder.setDialogMessage(fragment.warningAlertDescription);
        // Not cancelable, so only the two buttons close it: accept goes to the listener given
        // here, cancel just dismisses.
        dialogBuilder.setCancelable(false);
        dialogBuilder.enablePositiveButton();
        dialogBuilder.setPositiveButtonText(fragment.getString(R.string.accept));
        dialogBuilder.setOnPositiveButtonClickCallback(new NotificationCenterOptionsListener(fragment, 2));
        dialogBuilder.setAddNegativeButton(true);
        dialogBuilder.setNegativeButtonText(fragment.getString(R.string.cancel));
        dialogBuilder.setOnNegativeButtonClickCallback((DialogButtonCallback) dialog -> dialog.dismiss());
        dialogBuilder.build();
    }

    public static void deleteSelectedNotifications(NotificationCenterOptionsFragment fragment, CustomAlertDialog dialog) {
        // Ids are taken from the adapter's selection at the moment the confirmation is accepted.
        final ArrayList<NotificationAdapterItem> selectedItems = fragment.adapter.getSelectedItems();
        final ArrayList<Integer> notificationIds = new ArrayList<>();
        for (NotificationAdapterItem item : selectedItems) {
            notificationIds.add(item.getIdNotification());
        }

        LoadingDialog loadingDialog = new LoadingDialog(fragment.context, R.string.please_wait, R.string.quering_information);
        loadingDialog.showDialog();

        // The ids travel as one string from ArrayList.toString; selecting ids 4 and 9 sends "[4,
        // 9]", and an empty selection sends "[]". NotificationOptionsSaveListener receives the
        // loading dialog shown above.
        new PushNotificationTaskLauncher(fragment.context, new NotificationOptionsSaveListener(fragment, loadingDialog), String.valueOf(notificationIds));
        // The confirmation closes right after the request starts, while the loading dialog stays
        // up.
        dialog.dismiss();
    }

    public static Activity getActivityContext(NotificationCenterOptionsFragment fragment) {
        // Accessor for helpers outside this class that need the host activity.
        return fragment.context;
    }

    public static SwipeRefreshLayout getRefreshContainer(NotificationCenterOptionsFragment fragment) {
        // Accessor for helpers outside this class that control the pull-to-refresh view.
        return fragment.refreshContainer;
    }

    /* The names NotificationOptionsClickListener calls. */

    /** Action 1: the select-all checkbox of delete mode. */
    public static void onEditOptionClicked(NotificationCenterOptionsFragment fragment) {
        // Same behaviour as tapping the select-all checkbox directly.
        onDeleteCheckboxToggled(fragment);
    }

    /** Other actions: the toolbar's navigation (leaves delete mode first). */
    public static void onBackOptionClicked(NotificationCenterOptionsFragment fragment) {
        // Same path as the toolbar's back navigation, including leaving delete mode first.
        onNavigateBack(fragment);
    }
}
