/*
 * Lists the user's internet subscriptions in a swipe-refreshable RecyclerView and routes taps into
 * Wi-Fi management or payments. onAttach takes the host activity as MenuFragmentListener and
 * ToolbarHost, and onViewCreated binds the views, installs listeners and starts loading.
 * loadSubscriptions runs GetUserInternetSubscriptionsListUseCase with a WifiSubscriptionsCallback,
 * which stops the spinner and calls showSubscriptions to rebuild the adapter.
 * WifiSubscriptionsListCallbacks handles refresh, row taps and the go-to-payments dialog button.
 * onStart reinstalls the listeners that onStop removes.
 */
package com.raldelix.miclaro.fragments.menu;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.ServicesAdapter;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;
import com.raldelix.miclaro.adapters.adapteritem.IconTextItem;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.domain.GetUserInternetSubscriptionsListUseCase;
import com.raldelix.miclaro.domain.models.WifiSubscriptionsListItem;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.ui.activities.MenuActivity;
import com.raldelix.miclaro.ui.activities.ToolbarHost;
import com.raldelix.miclaro.ui.models.ToolbarFactoryMode;
import com.raldelix.miclaro.ui.utils.SecuredDeviceHelper;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.ArrayList;

@SuppressWarnings ("unchecked")
public class WifiManagementServicesListFragment extends BaseFragment {

    // WifiSubscriptionsListCallbacks passes this value as a literal request code when it opens
    // WifiManagementActivity for a connected modem.
    private final int REQUEST_CODE_NETWORK_LIST = 1000000;
    // WifiSubscriptionsListCallbacks passes this value as a literal request code when it opens the
    // modem-disconnected flow.
    private final int REQUEST_CODE_MODEM_DISSCONNECTED = 2000000;

    // Set in onAttach and cleared in onDetach; navigateToPayments casts it to MenuActivity, so it
    // must be non-null when a payments dialog button is pressed.
    private MenuFragmentListener activityCallback;
    // Non-null only between onAttach and onDetach; onStart, onStop and setupListeners dereference
    // it without a check.
    private ToolbarHost toolbarFactory;
    // Assigned in onViewCreated; setRefreshing and onStop rely on it being set by then.
    private SwipeRefreshLayout swipeRefreshLayout;
    // Assigned in onViewCreated; showSubscriptions replaces its adapter on every load.
    private RecyclerView subscriptionsList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.wifi_management_subscriptions_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefreshLayout =                    view.findViewById(R.id.swipe_refresh_layout);
        AppUtils.setupSwipeRefreshLayout(swipeRefreshLayout);

        subscriptionsList =                     view.findViewById(R.id.subscriptionsListRV);
        // A RecyclerView shows no rows without a layout manager, so this must be set before
        // showSubscriptions attaches an adapter.
        subscriptionsList.setLayoutManager(new LinearLayoutManager(getContext()));

        // onViewCreated runs before onStart, so on first display the listeners are installed here
        // and again in onStart.
        this.setupListeners();
        // Loading happens once per created view; returning from a stopped state only reinstalls
        // listeners and does not reload.
        this.loadSubscriptions();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The toolbar is reconfigured each time the fragment becomes visible, since onStop resets
        // it.
        toolbarFactory.setToolbarMode(ToolbarFactoryMode.FULL);
        toolbarFactory.setTitle(getString(R.string.manage_network));

