/*
 * Lists the user's services so one can be chosen for a recurring payment. It needs two lists, all
 * subscriptions and registered ones, each read from the cache or fetched through
 * GetUserSubscriptionsController. handleSubscriptionsLoaded stores a fetched list by request type,
 * and populateServicesList merges the two lists. The merge drops services passed in the intent,
 * copies service ids from registered entries and feeds a ServicesAdapter with a header row. The
 * swipe refresh listener is attached on resume, and the spinner stops once both lists are present.
 */
package com.raldelix.miclaro.controller.recurringpayment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.ServicesAdapter;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsController;
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsTask;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.controller.BaseActivity;
import com.raldelix.miclaro.entities.balance.planes.BillingType;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.types.ToolbarType;
import com.raldelix.miclaro.utilities.AppUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import com.raldelix.miclaro.entities.recurringpayments.RecurringPaymentSubscription;
import com.google.gson.reflect.TypeToken;

public class RecurringPaymentServiceSelectionActivity extends BaseActivity {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Full subscription list; populateServicesList removes ignored services from it in place and
     * sets service ids on its entries.
     */
    private ArrayList<Subscriptions> allSubscriptions;
    /**
     * Replaced by each loadSubscriptions call; onCreate sets a placeholder so
     * cancelSubscriptionsTask can run before any fetch.
     */
    private GetUserSubscriptionsController getUserSubscriptionsTask;

    private ArrayList<Subscriptions> registeredSubscriptions;
    private RecyclerView servicesList;

    private SwipeRefreshLayout servicesListContainer;

    /**
     * Static accessors expose the current controller and refresh container to code outside the
     * instance.
     */
    public static GetUserSubscriptionsController getSubscriptionsTask(RecurringPaymentServiceSelectionActivity activity) {
        return activity.getUserSubscriptionsTask;
    }

    public static SwipeRefreshLayout getServicesListContainer(RecurringPaymentServiceSelectionActivity activity) {
        return activity.servicesListContainer;
    }

    /**
     * Stores a loaded list by request type, assigning the raw list to a typed field. Example:
     * first load with an empty cache, where the GET_ALL result arrives and registered services are
     * fetched; registeredSubscriptions is still null, so the spinner keeps running until the
     * second result sets it.
     */
    public static void handleSubscriptionsLoaded(RecurringPaymentServiceSelectionActivity activity, RecurringPaymentRequestType requestType, ArrayList subscriptions) {
        if (requestType == RecurringPaymentRequestType.GET_ALL_SUBSCRIPTIONS) {
            activity.allSubscriptions = subscriptions;
            String registeredServices = CacheFacade.getCached(CacheKeys.KEY_REGISTERED_SERVICES);
            // A cached registered list avoids a second request; only an empty cache entry triggers
            // the registered fetch.
            if (!TextUtils.isEmpty(registeredServices)) {
                activity.registeredSubscriptions = Subscriptions.fromJson(activity, registeredServices);
                activity.populateServicesList();
            } else {
                activity.loadSubscriptions(RecurringPaymentRequestType.GET_REGISTERED_SUBSCRIPTIONS);
            }
        } else if (requestType == RecurringPaymentRequestType.GET_REGISTERED_SUBSCRIPTIONS) {
            activity.registeredSubscriptions = subscriptions;
            activity.populateServicesList();
        }
        // Both lists must be set; while the registered fetch is pending, this leaves the spinner
        // running.
        if (activity.allSubscriptions != null && activity.registeredSubscriptions != null) {
            activity.hideRefreshing();
        }
    }

    @Override
    public final Drawable getNavigationIcon() {
        return null;
    }

    @Override
    public final Drawable getActionIcon() {
        return null;
    }

    @Override
    public final String getServiceNumber2() {
        return getString(R.string.my_services);
    }

    @Override
    public final ToolbarType getToolbarType() {
        return ToolbarType.NAVIGATION;
    }

    @Override
    public final void onOptionsButtonClicked2() {
    }

    @Override
    public final void onBackButtonClicked2() {
        onBackPressed();
    }

    @Override
    public final void onActionButtonClicked2() {
    }

    public final void cancelSubscriptionsTask() {
        // The placeholder from onCreate keeps this field non-null before the first fetch.
        if (this.getUserSubscriptionsTask.isTaskRunning()) {
            this.getUserSubscriptionsTask.cancelTask();
        }
    }

    public final void loadSubscriptions(RecurringPaymentRequestType requestType) {
        // GET_ALL_SUBSCRIPTIONS maps to the ALL filter and every other request type to REGISTERED;
        // the callback is built with the same request type.
        this.getUserSubscriptionsTask = new GetUserSubscriptionsController(this, requestType == RecurringPaymentRequestType.GET_ALL_SUBSCRIPTIONS ? GetUserSubscriptionsTask.UserSubscriptionsFilter.ALL : GetUserSubscriptionsTask.UserSubscriptionsFilter.REGISTERED, false, true, new RecurringPaymentServiceSelectionCallback(this, requestType));
    }

