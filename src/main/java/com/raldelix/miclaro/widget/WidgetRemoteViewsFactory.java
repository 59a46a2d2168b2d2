/*
 * Supplies the rows of a home-screen widget list for one subscription. The constructor reads the
 * subscription and its position from the launching intent and records which subscription this
 * widget shows. onDataSetChanged finds a balance in the service-number cache or fetches it, and
 * loads the category configuration from cache or network. loadPlan then turns both into a Plan, a
 * flat list of section titles and rows, and a DashboardCellBuilder. getCount and getViewAt expose
 * that list with an extra header at position 0, and getCellType picks a layout variant for each
 * row before the builder creates the view.
 */
package com.raldelix.miclaro.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.navigation.o_2;

import app.image.ImageUtils;
import app.subscriptions.storage.SubscriptionStorage;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.servicesummary.ServiceSummaryAdapter;
import com.raldelix.miclaro.asynctask.SubscriptionBalanceLoader;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.entities.balance.AccountBalance;
import com.raldelix.miclaro.entities.balance.pcrf.OfferTypes;
import com.raldelix.miclaro.entities.balance.planes.Balance;
import com.raldelix.miclaro.entities.balance.planes.BenefitType;
import com.raldelix.miclaro.entities.balance.planes.Benefits;
import com.raldelix.miclaro.entities.balance.planes.CategoryConfiguration;
import com.raldelix.miclaro.entities.balance.planes.Consumption;
import com.raldelix.miclaro.entities.balance.planes.DataRatingPlan;
import com.raldelix.miclaro.entities.balance.planes.Leasings;
import com.raldelix.miclaro.entities.balance.planes.Metrics;
import com.raldelix.miclaro.entities.balance.planes.OutgoingCalls;
import com.raldelix.miclaro.entities.balance.planes.OutgoingType;
import com.raldelix.miclaro.entities.balance.planes.Plan;
import com.raldelix.miclaro.entities.balance.planes.PlanDisplay;
import com.raldelix.miclaro.entities.balance.planes.PlanProperties;
import com.raldelix.miclaro.entities.balance.planes.PlanStatus;
import com.raldelix.miclaro.entities.balance.planes.ProductExchangeBenefits;
import com.raldelix.miclaro.entities.balance.planes.Rent;
import com.raldelix.miclaro.entities.subscriptions.SubscriptionBalanceCacheModel;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.transaction.TransactionInfo;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.logger.Logger;
import com.raldelix.miclaro.logger.LoggerProvider;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.networking.PlanBuilder;
import com.raldelix.miclaro.types.TransactionType;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.StringUtils;
import com.raldelix.miclaro.utilities.WidgetUtils;
import com.google.gson.Gson;

import cache.ServiceNumberCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * Sets the data for the widget list view.
 */
