/*
 * Shows the notification preference screen as a RecyclerView list built from two separately loaded
 * sources: CMS texts (header, footer, promotion title and icon) and an array of notification
 * setting panels. onCreateView starts both loads, and the package's callback classes feed results
 * back through the static setters and loaded flags. rebuildDataSource assembles the list only
 * after both flags are set. A row toggle goes through handleItemSwitch, which either runs the
 * email-promotions flow through PromotionsConfigCallback or sends a save or delete preference
 * request on a thread pool. The host Activity captured in onAttach is the context for every load
 * and request.
 */
package com.raldelix.miclaro.fragments.notifications;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.navigation.o_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.notification.NotificationAdapter;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.LazyFactory;
import com.raldelix.miclaro.asynctask.NetworkRunnable;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.application.configuration.PromotionsConfigCallback;
import com.raldelix.miclaro.entities.notifications.NotificationSettingPanel;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.logger.Logger;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.types.AdapterItemType;
import com.google.gson.Gson;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.raldelix.miclaro.fragments.BaseFragment;
import notificationsettings.AdapterItem;

@AndroidEntryPoint
public class NotificationSettingsFragment extends BaseFragment {

    /**
     * Host context stored in onAttach. It is cast to Activity there and to AppCompatActivity in
     * handleItemSwitch, so a host of another type fails with ClassCastException.
     */
    private Activity mContext;
    /**
     * Package-private so NotificationFragmentLoggerInjector can assign it.
     */
    Logger logger;
    private RecyclerView mRecyclerView;
    private NotificationAdapter mAdapter;
    /**
     * Final list handed to the adapter constructor; rebuildDataSource clears and refills it in
     * place instead of replacing it, so that reference stays the one being updated.
     */
    private final List<AdapterItem> mDataSource = new ArrayList<>();
    private Map<String, String> cmsResponses = null;
    private NotificationSettingPanel[] notificationSettingPanels = null;
    /**
     * Set by markCmsLoaded and markPanelsLoaded; rebuildDataSource returns without changes until
     * both are true, so the two loads may finish in either order.
     */
    private boolean isCmsLoaded = false;
    private boolean isPanelsLoaded = false;