    public final void populateServicesList() {
        // PREPAID and UNKNOWN are passed to Subscriptions.filter with the full list; what it keeps
        // is decided there.
        ArrayList<BillingType> billingTypes = new ArrayList<>();
        billingTypes.add(BillingType.PREPAID);
        billingTypes.add(BillingType.UNKNOWN);
        Subscriptions.filter(this.allSubscriptions, billingTypes, null, null);
        // The extra is a JSON list; when it is absent, getStringExtra returns null and Gson's
        // fromJson returns null, so no service is excluded.
        String serviceJson = getIntent().getStringExtra("com.raldelix.miclaro.EXTRA_SERVICE");
        Type type = new SubscriptionListTypeToken(this).getType();
        ArrayList<Subscriptions> serviceToIgnore = (ArrayList) new Gson().fromJson(serviceJson, type);
        // Services passed in the intent are not offered again
        if (serviceToIgnore != null) {
            // Removing through the iterator avoids ConcurrentModificationException; the inner scan
            // stops at the first matching service number.
            Iterator<Subscriptions> iterator = this.allSubscriptions.iterator();
            while (iterator.hasNext()) {
                Subscriptions subscription = iterator.next();
                Iterator<Subscriptions> it = serviceToIgnore.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (subscription.getServiceNumber().equals(it.next().getServiceNumber())) {
                            iterator.remove();
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        // Copy the service id of registered services onto the matching entries
        Iterator<Subscriptions> it2 = this.registeredSubscriptions.iterator();
        // Relies on registeredSubscriptions being set, which every caller does first. Each
        // registered service sets its id only on the first full-list entry with the same service
        // number; registered services missing from the full list are ignored.
        while (it2.hasNext()) {
            Subscriptions registered = it2.next();
            Iterator<Subscriptions> it3 = this.allSubscriptions.iterator();
            while (true) {
                if (it3.hasNext()) {
                    Subscriptions all = it3.next();
                    if (all.getServiceNumber().equals(registered.getServiceNumber())) {
                        all.setServiceId(registered.getServiceId());
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        this.servicesList.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<GenericAdapterItem2> adapterItems = new ArrayList<>();
        // An empty list adds no header either, so the adapter gets no items.
        if (this.allSubscriptions.size() > 0) {
            adapterItems.add(new GenericAdapterItem2(AdapterItemType.HEADER_VIEW, Integer.valueOf(R.string.recurring_payment_service_selection_header_view_message)));
            Iterator<Subscriptions> it4 = this.allSubscriptions.iterator();
            while (it4.hasNext()) {
                adapterItems.add(new GenericAdapterItem2(AdapterItemType.SUBSCRIPTION, it4.next()));
            }
        }
        ServicesAdapter servicesAdapter = new ServicesAdapter(this, adapterItems, this.servicesList, ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP);
        servicesAdapter.setItemSelectedCallback(new RecurringPaymentActionListener(this));
        // With no items, an information dialog says that no service can be scheduled, and no
        // adapter is attached.
        if (servicesAdapter.getItemCount() > 0) {
            this.servicesList.setAdapter(servicesAdapter);
        } else {
            showMessageDialog(R.string.information, getString(R.string.no_service_available_to_schedule_recurring_payment), true);
        }
    }

    public final void hideRefreshing() {
        this.servicesListContainer.setRefreshing(false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; for request code 32 the OK result is set for the caller and this screen
        // closes.
        if (resultCode == -1 && requestCode == 32) {
            setResult(-1);
            onBackPressed();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Stops a running subscriptions fetch when leaving and sets the slide-to-bottom exit
        // animation.
        cancelSubscriptionsTask();
        overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.recurring_payment_service_selection_activity_layout);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.recurring_payment_service_selection_list_container);
        this.servicesListContainer = swipeRefreshLayout;
        AppUtils.configureRefreshLayout(swipeRefreshLayout);
        this.servicesList = (RecyclerView) findViewById(R.id.recurring_payment_service_selection_list);
        // Placeholder controller with no activity, filter or callback, so cancelSubscriptionsTask
        // works before the first fetch.
        this.getUserSubscriptionsTask = new GetUserSubscriptionsController(null, null, false, false, null);
        initToolbar();
        // Cache first: a cached full list skips its fetch, and a cached registered list then lets
        // the view be built at once; each missing list is fetched instead.
        String allServices = CacheFacade.getCached(CacheKeys.KEY_ALL_SERVICES);
        if (TextUtils.isEmpty(allServices)) {
            loadSubscriptions(RecurringPaymentRequestType.GET_ALL_SUBSCRIPTIONS);
            return;
        }
        this.allSubscriptions = Subscriptions.fromJson(this, allServices);
        String registeredSub = CacheFacade.getCached(CacheKeys.KEY_REGISTERED_SERVICES);
        if (!TextUtils.isEmpty(registeredSub)) {
            this.registeredSubscriptions = Subscriptions.fromJson(this, registeredSub);
            populateServicesList();
            return;
        }
        loadSubscriptions(RecurringPaymentRequestType.GET_REGISTERED_SUBSCRIPTIONS);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set on every resume, so a pull to refresh is handled by
        // RecurringPaymentServiceSelectionRefreshListener.
        this.servicesListContainer.setOnRefreshListener(new RecurringPaymentServiceSelectionRefreshListener(this));
    }

/**
 * Subclassing TypeToken keeps the generic list type at runtime so Gson can parse the intent JSON
 * into a typed list.
 */
private static final class SubscriptionListTypeToken extends TypeToken<ArrayList<RecurringPaymentSubscription>> {
    final RecurringPaymentServiceSelectionActivity activity;

    public SubscriptionListTypeToken(RecurringPaymentServiceSelectionActivity activity) {
        this.activity = activity;
    }
}
}