        // onStop cleared the refresh listener, so this call restores it and repeats the
        // secured-device check whenever the fragment returns to the foreground.
        this.setupListeners();
    }

    public void setupListeners() {

        // A new callbacks object is created on each call; it holds no state besides the fragment.
        swipeRefreshLayout.setOnRefreshListener(new WifiSubscriptionsListCallbacks(this));

        // Mode 3 falls to the default branch of FragmentClickListener, which navigates up from
        // this fragment.
        toolbarFactory.setNavigationListener(new FragmentClickListener(this, 3));

        // Check secured device
        SecuredDeviceHelper.checkSecuredDevice(requireContext(), getParentFragmentManager());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement both MenuFragmentListener and ToolbarHost, or these
        // casts throw ClassCastException.
        activityCallback =      (MenuFragmentListener) context;
        toolbarFactory =        (ToolbarHost) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Both references are dropped here, so any later call that reaches the toolbar or
        // navigateToPayments fails with a NullPointerException.
        activityCallback =      null;
        toolbarFactory =        null;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Removing the listener stops swipes from starting a load while the fragment is not
        // visible.
        swipeRefreshLayout.setOnRefreshListener(null);
        toolbarFactory.resetToolbar();
    }

    public void loadSubscriptions() {
        // The spinner is turned on before the request starts; WifiSubscriptionsCallback turns it
        // off on both success and failure.
        this.setRefreshing(true);

        // requireContext throws if the fragment is detached, so this must run while it is
        // attached.
        String customerId = UserData.getInstance(requireContext()).getCustomer().getUserId();
        FragmentActivity activity = requireActivity();

        GetUserInternetSubscriptionsListUseCase internetSubscriptionsGetter = new GetUserInternetSubscriptionsListUseCase(activity, customerId);
        // The callback keeps a reference to this fragment and writes the results back into it.
        internetSubscriptionsGetter.execute(new WifiSubscriptionsCallback(this));
    }

    public void setRefreshing(Boolean enabled) {
        // Posting to the view's queue runs the change on the UI thread after any pending layout,
        // so callers need not be on the main thread.
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(enabled));
    }

    // Finds the NavController of the host activity's nav_host_fragment and navigates to payments.
    // It needs a MenuActivity host and an attached fragment. If that container does not hold a
    // NavHostFragment, no navigation happens but the dialog is still dismissed.
    public static void navigateToPayments(WifiManagementServicesListFragment fragment, CustomAlertDialog dialog) {
        androidx.navigation.NavController navController = null;
        Fragment navHostFragment = ((MenuActivity)fragment.activityCallback).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);

        if (navHostFragment instanceof NavHostFragment) {
            navController = ((NavHostFragment) navHostFragment).getNavController();
        }

        if(navController != null) {
            navController.navigate(R.id.navigation_payments, null, null);
        }

        dialog.dismiss();
    }

    // Builds the rows and installs a fresh ServicesAdapter. An empty result gives a single
    // empty-state row. Otherwise a header row comes first, followed by one row per subscription in
    // result order. For example, three subscriptions with the second suspended give header,
    // SUBSCRIPTION, SUBSCRIPTION_SUSPENDED, SUBSCRIPTION.
    public static void showSubscriptions(WifiManagementServicesListFragment fragment, ArrayList results) {
        FragmentActivity context = fragment.getActivity();
        ArrayList<GenericAdapterItem2> adapterItems = new ArrayList<>();

        // results must be non-null; the failure path passes an empty list to get the empty state.
        if(results.isEmpty()) {
            GenericAdapterItem2 emptyViewItem = new GenericAdapterItem2(
                    AdapterItemType.WIFI_EMPTY_VIEW,
                    new IconTextItem(
                            new GenericAdapterItem2(),
                            R.drawable.ic_wifi_empty_stage, R.string.empty_stage_wifi_management_list, true));
            adapterItems.add(emptyViewItem);
        } else {
            Pair<Integer, Integer> headerTypeTitle = new Pair<>(
                    R.string.cms_mobile_wifi_header_title,
                    R.string.management_wifi_subscription_list_header);

            adapterItems.add(new GenericAdapterItem2(AdapterItemType.HEADER_VIEW_WITH_SPACING, headerTypeTitle));
            // Elements must be WifiSubscriptionsListItem; any other element throws
            // ClassCastException during iteration.
            for (WifiSubscriptionsListItem subscription : (ArrayList<WifiSubscriptionsListItem>)results) {
                // Boolean.TRUE.equals treats a null suspension flag as not suspended.
                AdapterItemType itemType =      Boolean.TRUE.equals(subscription.isSuspendedForPayment()) ?
                        AdapterItemType.SUBSCRIPTION_SUSPENDED : AdapterItemType.SUBSCRIPTION;
                subscription.setDefaultImagesResourceId();
                adapterItems.add(new GenericAdapterItem2(itemType, subscription));
            }
        }

        ServicesAdapter servicesAdapter = new ServicesAdapter(
                context,
                adapterItems,
                fragment.subscriptionsList,
                ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
        // The same callbacks class handles row taps here and swipe refresh in setupListeners.
        servicesAdapter.setItemSelectedCallback(new WifiSubscriptionsListCallbacks(fragment));

        fragment.subscriptionsList.setAdapter(servicesAdapter);
    }
}