public final class WidgetRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    /**
     * Application context initialized in the constructor.
     */
    @Nullable
    private Context context;
    /**
     * List with rows for the widget list view.
     */
    @Nullable
    private ArrayList<Object> displayableObjectList;
    /**
     * Selected subscription, initialized in the constructor and used in the list view header.
     */
    @Nullable
    private Subscriptions subscription;
    /**
     * Index of current subscription, provided through the intent extras.
     */
    private int subscriptionIndex;
    /**
     * Pixels used for border radius for rounded pictures.
     */
    private int pictureRoundPx;
    /**
     * Used to manage the files requested from internal storage.
     */
    @Nullable
    private SubscriptionStorage fileManagement;
    /**
     * Service summary adapter, created in the constructor.
     */
    @Nullable
    private ServiceSummaryAdapter serviceSummaryAdapter;
    /**
     * Plan built for the current subscription.<br>
     * Initially <code>null</code>, populated when the dashboard rows are built.
     */
    @Nullable
    private Plan plan;
    /**
     * Rows returned by calling {@link PlanDisplay#getRowsForPlan(Plan)} for {@link #plan}.
     */
    @Nullable
    private TreeMap<String, Object> rowsForPlan;
    /**
     * List with the last position for each section in the dashboard list view.
     */
    @Nullable
    private Set<Integer> lastPositionPerSection;
    /**
     * User id retrieved from context. Used for storing the subscription shown in the widget.
     */
    private String userId;
    /**
     * DashboardCellBuilder used to build the dashboard cells displayed in the list view.
     */
    @Nullable
    private DashboardCellBuilder remoteViewsServiceHelper;

    /**
     * Built by the widget's RemoteViewsService for one widget list. When no access token is stored
     * it returns at once, leaving context, subscription and the list null. In that state
     * onDataSetChanged does nothing, getCount reports 0 and getLoadingView returns null.
     */
    public WidgetRemoteViewsFactory(Context context,
                                    Intent intent) {
        if (StringUtils.isNullOrEmpty(Tokens.getAccessToken(context))) {
            // user is not logged in
            return;
        }
        this.context = context;
        this.fileManagement = new SubscriptionStorage(context);
        this.pictureRoundPx = context.getResources().getDimensionPixelSize(
                R.dimen.service_selection_service_pic_width);
        this.serviceSummaryAdapter = new ServiceSummaryAdapter();
        this.userId = o_2.getUserId(context);
        this.displayableObjectList = new ArrayList<>();
        this.lastPositionPerSection = new HashSet<>();
        // Position of the subscription in the app's service list, defaulting to 0; it is sent back
        // in every click fill-in intent built by the header.
        this.subscriptionIndex = intent.getIntExtra(
                "com.raldelix.miclaro.WIDGET_EXTRA_ITEM_POSITION", 0);
        // The subscription arrives as JSON in the intent. Gson yields null when the extra is
        // absent, which leaves the factory without rows, as in the logged-out case.
        this.subscription = new Gson().fromJson(
                intent.getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE"), Subscriptions.class);
        // format phone number
        if (subscription != null) {
            // The number is replaced by its phone-number formatted form, so the balance cache
            // lookup, the picture file name and the header all use the formatted text.
            subscription.setServiceNumber(new StringFormatter(this.context,
                    subscription.getServiceNumber(), StringFormatter.FormatType.PHONE_NUMBER).format());
            // Stores the service id for this widget id under the given key prefix; an intent
            // without a widget id stores it for id 0.
            WidgetUtils.saveLastSubscriptionForWidget2(this.context, userId,
                    subscription.getServiceId(),
                    intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0),
                    "com.raldelix.miclaro.SUBSCRIPTION_ID_FOR_WIDGET_ID_");
        }
    }

    /**
     * Builds the first list row: picture, nickname or number, plan description, status and click
     * targets. It reads plan without a null check, so loadPlan must have run first. getViewAt only
     * asks for position 0 when the list is non-empty, and only loadPlan fills the list.
     */
    public final RemoteViews getHeaderView() {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_listview_header_layout);
        // set the images for subscription
        String serviceNumber = subscription.getServiceNumber();
        // The drawable cache key joins the service number with the picture size as a float. For
        // example, a size of 96 px gives the number followed by "96.0", so a picture cached for
        // another size is not found.
        String imageSizeInPixels = subscription.getServiceNumber().concat(String.valueOf((float) pictureRoundPx));
        Drawable imageFromCache = ImageUtils.getCachedDrawable(imageSizeInPixels);
        if (imageFromCache == null) {
            // On a cache miss the file name is derived from the service number by the storage
            // helper, with the image extension string resource appended.
            String imageFileName = fileManagement.hashSubscriptionName(serviceNumber);
            try {
                File imageFile = fileManagement.getImageFile2(imageFileName +
                        context.getString(R.string.image_file_extension));
                if (imageFile.exists()) {
                    // image is not in the drawable cache; decode the stored file into a rounded picture
                    Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                    remoteViews.setImageViewBitmap(R.id.picture, ImageUtils.createRoundedDrawable(
                            context.getResources(), subscription.getServiceNumber(), bitmap, pictureRoundPx)
                            .getBitmap());
                    subscription.setHasPicture(true);
                } else {
                    // With no stored picture file, the subscription's default small image is
                    // shown. The hasPicture flag is set in each branch before the subscription is
                    // serialized into the click intents below.
                    remoteViews.setImageViewResource(R.id.picture, subscription.getDefaultSmallImageResourceId());
                    subscription.setHasPicture(false);
                }
            } catch (Exception e) {
                // A failure while locating or decoding the file leaves the picture view unset and
                // hasPicture unchanged, and the header is still built.
                e.printStackTrace();
            }
        } else {
            remoteViews.setImageViewBitmap(R.id.picture, ((BitmapDrawable) imageFromCache).getBitmap());
            subscription.setHasPicture(true);
        }
        // show subscription nickname and number
        String subscriptionNickname;
        // A failed nickname lookup is treated the same as having no nickname.
        try {
            subscriptionNickname = fileManagement.getSubscriptionNickname(subscription);
        } catch (Exception ignore) {
            subscriptionNickname = null;
        }
        subscription.setServiceNickname(subscriptionNickname);
        // With a nickname, it becomes the main line and the number appears below it; otherwise the
        // number takes the main line and the second line is hidden.
        if (!StringUtils.isNullOrEmpty(subscriptionNickname)) {
            remoteViews.setTextViewText(R.id.service_nickname, subscriptionNickname);
            remoteViews.setTextViewText(R.id.service_phone_number, subscription.getServiceNumber());
            remoteViews.setViewVisibility(R.id.service_phone_number, View.VISIBLE);
        } else {
            remoteViews.setTextViewText(R.id.service_nickname, subscription.getServiceNumber());
            remoteViews.setViewVisibility(R.id.service_phone_number, View.GONE);
        }
        // The plan's own description is used when non-empty; otherwise the subscription's category
        // description is shown.
        String planDescription = !StringUtils.isNullOrEmpty(plan.getDescription()) ? plan.getDescription() :
                subscription.getServiceCategoryDescription();
        remoteViews.setTextViewText(R.id.service_description, planDescription);

        remoteViews.setTextViewText(R.id.service_status,
                PlanStatus.getPlanStatusDescription(context, plan.getStatus()));
        // Only these three statuses change the colour; any other status keeps the layout's default
        // text colour.
        switch (plan.getStatus()) {
            case ACTIVE:
                remoteViews.setTextColor(R.id.service_status, ContextCompat.getColor(context, R.color.green));
                break;
            case PARTIALLY_SUSPENDED:
            case SUSPENDED:
                remoteViews.setTextColor(R.id.service_status, ContextCompat.getColor(context, R.color.red));
                break;
        }

        // The plan-details button is made visible and wired only when the plan offers that
        // feature; otherwise the layout's default visibility stays.
        if (plan.isPlanDetailsFeatureAvailable()) {
            remoteViews.setViewVisibility(R.id.plan_details_button_container, View.VISIBLE);

            // The platform merges these fill-in extras into the list's pending intent template. A
            // click then carries a service-agreement-details transaction, the widget flag, the
            // serialized subscription, its position and the plan description.
            TransactionInfo transactionInfo = new TransactionInfo();
            transactionInfo.setTransaction(TransactionType.VIEW_SERVICE_AGREEMENT_DETAILS);

            Bundle planDetailsFillInIntentExtras = new Bundle();
            planDetailsFillInIntentExtras.putString(ActivityConstants.Extras.TRANSACTION_INFO.toString(),
                    new Gson().toJson(transactionInfo));
            planDetailsFillInIntentExtras.putBoolean("com.raldelix.miclaro.WIDGET_ACTION", true);
            planDetailsFillInIntentExtras.putString("com.raldelix.miclaro.EXTRA_SERVICE",
                    subscription.toJson());
            planDetailsFillInIntentExtras.putInt("com.raldelix.miclaro.EXTRA_SERVICE_POSITION_IN_LISTVIEW",
                    subscriptionIndex);
            planDetailsFillInIntentExtras.putString("com.raldelix.miclaro.PLAN_DESCRIPTION", plan.getDescription());
            Intent planDetailsFillInIntent = new Intent();
            planDetailsFillInIntent.putExtras(planDetailsFillInIntentExtras);

            remoteViews.setOnClickFillInIntent(R.id.plan_details_button,
                    planDetailsFillInIntent);
        }

        // The cover area sends the widget flag, the subscription and its position, but no
        // transaction.
        Bundle coverFillInIntentExtras = new Bundle();
        coverFillInIntentExtras.putBoolean("com.raldelix.miclaro.WIDGET_ACTION", true);
        coverFillInIntentExtras.putString("com.raldelix.miclaro.EXTRA_SERVICE", subscription.toJson());
        coverFillInIntentExtras.putInt("com.raldelix.miclaro.EXTRA_SERVICE_POSITION_IN_LISTVIEW",
                subscriptionIndex);
        Intent coverFillInIntent = new Intent();
        coverFillInIntent.putExtras(coverFillInIntentExtras);
        remoteViews.setOnClickFillInIntent(R.id.cover, coverFillInIntent);
        return remoteViews;
    }

    /**
     * Maps a list index to its row. A row stored as an ArrayList is replaced by its first element,
     * so such a row is rendered from that item alone. An empty list or an out-of-range index is
     * logged and yields null, and getViewAt then returns null for that position.
     */
    @Nullable
    public final Object getItem2(int position) {
        if (displayableObjectList.size() > 0) {
            try {
                Object row = displayableObjectList.get(position);
                if (row instanceof ArrayList) {
                    return ((ArrayList) row).get(0);
                }
                return row;
            } catch (Exception e) {
                AppUtils.log(Log.ERROR, AppUtils.buildLogMessage(WidgetRemoteViewsFactory.class,
                        "getItem()", "Exception"), e.getMessage());
                return null;
            }
        } else
            AppUtils.log(Log.ERROR, AppUtils.buildLogMessage(WidgetRemoteViewsFactory.class,
                    "getItem()", "Empty list."), "displayableObjectList size is 0.");
        return null;
    }

    /**
     * Loads the service category configuration for the current subscription.<br>
     * If the service category is not available then an HTTP request is performed and the result is
     * stored in cache, if the response code is 200.
     *
     * @return Service's category configuration.
     */
    @Nullable
    public final String loadServiceCategory() {
        // The category id is the cache key, so all subscriptions of one category share one cached
        // configuration.
        String serviceCategoryJson = CacheFacade.getCached(subscription.getServiceCategory());
        if (TextUtils.isEmpty(serviceCategoryJson)) {
            // Only a 200 response is used and cached, with the expiry taken from the
            // sv_cache_one_day integer resource. Any other code returns the empty value from the
            // cache, and both callers then skip loadPlan.
            ApiResponse response = TaskLauncher.getCategoryConfiguration(context,
                    subscription.getServiceCategory());
            if (response.getResponseCode() == 200) {
                serviceCategoryJson = (String) response.getResponseContent();
                CacheFacade.putCachedWithExpiration(subscription.getServiceCategory(),
                        (String) response.getResponseContent(),
                        context.getResources().getInteger(R.integer.sv_cache_one_day));
            }
        }
        return serviceCategoryJson;
    }

    /**
     * Computes the DashboardWidgetCellType based on the type of the display row.
     *
     * @param row The row on which the computation is related.
     * @return A DashboardWidgetCellType according to the display row.
     */
    public final DashboardWidgetCellType getCellType(Object row) {
        // Default for rows that match no rule, including Rent consumptions, integers not listed
        // below, and null.
        DashboardWidgetCellType cellType = DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_BASIC;
        if (row instanceof Integer) {
            int value = ((Integer) row).intValue();
            // Example: a postpaid plan with a bill of 0 and a reconnection amount of 12.5 gets an
            // action button. With both amounts at 0 it gets a detail cell, and a prepaid plan gets
            // the detail cell whatever the amounts.
            if (value == PlanProperties.BILL_AMOUNT.getValue()) {
                // a pay button is shown for non-prepaid plans with a pending bill or reconnection amount
                if (!plan.isPlanPrepaid() && (plan.getBillAmount() > 0.0 || plan.getReconnectionAmount() > 0.0)) {
                    return DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_ACTION_BUTTON;
                }
                return DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_DETAIL;
            } else if (value == PlanProperties.RECURRING_PAYMENT.getValue()) {
                return DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_ACTION_BUTTON;
            } else if (value == PlanProperties.DOWNLOAD_BILL.getValue()) {
                return DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_ACTION_BUTTON;
            } else if (value == PlanProperties.AGREEMENT.getValue()) {
                return DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_ACTION_BUTTON;
            }
        } else if (row instanceof Consumption) {
            Consumption rowValue = (Consumption) row;
            if (rowValue instanceof Balance) {
                return DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_ACTION_BUTTON;
            } else if (rowValue instanceof Rent) {
                return cellType;
            } else if (rowValue instanceof DataRatingPlan) {
                DataRatingPlan dataRatingPlan = (DataRatingPlan) rowValue;
                // The data rules are tried in order and the first match wins: offer id -1,
                // rollover, unlimited, GRANEL, then multisim or exhausted. A data row matching
                // none of them gets consumption variant 2.
                if (dataRatingPlan.getOfferId() == -1) {
                    return DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_ACTION_BUTTON;
                } else if (dataRatingPlan.getType().equals(OfferTypes.ROLLOVER)) {
                    return DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_DETAIL;
                } else if (dataRatingPlan.isUnlimited() || dataRatingPlan.isPrepaidUnlimited()) {
                    return DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_DETAIL_2;
                } else if (dataRatingPlan.getType().equals(OfferTypes.GRANEL)) {
                    if (dataRatingPlan.getOfferId() != -1) {
                        return DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_CONSUMPTION_VARIANT_1;
                    } else {
                        return DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_ACTION_BUTTON;
                    }
                } else if (ServiceSummaryAdapter.isMultisimOrExhausted(subscription.getServiceCategory(),
                        rowValue, plan)) {
                    return DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_CONSUMPTION_VARIANT_1;
                }
                return DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_CONSUMPTION_VARIANT_2;
            } else if (rowValue instanceof OutgoingCalls) {
                // Outgoing calls get a detail cell only for rollover. Other outgoing calls, and
                // consumption kinds not tested here, get consumption variant 2.
                OutgoingCalls outgoingCalls = (OutgoingCalls) rowValue;
                if (outgoingCalls.getType().equals(OutgoingType.ROLLOVER)) {
                    return DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_DETAIL;
                }
                return DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_CONSUMPTION_VARIANT_2;
            }
            return DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_CONSUMPTION_VARIANT_2;
        } else if (row instanceof Benefits) {
            Benefits rowValue = (Benefits) row;
            // Exchange benefits of the two listed types get a button, and other exchange benefits
            // a detail cell. Leasings get a button, and any other benefit falls through to the
            // basic cell.
            if (rowValue instanceof ProductExchangeBenefits) {
                ProductExchangeBenefits exchangeBenefits = (ProductExchangeBenefits) rowValue;
                if (exchangeBenefits.getType().equals(BenefitType.CAMBIAZO_BY_CONSUMPTION) ||
                        exchangeBenefits.getType().equals(BenefitType.PREPAID_FAVORITE_SUBSCRIPTIONS)) {
                    return DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_ACTION_BUTTON;
                }
                return DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_DETAIL;
            } else if (rowValue instanceof Leasings) {
                return DashboardWidgetCellType.WIDGET_DASHBOARD_CELL_ACTION_BUTTON;
            }
        }
        return cellType;
    }

    /**
     * Sets diagnostic information as logger custom keys and logs a render error message.
     */
    public final void logRenderException() {
        // The user id and service id keys fall back to the text "null" when absent. The customer
        // and lite-user keys are only added when user data exists, and the lite-user key only when
        // a customer is present.
        try {
            Logger logger = LoggerProvider.getInstance().getLogger();
            logger.setCustomKey("ui", TextUtils.isEmpty(userId) ? "null" : userId);
            logger.setCustomKey("si", subscription == null ? "null" :
                    subscription.getServiceId());
            UserData userData = UserData.getInstance(context);
            if (userData != null) {
                logger.setCustomKey("ud", "not null");
                logger.setCustomKey("c", userData.getCustomer() == null ?
                        "null" : "not null");
                if (userData.getCustomer() != null) {
                    logger.setCustomKey("lu", userData.getCustomer().isLiteUser());
                }
            } else {
                logger.setCustomKey("ud", "null");
            }
            // An IllegalStateException raised anywhere in this block is discarded, so it does not
            // reach getViewAt; other exception types are not caught here.
            logger.e("An exception occurred while rendering Dashboard Widget.");
        } catch (IllegalStateException ignore) {}
    }

    /**
     * Creates a Plan from the balance and the category configuration and populates the dashboard
     * displayable objects.
     *
     * @param categoryConfigurationJson The service category configuration.
     * @param accountBalance The balance for the subscription.
     */
    public final void loadPlan(String categoryConfigurationJson,
                               AccountBalance accountBalance) {
        // Both collections are replaced rather than cleared, so a reload starts empty and no rows
        // of the previous plan remain.
        this.displayableObjectList = new ArrayList<>();
        this.lastPositionPerSection = new HashSet<>();
        CategoryConfiguration categoryConfiguration = o_2.fromJson(CategoryConfiguration.class,
                categoryConfigurationJson);
        // build the Plan for current subscription
        this.plan = PlanBuilder.createPlan(context, accountBalance, categoryConfiguration);
        // The subscription is updated from the new plan before the header and the cell builder
        // read it.
        Subscriptions.setSubscriptionFromPlan(subscription, plan);
        // get the rows for generated plan
        PlanDisplay planDisplay = new PlanDisplay(context);
        rowsForPlan = planDisplay.getRowsForPlan(plan);
        // update the widget list view
        String[] keyList = context.getResources().getStringArray(R.array.key_list);
        // Sections follow the order of the key_list string array, not the map's sorted key order.
        // Keys missing from rowsForPlan are skipped, and map keys absent from the array are never
        // shown.
        int size = keyList.length;
        List<String> keys = new ArrayList<>(size);
        keys.addAll(Arrays.asList(keyList));

        int positionInList = 0;
        for (String key : keys) {
            if (rowsForPlan.containsKey(key)) {
                // first title must be added in list
                WidgetTitle title = new WidgetTitle();
                title.title = key;
                displayableObjectList.add(title);
                List<Object> list = (List) rowsForPlan.get(key);
                if (list != null) {
                    this.displayableObjectList.addAll(list);
                    // positionInList counts each title plus its rows. Because getViewAt positions
                    // are list index plus one for the header, the value after a section equals the
                    // view position of that section's last row. Example: sections of 2 and 1 rows
                    // take list indices 0 to 2 and 3 to 4, and store 3 and 5.
                    positionInList += list.size() + 1;
                    lastPositionPerSection.add(positionInList);
                }
            }
        }
        String subscriptionNickname;
        try {
            subscriptionNickname = fileManagement.getSubscriptionNickname(
                    subscription);
        } catch (Exception ignore) {
            subscriptionNickname = null;
        }
        // The nickname is read again here so the new DashboardCellBuilder receives the current
        // value.
        subscription.setServiceNickname(subscriptionNickname);
        // build cells for widget
        remoteViewsServiceHelper = new DashboardCellBuilder(context, plan, subscription,
                subscriptionIndex);
    }

    //region Overridden methods from RemoteViewsFactory

    @Override
    public final void onCreate() {
        // nothing to do
    }

    /**
     * Rebuilds the plan and list that getCount and getViewAt read. It looks in the in-memory
     * service-number cache first and calls the server only on a miss with a non-empty user id.
     * Every other case takes the cached-balance branch.
     */
    @Override
    public final void onDataSetChanged() {
        // Triggered when the widget data is notified as changed; heavy work may be done here.
        if (subscription == null) return;
        AccountBalance accountBalance = ServiceNumberCache.getBalanceForServiceNumber(subscription.getServiceNumber());

        if (accountBalance == null && !StringUtils.isNullOrEmpty(userId)) {
            // did not find the balance state, go to the server
            ApiResponse response = SubscriptionBalanceLoader.sendBalanceRequest(context,
                    subscription.getServiceId());
            String balanceJson;
            // A non-200 response leaves the previous list and plan unchanged, so the widget keeps
            // its old rows.
            if (response.getResponseCode() == 200) {
                balanceJson = (String) response.getResponseContent();
                try {
                    accountBalance = AccountBalance.getInstanceFromJson(balanceJson);
                    // The balance is cached only when its category is valid and the category
                    // configuration loaded, so a balance that cannot be turned into a plan is not
                    // stored.
                    if (accountBalance.hasValidSubscriptionCategory()) {
                        String categoryConfigurationJson = loadServiceCategory();
                        if (!TextUtils.isEmpty(categoryConfigurationJson)) {
                            // store balance in cache
                            String serviceNumber = subscription.getServiceNumber();
                            SubscriptionBalanceCacheModel subscriptionBalanceCacheModel =
                                    ServiceNumberCache.getSubscriptionBalanceCacheModel();
                            // The balance is added to the shared cache model under the formatted
                            // service number. The whole model is then written to the cache as JSON
                            // under the balance-for-subscriptions key.
                            subscriptionBalanceCacheModel.addBalanceForSubscription(serviceNumber,
                                    accountBalance);
                            CacheFacade.putCached(CacheKeys.KEY_BALANCE_FOR_SUBSCRIPTIONS,
                                    new Gson().toJson(subscriptionBalanceCacheModel));
                            loadPlan(categoryConfigurationJson, accountBalance);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while parsing, caching or building the plan empties both
                    // collections, so getCount reports 0 and no rows or header are drawn.
                    displayableObjectList = new ArrayList<>();
                    lastPositionPerSection = new HashSet<>();
                }
            }
        } else {
            // we have the balance for the current subscription
            String categoryConfigurationJson = loadServiceCategory();
            // Without a category configuration the previous list and plan are kept.
            if (!TextUtils.isEmpty(categoryConfigurationJson)) {
                loadPlan(categoryConfigurationJson, accountBalance);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // nothing to do
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just positions; hasStableIds reports false, so the host does not keep them
        // across updates.
        return position;
    }

    @Override
    public final int getCount() {
        // One extra row is counted for the header at position 0, but only when rows exist. For
        // example, 5 rows give a count of 6, while an empty or null list gives 0 and no header.
        if (displayableObjectList != null) {
            int size = displayableObjectList.size();
            if (size > 0) return size + 1;
            return size;
        }
        return 0;
    }

    @Nullable
    @Override
    public final RemoteViews getViewAt(int i) {
        RemoteViews remoteViews = null;
        try {
            // Position 0 is the header; every other position i maps to list index i - 1.
            if (i == 0) return getHeaderView();
            // The cell type is computed for every row and passed to the builder, which chooses the
            // layout variant from it.
            Object row = getItem2(i - 1);
            DashboardWidgetCellType cellType = getCellType(row);
            if (row instanceof WidgetTitle) {
                // Titles use their own layout and return before the divider step, so a title never
                // shows a divider.
                WidgetTitle widgetTitle = (WidgetTitle) row;
                RemoteViews titleViews = new RemoteViews(context.getPackageName(),
                        R.layout.widget_listview_header_row_layout);
                titleViews.setTextViewText(R.id.title, widgetTitle.title);
                return titleViews;
            } else if (row instanceof Integer) {
                int value = ((Integer) row).intValue();
                if (value == PlanProperties.BILL_AMOUNT.getValue()) {
                    remoteViews = remoteViewsServiceHelper.buildBalanceCell(cellType);
                } else if (value == PlanProperties.DOWNLOAD_BILL.getValue()) {
                    remoteViews = remoteViewsServiceHelper.buildBillsCell(cellType);
                } else if (value == PlanProperties.CYCLE.getValue()) {
                    remoteViews = remoteViewsServiceHelper.buildCutCell(cellType);
                } else if (value == PlanProperties.SUSPENSION_DATE.getValue()) {
                    remoteViews = remoteViewsServiceHelper.buildSuspensionCell(cellType);
                } else if (value == PlanProperties.PAYMENT_LIMIT.getValue()) {
                    remoteViews = remoteViewsServiceHelper.buildPaymentLimitCell(cellType);
                } else if (value == PlanProperties.RECURRING_PAYMENT.getValue()) {
                    remoteViews = remoteViewsServiceHelper.buildRecurringPaymentCell(cellType);
                } else if (value == PlanProperties.AGREEMENT.getValue()) {
                    remoteViews = remoteViewsServiceHelper.buildAgreementCell(cellType);
                }
            } else if (row instanceof Metrics) {
                Metrics metrics = (Metrics) row;
                // Metric cells also receive the view position.
                remoteViews = remoteViewsServiceHelper.buildMetricCell(metrics, cellType, i);
            } else if (row instanceof Benefits) {
                Benefits benefits = (Benefits) row;
                remoteViews = remoteViewsServiceHelper.buildBenefitCell(benefits, cellType);
            }
            // The divider is hidden under the last row of each section, using the view positions
            // recorded by loadPlan.
            if (remoteViews != null) {
                remoteViews.setViewVisibility(R.id.divider,
                        lastPositionPerSection.contains(i) ? View.INVISIBLE : View.VISIBLE);
            }
        } catch (Exception e) {
            // On failure, a basic cell is returned when nothing was built yet, and the exception
            // is recorded along with the diagnostic keys. If the logger throws an
            // IllegalStateException, remoteViews stays as it was and may be null.
            try {
                Logger logger = LoggerProvider.getInstance().getLogger();
                if (remoteViews == null) {
                    logger.setCustomKey("rv", "null");
                    remoteViews = new RemoteViews(context.getPackageName(),
                            R.layout.widget_dashboard_cell_basic);
                } else {
                    logger.setCustomKey("rv", "not null");
                }
                logRenderException();
                logger.setCustomKey("em", e.getMessage());
                logger.recordException(e);
            } catch (IllegalStateException ignore) {}
        }
        return remoteViews;
    }

    @Nullable
    @Override
    public final RemoteViews getLoadingView() {
        // context is null when the constructor found no access token.
        if (context != null) {
            return new RemoteViews(context.getPackageName(), R.layout.widget_loading_view);
        }
        return null;
    }

    /**
     * The layouts returned here and by DashboardCellBuilder must not exceed this many distinct
     * types for the host's view recycling.
     */
    @Override
    public final int getViewTypeCount() {
        // number of distinct view types in the list
        return 7;
    }

    @Override
    public final boolean hasStableIds() {
        // Ids are positions, which shift whenever the sections change, so they are reported as
        // unstable.
        return false;
    }

    //endregion
}
