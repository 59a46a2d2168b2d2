/*
 * Shows and manages one type of favorite numbers for a prepaid line. It loads them from a cache or
 * the server, lists them with swipe-to-remove, opens detail and registration screens, and deletes
 * a favorite with an HTTP DELETE. onCreate reads the line and the type from the intent and builds
 * the cache key. loadFavorites then either parses cached JSON or starts a task whose callback
 * reaches onFavoritesLoaded, which caches non-empty results and builds the list. The selected
 * favorite and its list position sit in one field shared by the detail, removal and result paths,
 * so each path sets it before the others read it.
 */
package com.raldelix.miclaro.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.o_2;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsLogger;
import com.bumptech.glide.f_2;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.PrepaidFavoritesAdapter;
import com.raldelix.miclaro.analytics.AnalyticsManager;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.SubscriptionDetailRunnable;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.RemovePrepaidFavoriteHolder;
import com.raldelix.miclaro.entities.subscriptions.Favorites.PrepaidFavoriteSubscription;
import com.raldelix.miclaro.entities.subscriptions.Favorites.PrepaidFavoriteSubscriptionsResponse;
import com.raldelix.miclaro.entities.subscriptions.Favorites.PrepaidFavoriteSubscriptionsType;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.types.ToolbarType;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class ManagePrepaidFavoriteSubscriptionsActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Replaced by a new adapter on every setupFavoritesList call. It stays null until a non-empty
     * list has been shown, and several methods check for that.
     */
    private PrepaidFavoritesAdapter managePrepaidFavoriteSubscriptionsAdapter;
    /**
     * Always this activity. The inner task and the static helpers read it through getActivity.
     */
    private Activity context;
    private Subscriptions subscription;
    private View emptyView;
    /**
     * Position and item of the favorite being viewed or removed. openVisualization and
     * showRemoveConfirmation set it; onActivityResult, updateAdapterItem, trackScreenEvent(false)
     * and showRemoveSuccess read it.
     */
    private FavoriteSubscriptionEntry selectedPrepaidFavoriteSubscription;
    /**
     * Mutable: onOptionsButtonClicked2 can switch it between SUPER and EXTRA. Later titles, CMS
     * texts, empty states and analytics then follow the new value, while cacheKey keeps the value
     * from onCreate.
     */
    private PrepaidFavoriteSubscriptionsType prepaidFavoriteSubscriptionsType;
    private LoadingDialog customLoadingDialog;
    /**
     * Stays null when the launching intent has no extras. It is passed on unchanged to the detail
     * and registration screens.
     */
    private Bundle intentExtras;
    private String cacheKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.activity.EdgeToEdge.enable(this);
        setContentView(R.layout.manage_prepaid_favorite_subscriptions_layout);
        subscription = (Subscriptions) getIntent()
                .getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE");
        prepaidFavoriteSubscriptionsType = (PrepaidFavoriteSubscriptionsType) getIntent()
                .getSerializableExtra("com.raldelix.miclaro.FAVORITE_SERVICE_PREPAID_TYPE");
        // Both extras must be read before this line, because the key joins the service number with
        // the type's text. For example, number "123" with a type printing as SUPER gives
        // "123SUPER".
        cacheKey = subscription.getServiceNumber().concat(prepaidFavoriteSubscriptionsType.toString());
        context = this;
        emptyView = findViewById(R.id.empty_view);
        if(getIntent() != null && getIntent().getExtras() != null) {
            intentExtras = getIntent().getExtras();
        }
        initToolbar();
        trackScreenEvent(true);
        // A null intent here means no registration result is forwarded to the load callback.
        loadFavorites(null);
    }

    public void loadFavorites(Intent favoriteRegistered) {
        // A hit skips both the network and the loading dialog; a null means nothing is cached
        // under this line-and-type key.
        String cachedResponse = CacheFacade.getCached(cacheKey);
        if(cachedResponse == null) {
            if(f_2.isNetworkAvailable(this)) {
                emptyView.setVisibility(View.GONE);
                // The dialog is created only on this network path, and onFavoritesLoaded later
                // shows it again for the empty case.
                customLoadingDialog = new LoadingDialog(context, R.string.please_wait, R.string.quering_information);
                customLoadingDialog.showDialog();
                // The callback carries favoriteRegistered so the registration result from request
                // code 41 survives the asynchronous load.
                FavoriteSubscriptionCallback favoriteSubscriptionCallback = new FavoriteSubscriptionCallback(this, favoriteRegistered);
                new TaskLauncher(this, subscription.getServiceId(), prepaidFavoriteSubscriptionsType, favoriteSubscriptionCallback);
            } else {
                showMessageDialogWithResource(R.string.empty_title, R.string.no_internet_connection, true);
            }
        } else {
            // The cache holds the raw response JSON stored by onFavoritesLoaded, so it parses into
            // the same response type as a fresh download.
            PrepaidFavoriteSubscriptionsResponse prepaidFavoriteSubscriptionsResponse = o_2
                    .fromJson(PrepaidFavoriteSubscriptionsResponse.class, cachedResponse);
            setupFavoritesList(buildFavoriteList(prepaidFavoriteSubscriptionsResponse.getPrepaidFavoritesInfoList()));
        }
    }

    public void reloadFavorites(Intent favoriteRegistered) {
        // Dropping the entry first forces loadFavorites down the network path instead of showing
        // stale cached data.
        CacheFacade.removeCached(cacheKey);
        loadFavorites(favoriteRegistered);
    }

    public void setupFavoritesList(ArrayList<PrepaidFavoriteSubscription> prepaidFavoriteSubscriptionsList) {
        // Each rebuild creates a fresh listener, adapter and swipe helper bound to this activity.
        // Listener mode 0 is the one handed to the adapter; modes 1 to 3 go to the dialogs.
        ManagePrepaidDialogListener prepaidFavoriteListener = new ManagePrepaidDialogListener(this, 0);
        RecyclerView favoriteList = (RecyclerView) findViewById(R.id.favorite_subscriptions_list);
        // The item views come from the adapter, so a fixed-size list only skips relayout of the
        // RecyclerView itself when its contents change.
        favoriteList.setHasFixedSize(true);
        favoriteList.setLayoutManager(new LinearLayoutManager(this));
        managePrepaidFavoriteSubscriptionsAdapter = new PrepaidFavoritesAdapter(this, prepaidFavoriteSubscriptionsList,
                favoriteList, prepaidFavoriteListener);
        favoriteList.setAdapter(managePrepaidFavoriteSubscriptionsAdapter);
        FavoriteSwipeCallback favoriteSwipeCallback = new FavoriteSwipeCallback(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(favoriteSwipeCallback);
        itemTouchHelper.attachToRecyclerView(favoriteList);
    }

    public String getCmsDescription() {
        // SUPER and EXTRA share the same CMS description. Any other value falls through to an
        // empty string.
        switch (prepaidFavoriteSubscriptionsType) {
            case SUPER:
                return getString(R.string.cms_mobile_prepaid_favorite_snf_desc);
            case SMS:
                return getString(R.string.cms_mobile_prepaid_favorite_sms_desc);
            case EXTRA:
                return getString(R.string.cms_mobile_prepaid_favorite_snf_desc);
            case NORMAL:
                return getString(R.string.cms_mobile_prepaid_favorite_reg_desc);
        }
        return "";
    }

    /**
     * Reached from the load task's callback with the raw response body. Because it reuses
     * customLoadingDialog, the network branch of loadFavorites must have run first.
     */
    public static void onFavoritesLoaded(ManagePrepaidFavoriteSubscriptionsActivity activity, String response) {
        PrepaidFavoriteSubscriptionsResponse prepaidFavoriteSubscriptionsResponse = new Gson()
                .fromJson(response, PrepaidFavoriteSubscriptionsResponse.class);
        ArrayList<PrepaidFavoriteSubscription> prepaidFavoriteSubscriptions = activity.buildFavoriteList(
                prepaidFavoriteSubscriptionsResponse.getPrepaidFavoritesInfoList());
        // Only a non-empty result is cached. An empty one is fetched again on every load until a
        // favorite exists.
        if (prepaidFavoriteSubscriptions.size() > 0) {
            CacheFacade.putCachedWithDefaultExpiration(activity.cacheKey, response);
            activity.setupFavoritesList(prepaidFavoriteSubscriptions);
            return;
        }
        // No favorites registered yet: the empty state text comes from the CMS
        activity.customLoadingDialog.showDialog();
        ManageFavoritesTaskCallback manageFavoritesTaskCallback = new ManageFavoritesTaskCallback(activity);
        new TaskLauncher(activity, activity.getCmsDescription(), manageFavoritesTaskCallback, false);
    }

    /**
     * Flattens the per-type groups into one list, tagging each favorite with its group's type and
     * skipping groups whose list is null. The input list itself must not be null. The returned
     * items are the same objects as in the response, changed in place.
     */
    public ArrayList<PrepaidFavoriteSubscription> buildFavoriteList(ArrayList<PrepaidFavoriteSubscriptionsResponse.PrepaidFavoritesInfo> prepaidFavoritesInfoList) {
    	ArrayList<PrepaidFavoriteSubscription> prepaidFavoriteSubscriptions = new ArrayList<>();
        for(PrepaidFavoriteSubscriptionsResponse.PrepaidFavoritesInfo prepaidFavoritesInfo: prepaidFavoritesInfoList) {
            if(prepaidFavoritesInfo.getFavoriteSubscriptions() != null) {
                for(PrepaidFavoriteSubscription prepaidFavoriteSubscription: prepaidFavoritesInfo.getFavoriteSubscriptions()) {
                    prepaidFavoriteSubscription.setPrepaidFavoriteSubscriptionsType(prepaidFavoritesInfo.getFavoriteType());
                }
                prepaidFavoriteSubscriptions.addAll(prepaidFavoritesInfo.getFavoriteSubscriptions());
            }
        }
        // One formatter is reused for every item by resetting its input string before each format
        // call.
        StringFormatter msisdnStringFormatter = new StringFormatter(this);
        msisdnStringFormatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER);
        for (PrepaidFavoriteSubscription prepaidFavoriteSubscription : prepaidFavoriteSubscriptions) {
            msisdnStringFormatter.setUnFormattedString(prepaidFavoriteSubscription.getMsisdnFavorite());
            prepaidFavoriteSubscription.setMsisdnFavorite(msisdnStringFormatter.format());
            // The display number is copied into the service number so the nickname lookup and the
            // remove dialogs see the formatted value.
            prepaidFavoriteSubscription.setServiceNumber(prepaidFavoriteSubscription.getMsisdnFavorite());
            prepaidFavoriteSubscription.setServiceNickname(Subscriptions.getNickname(this,
                    prepaidFavoriteSubscription));
        }
        return prepaidFavoriteSubscriptions;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled child screen, leaves the list untouched.
        if(resultCode == Activity.RESULT_OK) {
            // Code 40 comes from openVisualization. When the selection, adapter and result data
            // are all present, the new nickname is patched into the existing row; otherwise the
            // list is reloaded from the server.
            if(requestCode == 40) {
                if((selectedPrepaidFavoriteSubscription != null) && (managePrepaidFavoriteSubscriptionsAdapter != null)
                        && (data != null)) {
                    FavoriteSubscriptionEntry.getSubscription(selectedPrepaidFavoriteSubscription)
                            .setServiceNickname(data.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE_NICKNAME"));
                    managePrepaidFavoriteSubscriptionsAdapter
                            .notifyItemChanged(FavoriteSubscriptionEntry.getPosition(selectedPrepaidFavoriteSubscription));
                    PrepaidFavoriteSubscription prepaidFavoriteSubscription = FavoriteSubscriptionEntry
                            .getSubscription(selectedPrepaidFavoriteSubscription);
                    // Other screens holding the same favorite learn the new nickname through this
                    // local broadcast.
                    Intent broadcastIntent = new Intent("com.raldelix.miclaro.UPDATE_SERVICE_NICKNAME");
                    broadcastIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", prepaidFavoriteSubscription);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
                } else {
                    reloadFavorites(null);
                }
            } else if(requestCode == 41) {
                setResult(Activity.RESULT_OK);
                reloadFavorites(data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Called after finish, so the slide-out animation replaces the default exit transition.
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right);
    }

    /**
     * true logs the management screen event with the current type. false logs a deletion with the
     * selected favorite's own type, so a favorite must be selected first.
     */
    public void trackScreenEvent(boolean listEvent) {
        HashMap<String, String> prepaidFavoriteEventParams = new HashMap<>();
        String eventName;
        if(listEvent) {
            eventName = getString(R.string.prepaid_favorite_subscriptions_management_event_name);
            prepaidFavoriteEventParams.put(getString(R.string.type_event_param), prepaidFavoriteSubscriptionsType.toString());
        } else {
            eventName = getString(R.string.prepaid_favorite_subscription_deleted_event_name);
            prepaidFavoriteEventParams.put(getString(R.string.type_event_param), FavoriteSubscriptionEntry
                    .getSubscription(selectedPrepaidFavoriteSubscription).getPrepaidFavoriteSubscriptionsType().toString());
        }
        AnalyticsLogger.logEvent2(this, AnalyticsManager.AnalyticsTool.ALL,
                eventName, prepaidFavoriteEventParams);
    }

    /**
     * Static so helper classes can call it with the activity. It opens the detail screen and, at
     * the same time, requests that favorite's details on a background thread.
     */
    public static void openVisualization(ManagePrepaidFavoriteSubscriptionsActivity activity,
                                         int position, PrepaidFavoriteSubscription prepaidFavoriteSubscription) {
        // Saved before the child screen starts so that onActivityResult code 40 can update the
        // same row later.
        activity.selectedPrepaidFavoriteSubscription = new FavoriteSubscriptionEntry(position, prepaidFavoriteSubscription);
        Intent visualizationIntent = new Intent(activity, PrepaidFavoriteSubscriptionVisualization.class);
        visualizationIntent.putExtras(activity.intentExtras);
        // putExtra runs after putExtras, so this replaces the EXTRA_SERVICE copied from the
        // original extras with the combined subscriptions value.
        visualizationIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE",
                Subscriptions.getSubscriptionsList(activity.subscription,
                        FavoriteSubscriptionEntry.getSubscription(activity.selectedPrepaidFavoriteSubscription)));
        activity.startActivityForResult(visualizationIntent, 40);
        activity.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left);
        // The list shows the number in PHONE_NUMBER format, so the request re-formats it with
        // PLAIN_PHONE_NUMBER.
        String msisdnFavorite = new StringFormatter(activity, prepaidFavoriteSubscription.getMsisdnFavorite(),
                StringFormatter.FormatType.PLAIN_PHONE_NUMBER).format();
        String prepaidSubscriptionType = prepaidFavoriteSubscription.getPrepaidFavoriteSubscriptionsType().toString();
        HashMap<String, Object> Params = o_2.hashMapOf("favMsisdn", msisdnFavorite);
        FavoriteSubscriptionItemRequestCallback favoriteSubscriptionItemRequestCallback
                = new FavoriteSubscriptionItemRequestCallback(activity);
        String phoneRequestParamValue = o_2.toJson(Params);
        String serviceId = activity.subscription.getServiceId();
        // The handler is bound to the main looper, so results posted through it run on the UI
        // thread even though the runnable runs on the pool.
        Handler responseHandler = new Handler(Looper.getMainLooper());
        String userId = UserData.getInstance(activity).getCustomer().getUserId();
        SubscriptionDetailRunnable subscriptionDetailRunnable = new SubscriptionDetailRunnable(
                activity, userId, serviceId, prepaidSubscriptionType, phoneRequestParamValue,
                responseHandler, favoriteSubscriptionItemRequestCallback);
        AsyncTaskExecutionHelper.getThreadPoolExecutor().execute(subscriptionDetailRunnable);
    }

    /**
     * Called when a row is swiped. The row is taken out of the adapter at once and the position
     * and item are remembered, so updateAdapterItem can put it back if the removal is cancelled or
     * fails.
     */
    public static void showRemoveConfirmation(ManagePrepaidFavoriteSubscriptionsActivity activity,
                                              RecyclerView.ViewHolder viewHolder) {
        int adapterPosition = viewHolder.getAdapterPosition();
        PrepaidFavoriteSubscription prepaidFavoriteSubscription = activity.managePrepaidFavoriteSubscriptionsAdapter
                .getSubscriptionAt(adapterPosition);
        activity.selectedPrepaidFavoriteSubscription = new FavoriteSubscriptionEntry(adapterPosition, prepaidFavoriteSubscription);
        activity.managePrepaidFavoriteSubscriptionsAdapter.removeSubscriptionAt(adapterPosition);
        // The dialog names the favorite by its nickname, or by its formatted number when the
        // nickname is null or empty.
        String subscriptionName = !TextUtils.isEmpty(prepaidFavoriteSubscription.getServiceNickname())
                ? prepaidFavoriteSubscription.getServiceNickname() : prepaidFavoriteSubscription.getServiceNumber();
        String confirmationMessage = String.format(
                activity.getString(R.string.remove_favorite_subscription_confirmation_message), subscriptionName);
        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder(activity);
        customDialogBuilder.setDialogTitle(activity.getString(R.string.remove_favorite));
        customDialogBuilder.setDialogMessage(confirmationMessage);
        // Not cancelable, so the user must choose accept (listener mode 2) or cancel (mode 3) to
        // settle the row that was already taken out.
        customDialogBuilder.setCancelable(false);
        customDialogBuilder.enablePositiveButton();
        customDialogBuilder.setPositiveButtonText(activity.getString(R.string.accept));
        customDialogBuilder.setOnPositiveButtonClickCallback(new ManagePrepaidDialogListener(activity, 2));
        customDialogBuilder.setAddNegativeButton(true);
        customDialogBuilder.setNegativeButtonText(activity.getString(R.string.cancel));
        customDialogBuilder.setOnNegativeButtonClickCallback(new ManagePrepaidDialogListener(activity, 3));
        customDialogBuilder.build();
    }

    @Override
    public Drawable getNavigationIcon() {
        return null;
    }

    @Override
    public Drawable getActionIcon() {
        return null;
    }

    @Override
    public String getServiceNumber2() {
        // EXTRA shares its label with SUPER. Any other value returns an empty string.
        switch (prepaidFavoriteSubscriptionsType) {
            case EXTRA:
            case SUPER:
                return getString(R.string.super_favorite_voice);
            case SMS:
                return getString(R.string.super_favorites_SMS);
            case NORMAL:
                return getResources().getString(R.string.product_exchange_benefit_favorites);
        }
        return "";
    }

    @Override
    public ToolbarType getToolbarType() {
        return ToolbarType.ADD;
    }

    @Override
    public void onBackButtonClicked2() {
        onBackPressed();
    }

    @Override
    public void onActionButtonClicked2() {
    }

    /**
     * Before opening registration it picks the type to register from the listed favorites. In
     * SUPER mode, more than one item, or one item of type SUPER, switches to EXTRA. For example,
     * one SUPER favorite means the next registration is EXTRA. In EXTRA mode, an empty list or a
     * list with no SUPER item switches back to SUPER. When the adapter is null the type stays as
     * it is.
     */
    @Override
    public void onOptionsButtonClicked2() {
        // Picks the favorite type to register from the favorites already listed
        if(managePrepaidFavoriteSubscriptionsAdapter != null) {
            if(prepaidFavoriteSubscriptionsType.equals(PrepaidFavoriteSubscriptionsType.SUPER)) {
                if(managePrepaidFavoriteSubscriptionsAdapter.getItemCount() > 1) {
                    prepaidFavoriteSubscriptionsType = PrepaidFavoriteSubscriptionsType.EXTRA;
                } else if ((managePrepaidFavoriteSubscriptionsAdapter.getItemCount() > 0)
                        && (managePrepaidFavoriteSubscriptionsAdapter.getSubscriptionAt(0).getPrepaidFavoriteSubscriptionsType()
                        .equals(PrepaidFavoriteSubscriptionsType.SUPER))) {
                    prepaidFavoriteSubscriptionsType = PrepaidFavoriteSubscriptionsType.EXTRA;
                }
            } else if(prepaidFavoriteSubscriptionsType.equals(PrepaidFavoriteSubscriptionsType.EXTRA)) {
                if(managePrepaidFavoriteSubscriptionsAdapter.getItemCount() != 0) {
                    boolean snfTypeTerminal = false;
                    // The loop stops at the first SUPER item, so snfTypeTerminal ends true exactly
                    // when the list holds at least one SUPER favorite.
                    for(int i = 0; i < managePrepaidFavoriteSubscriptionsAdapter.getItemCount(); i++) {
                        snfTypeTerminal = managePrepaidFavoriteSubscriptionsAdapter.getSubscriptionAt(i)
                                .getPrepaidFavoriteSubscriptionsType().equals(PrepaidFavoriteSubscriptionsType.SUPER);
                        if (snfTypeTerminal) {
                            break;
                        }
                    }
                    if (!snfTypeTerminal) {
                        prepaidFavoriteSubscriptionsType = PrepaidFavoriteSubscriptionsType.SUPER;
                    }
                } else {
                    prepaidFavoriteSubscriptionsType = PrepaidFavoriteSubscriptionsType.SUPER;
                }
            }
        }
        Intent registerIntent = new Intent(this, RegisterPrepaidFavoriteSubscription.class);
        // As in openVisualization, the explicit extras below overwrite the matching keys copied
        // from the original bundle. The chosen type is sent in place of the original one.
        registerIntent.putExtras(intentExtras);
        registerIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", subscription);
        registerIntent.putExtra("com.raldelix.miclaro.FAVORITE_SERVICE_PREPAID_TYPE", prepaidFavoriteSubscriptionsType);
        startActivityForResult(registerIntent, 41);
        overridePendingTransition(R.anim.activity_transition_from_bottom, R.anim.activity_transition_stay_visible);
    }

    @Override
    public void onDialogConfirmed() {
        onBackPressed();
    }

    /**
     * Deletes the selected favorite on the server. The caller passes the entered PIN as the first
     * execute argument. The int constructor argument is ignored.
     */
    public class RemovePrepaidFavoriteAsyncTask extends AsyncTask<String, Void, ApiResponse> {

        private StringFormatter mStringFormatter;
        private LoadingDialog loadingDialog;

        public RemovePrepaidFavoriteAsyncTask(int i) {
            this();
        }

        private RemovePrepaidFavoriteAsyncTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread, so the dialog and the formatter are set up there
            // before the background call.
            loadingDialog = new LoadingDialog(getActivity(ManagePrepaidFavoriteSubscriptionsActivity.this),
                    R.string.please_wait, R.string.processing_request);
            loadingDialog.showDialog();
            mStringFormatter = new StringFormatter(getActivity(ManagePrepaidFavoriteSubscriptionsActivity.this),
                    FavoriteSubscriptionEntry.getSubscription(getSelectedFavorite(ManagePrepaidFavoriteSubscriptionsActivity.this)).getMsisdnFavorite(),
                    StringFormatter.FormatType.PLAIN_PHONE_NUMBER);
        }

        @Override
        public ApiResponse doInBackground(String... pin) {
            String accessToken = Tokens.getAccessToken(getActivity(ManagePrepaidFavoriteSubscriptionsActivity.this));
            String userId = UserData.getInstance(getActivity(ManagePrepaidFavoriteSubscriptionsActivity.this)).getCustomer().getUserId();
            String remove_favorite_url = String.format(ApiEndpoints.getFavoritesUrl(), userId,
                    getSubscription(ManagePrepaidFavoriteSubscriptionsActivity.this).getServiceId());
            // The request body carries the plain number, pin[0] and the favorite's type. execute
            // must be given at least one string, or reading pin[0] throws.
            RemovePrepaidFavoriteHolder removePrepaidFavoriteHolder = new RemovePrepaidFavoriteHolder(mStringFormatter.format(),
                    pin[0], FavoriteSubscriptionEntry.getSubscription(getSelectedFavorite(ManagePrepaidFavoriteSubscriptionsActivity.this))
                    .getPrepaidFavoriteSubscriptionsType().toString());
            ApiRequest apiRequest = new ApiRequest(getActivity(ManagePrepaidFavoriteSubscriptionsActivity.this), accessToken,
                    remove_favorite_url, "DELETE",
                    new Gson().toJson(removePrepaidFavoriteHolder), null,
                    null, false);
            return ApiClient.performHttpRequest2(apiRequest);
        }

        @Override
        public void onPostExecute(ApiResponse apiResponse) {
            super.onPostExecute(apiResponse);
            loadingDialog.dismissDialog();
            int responseCode = apiResponse.getResponseCode();
            switch(responseCode) {
                case 200:
                    showRemoveSuccess(ManagePrepaidFavoriteSubscriptionsActivity.this);
                    break;
                case 403:
                    SessionInvalidator.showInvalidTokenDialog(ManagePrepaidFavoriteSubscriptionsActivity.this);
                    break;
                case 406:
                    updateAdapterItem();
                    // The error code arrives as a string. "110" parses to 110 and shows the
                    // invalid-password message; parseInt throws if the code is not a decimal
                    // integer.
                    if(Integer.parseInt(apiResponse.getMessageError().getCode()) == 110) {
                        showMessageDialogWithResource(R.string.empty_title, R.string.invalid_password, false);
                    } else {
                        showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, false);
                    }
                    break;
                case 400:
                    updateAdapterItem();
                    // Here the numeric status code decides, not the string code: 15 shows the
                    // invalid-password dialog, and any other value shows the generic error.
                    if(apiResponse.getMessageError().getStatusCode() == 15) {
                        showInvalidPasswordDialog();
                    } else {
                        showErrorProcessingDialog();
                    }
                    break;
                default:
                    updateAdapterItem();
                    // The tag names this class and onPostExecute so the reported error can be
                    // traced to this step.
                    String errorLocation = AppUtils.buildLogTag(ManagePrepaidFavoriteSubscriptionsActivity.this.getClass(),
                            "onPostExecute", "Error");
                    o_2.reportApiError(apiResponse, apiResponse.getMessageError().getCode(), 4, errorLocation);
                    showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, false);
                    break;
            }
        }
    }

    /**
     * Re-inserts the removed favorite at the position saved when it was swiped, so the selection
     * field must still hold that entry.
     */
    public void updateAdapterItem() {
        managePrepaidFavoriteSubscriptionsAdapter.addSubscriptionAt(FavoriteSubscriptionEntry
                        .getPosition(selectedPrepaidFavoriteSubscription),
                FavoriteSubscriptionEntry.getSubscription(selectedPrepaidFavoriteSubscription));
    }

    /**
     * Static accessors let the inner task and other helper classes reach the activity's private
     * state.
     */
    public static Activity getActivity(ManagePrepaidFavoriteSubscriptionsActivity activity) {
        return activity.context;
    }

    public static LoadingDialog getLoadingDialog(ManagePrepaidFavoriteSubscriptionsActivity activity) {
        return activity.customLoadingDialog;
    }

    public static FavoriteSubscriptionEntry getSelectedFavorite(ManagePrepaidFavoriteSubscriptionsActivity activity) {
        return activity.selectedPrepaidFavoriteSubscription;
    }

    public static Subscriptions getSubscription(ManagePrepaidFavoriteSubscriptionsActivity activity) {
        return activity.subscription;
    }

    /**
     * Logs the deletion event first, then confirms using the nickname, or the number when the
     * nickname is empty. The close button gets listener mode 1.
     */
    public static void showRemoveSuccess(ManagePrepaidFavoriteSubscriptionsActivity activity) {
        activity.trackScreenEvent(false);
        String dialogMessage = "";
        String removeSuccessMessage = activity.getString(R.string.favorite_subscription_deleted_successfully);
        if(!TextUtils.isEmpty(FavoriteSubscriptionEntry.getSubscription(activity.selectedPrepaidFavoriteSubscription).getServiceNickname())) {
            dialogMessage = String.format(removeSuccessMessage, FavoriteSubscriptionEntry
                    .getSubscription(activity.selectedPrepaidFavoriteSubscription).getServiceNickname());
        } else {
            dialogMessage = String.format(removeSuccessMessage, FavoriteSubscriptionEntry
                    .getSubscription(activity.selectedPrepaidFavoriteSubscription).getServiceNumber());
        }
        CustomDialogBuilder customDialogBuilder = new CustomDialogBuilder(activity);
        customDialogBuilder.setDialogTitle(activity.getString(R.string.information));
        customDialogBuilder.setDialogMessage(dialogMessage);
        customDialogBuilder.setCancelable(false);
        customDialogBuilder.enablePositiveButton();
        customDialogBuilder.setPositiveButtonText(activity.getString(R.string.close_capitalized));
        customDialogBuilder.setOnPositiveButtonClickCallback(new ManagePrepaidDialogListener(activity, 1));
        customDialogBuilder.build();
    }

    /**
     * A non-null errorMessage is rendered as HTML; null falls back to a default text for the
     * current type. The image and text then animate in from right to left.
     */
    public static void showEmptyState(ManagePrepaidFavoriteSubscriptionsActivity activity, String errorMessage) {
        activity.emptyView.setVisibility(View.VISIBLE);
        int imageFavoriteResource = 0;
        switch (activity.prepaidFavoriteSubscriptionsType) {
            case NORMAL:
                imageFavoriteResource = R.drawable.add_favorite_icon_123dp;
                break;
            case SMS:
                imageFavoriteResource = R.drawable.add_super_favorite_sms_icon_123dp;
                break;
            // EXTRA runs on into the SUPER case, so both end with the super-favorite drawable.
            case EXTRA:
                imageFavoriteResource = R.drawable.add_super_favorite_icon_123dp;
            case SUPER:
                imageFavoriteResource = R.drawable.add_super_favorite_icon_123dp;
                break;
        }
        ImageView emptyImageView = (ImageView) activity.emptyView.findViewById(R.id.image_view);
        emptyImageView.setImageResource(imageFavoriteResource);
        TextView descriptionTextView = (TextView) activity.emptyView.findViewById(R.id.description_view);
        // The image and the type-specific text both follow the current type field, which
        // onOptionsButtonClicked2 may have changed.
        if(errorMessage != null) {
            descriptionTextView.setText(HtmlUtils.fromHtml(errorMessage));
        } else {
            String descriptionText = "";
            switch (activity.prepaidFavoriteSubscriptionsType) {
                case NORMAL:
                    descriptionText = activity.getString(R.string.favorite_empty_stage_description_text);
                    break;
                case SMS:
                    descriptionText = activity.getString(R.string.super_favorite_sms_empty_stage_description_text);
                    break;
                case EXTRA:
                    descriptionText = activity.getString(R.string.super_favorite_empty_stage_description_text);
                    break;
                case SUPER:
                    descriptionText = activity.getString(R.string.super_favorite_empty_stage_description_text);
                    break;
            }
            descriptionTextView.setText(descriptionText);
        }
        ReboundAnimations.animateViews(activity, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT,
                null, new View[]{emptyImageView, descriptionTextView});
    }
}