    public NotificationSettingsFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = (Activity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.notification_setting_panel_fragment_layout, container, false);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.notification_setting_recyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));

        mAdapter = new NotificationAdapter(mContext, mRecyclerView, mDataSource);
        mAdapter.setOnItemSelectedListenerCallback(new androidx.core.view.inputmethod.c_2(this, 16));
        mRecyclerView.setAdapter(mAdapter);

        // These four CMS keys are the same ones rebuildDataSource later looks up in cmsResponses,
        // so a key added here needs a matching lookup there.
        List<String> cmsTitles = new ArrayList<>();
        cmsTitles.add(CmsMessageInformation.NOTIFICATION_SETTING_PANEL_HEADER_TEXT.getValue());
        cmsTitles.add(CmsMessageInformation.NOTIFICATION_SETTING_PANEL_FOOTER_TEXT.getValue());
        cmsTitles.add(CmsMessageInformation.PROMOTIONS_BY_EMAIL_TEXT.getValue());
        cmsTitles.add(CmsMessageInformation.PROMOTIONS_ICON_URL.getValue());
        // Both loads start here without waiting on each other; the list stays empty until
        // rebuildDataSource sees both loaded flags set.
        new TaskLauncher(mContext,cmsTitles,new NotificationSettingsCallback(this), true);
        LazyFactory
                .loadNotificationSettingPanels(mContext, new NotificationPanelsLoadCallback(this));
        return mView;
    }

    /**
     * Handles a switch toggle for one list item. The promotion row passes the switch's current
     * checked state and four CMS messages to PromotionsConfigCallback, while every other row sends
     * a preference request for the item's notification type.
     */
    public static void handleItemSwitch(NotificationSettingsFragment fragment, AdapterItem item, int position, SwitchCompat switchView) {

        if (item.getType() == AdapterItemType.PROMOTION_VIEW) {
            boolean isChecked = switchView.isChecked();
            NotificationItemUpdateCallback onItemUpdateCallback = new NotificationItemUpdateCallback(fragment, position);
            final AppCompatActivity hostActivity = (AppCompatActivity) fragment.mContext;
            String promotionsActivationMessage = CmsMessageInformation.PROMOTIONS_BY_EMAIL_ACTIVATION_MESSAGE.getValue();
            String promotionsDeactivationMessage = CmsMessageInformation.PROMOTIONS_BY_EMAIL_DEACTIVATION_MESSAGE.getValue();
            String promotionsActivationSuccessfulMessage = CmsMessageInformation.PROMOTIONS_BY_EMAIL_ACTIVATION_SUCCESSFUL_MESSAGE.getValue();
            String promotionsDeactivationSuccessfulMessage = CmsMessageInformation.PROMOTIONS_BY_EMAIL_DEACTIVATION_SUCCESSFUL_MESSAGE.getValue();
            // The list given to TaskLauncher holds the same four message keys that
            // PromotionsConfigCallback also receives one by one.
            List<String> cmsMessageList = new ArrayList<>();
            cmsMessageList.add(promotionsActivationMessage);
            cmsMessageList.add(promotionsDeactivationMessage);
            cmsMessageList.add(promotionsActivationSuccessfulMessage);
            cmsMessageList.add(promotionsDeactivationSuccessfulMessage);
            new TaskLauncher(
                    hostActivity,
                    cmsMessageList,
                    new PromotionsConfigCallback(
                            hostActivity,
                            isChecked,
                            promotionsActivationMessage,
                            promotionsDeactivationMessage,
                            onItemUpdateCallback,
                            promotionsActivationSuccessfulMessage,
                            promotionsDeactivationSuccessfulMessage
                    ),
                    true
            );
        } else {
            // The item's active value picks the request: 1 sends POST to
            // notificationsPreference/savePreference, any other value sends DELETE to
            // notificationsPreference/delete. For example, active 0 with notificationTypeId 7 and
            // user id "123" sends DELETE with a body holding notificationTypeId 7 and idUser 123.
            boolean flag = item.getActive() == 1;
            NotificationSettingToggleCallback onItemUpdateCallback = new NotificationSettingToggleCallback(fragment, flag, item);
            Activity hostActivity = fragment.mContext;
            int notificationTypeId = item.getNotificationTypeId();
            // Handler bound to the main looper, passed to NetworkRunnable together with the
            // callback.
            Handler handler = new Handler(Looper.getMainLooper());
            String userId = o_2.getActivityUserId(hostActivity);
            Map<String, Object> requestBodyMap = new HashMap<>();
            requestBodyMap.put("notificationTypeId", notificationTypeId);
            // Integer.valueOf throws NumberFormatException when the user id is null or not a
            // decimal integer, so in that case the request is never sent.
            requestBodyMap.put("idUser", (Integer.valueOf(userId)));
            String requestBody = new Gson().toJson(requestBodyMap);
            String domain = flag ? androidx.compose.material3.b_2.H(new StringBuilder(), ApiEndpoints.DOMAIN, "notificationsPreference/savePreference")
                    : androidx.compose.material3.b_2.H(new StringBuilder(), ApiEndpoints.DOMAIN, "notificationsPreference/delete");
            String method = flag ? "POST" : "DELETE";
            // The request runs on the shared thread pool, off the calling thread.
            AsyncTaskExecutionHelper.getThreadPoolExecutor().execute(new NetworkRunnable(hostActivity, domain, method, requestBody, handler, onItemUpdateCallback, 5));
        }
    }

    /**
     * These static accessors and setters give the package's callback classes access to the
     * fragment's private state.
     */
    public static NotificationAdapter getAdapter(NotificationSettingsFragment ob) {
        return ob.mAdapter;
    }

    public static Activity getHostActivity(NotificationSettingsFragment ob) {
        return ob.mContext;
    }

    public static void setCmsResponses(NotificationSettingsFragment fragment, Map<String, String> responses) {
        fragment.cmsResponses = responses;
    }

    public static void markCmsLoaded(NotificationSettingsFragment fragment) {
        fragment.isCmsLoaded = true;
    }

    public static void markPanelsLoaded(NotificationSettingsFragment fragment) {
        fragment.isPanelsLoaded = true;
    }

    public static void setNotificationSettingPanels(NotificationSettingsFragment fragment, NotificationSettingPanel[] panels) {
        fragment.notificationSettingPanels = panels;
    }

    /**
     * Rebuilds the adapter list from the latest CMS texts and panels, but only once both loads are
     * marked done. The order is the header (when its text is non-empty), the promotion row
     * (always), one ROW_VIEW per panel in array order, then the footer (when non-empty). Example:
     * a header text, three panels and no footer give five items: header, promotion, three rows.
     */
    public static void rebuildDataSource(NotificationSettingsFragment fragment) {
        if (fragment.isCmsLoaded && fragment.isPanelsLoaded) {
            fragment.mDataSource.clear();
            List<AdapterItem> mDataSourceRef = fragment.mDataSource;
            List<AdapterItem> localList = new ArrayList<>();
            Map<String, String> cmsTexts = fragment.cmsResponses;
            NotificationSettingPanel[] panels = fragment.notificationSettingPanels;
            // A null cmsResponses map leaves all four texts null, which drops the header and
            // footer and falls back to the default promotion title.
            String headerText = cmsTexts != null ? cmsTexts.get(CmsMessageInformation.NOTIFICATION_SETTING_PANEL_HEADER_TEXT.getValue()) : null;
            String footerText = cmsTexts != null ? cmsTexts.get(CmsMessageInformation.NOTIFICATION_SETTING_PANEL_FOOTER_TEXT.getValue()) : null;
            String promotionsText = cmsTexts != null ? cmsTexts.get(CmsMessageInformation.PROMOTIONS_BY_EMAIL_TEXT.getValue()) : null;
            String promotionsIconUrl = cmsTexts != null ? cmsTexts.get(CmsMessageInformation.PROMOTIONS_ICON_URL.getValue()) : null;

            if (!TextUtils.isEmpty(headerText)) {
                AdapterItem headerItem = new AdapterItem();
                headerItem.setType(AdapterItemType.HEADER_VIEW);
                headerItem.setHeaderText(headerText);
                localList.add(headerItem);
            }

            {
                AdapterItem promoItem = new AdapterItem();
                promoItem.setType(AdapterItemType.PROMOTION_VIEW);
                promoItem.setIconUrl(promotionsIconUrl);
                // Null or empty promotion text falls back to the fixed Spanish title.
                promoItem.setTitle(TextUtils.isEmpty(promotionsText) ? "Promociones por correo" : promotionsText);
                // The checked state comes from the stored user profile's email notification
                // preference, not from the CMS or panel data.
                promoItem.setChecked((UserData.getInstance(fragment.mContext)).getCustomer().getUserProfile().isWantsEmailNotification());
                localList.add(promoItem);
            }

            // A null panel array adds no setting rows but still produces the header, the promotion
            // row and the footer.
            if (panels != null) {
                for (NotificationSettingPanel panel : panels) {
                    AdapterItem settingPanelItem = new AdapterItem();
                    settingPanelItem.setType(AdapterItemType.ROW_VIEW);
                    settingPanelItem.setNotificationSettingPanel(panel);
                    settingPanelItem.setName(panel.getName());
                    settingPanelItem.setDescription(panel.getDescription());
                    settingPanelItem.setActive(panel.getActive());
                    settingPanelItem.setId(panel.getId());
                    localList.add(settingPanelItem);
                }
            }

            if (!TextUtils.isEmpty(footerText)) {
                AdapterItem footerItem = new AdapterItem();
                footerItem.setType(AdapterItemType.FOOTER_VIEW);
                footerItem.setFooterText(footerText);
                localList.add(footerItem);
            }
            // Items are built in a separate list and appended at once, then the adapter is told
            // the whole data set changed.
            mDataSourceRef.addAll(localList);
            fragment.mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts another panel load through LazyFactory, this time with
     * NotificationPanelsErrorCallback.
     */
    public static void loadCmsMessages(NotificationSettingsFragment fragment) {
        LazyFactory
                .loadNotificationSettingPanels(fragment.mContext, new NotificationPanelsErrorCallback(fragment));
    }

    /**
     * Launches a TaskLauncher with only a context and CustomerDataCallback, and no CMS key list.
     */
    public static void loadNotificationPanels(NotificationSettingsFragment fragment) {
        new TaskLauncher(fragment.mContext, new CustomerDataCallback(fragment));
    }


}
