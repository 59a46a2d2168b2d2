/*
 * Shows the subscriptions a user can report an outage for, as a pull-to-refresh list. On view
 * creation it asks GetCMSTextUseCase for the four texts keyed in buildCmsTextMap, whose values
 * also serve as device defaults through resolveCmsText. loadOutageSubscriptions runs
 * GetOutageSubscriptionsListUseCase, and populateAdapterItems turns a subscription list into a
 * header, own-service rows, a third-party section and a report-another-service action inside a
 * ServicesAdapter. The static helpers take the fragment as a parameter and write its private
 * fields. The three title fields they fill are read when the list is built, so they must be set
 * before populateAdapterItems runs.
 */
package com.raldelix.miclaro.fragments.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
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
import com.raldelix.miclaro.domain.GetCMSTextUseCase;
import com.raldelix.miclaro.domain.outage.GetOutageSubscriptionsListUseCase;
import com.raldelix.miclaro.entities.balance.planes.PlanStatus;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.ui.activities.MenuActivity;
import com.raldelix.miclaro.ui.activities.ToolbarHost;
import com.raldelix.miclaro.ui.models.ToolbarFactoryMode;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment responsible for loading and showing the subscriptions list (own subscriptions and third-party subscriptions)
 */
public class OutageServiceListFragment extends BaseFragment implements MenuProvider {

    /**
     * Host activity seen as a ToolbarHost, set in onAttach and cleared in onDetach, so toolbar
     * calls are only valid while the fragment is attached.
     */
    private ToolbarHost toolbarFactory;
    /**
     * Same host seen as a MenuFragmentListener; navigateToPayments casts it further to
     * MenuActivity to reach the nav host.
     */
    private MenuFragmentListener parentActivityCallback;

    private SwipeRefreshLayout outageServicesListContainer;
    private RecyclerView outageServicesList;

    /**
     * Texts for the list header and the two section headers, filled through the static setters and
     * read by populateAdapterItems; each stays null until set.
     */
    private String listTitle;
    private String ownServiceSectionTitle;
    private String thirdPartyServicesSectionTitle;

    /**
     * Read from the IS_LITE_USER argument; when true the outage-report menu is not inflated.
     */
    private boolean isLiteUser;

    private ActivityResultLauncher thirdPartyValidationActivityResultLauncher;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate so the launcher exists before the fragment starts; its results
        // are delivered to a FragmentListener holding this fragment.
        thirdPartyValidationActivityResultLauncher = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                new FragmentListener(this)
        );
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup containerView, Bundle savedInstanceState) {
        // initiate fragment using a layout
        return inflater.inflate(R.layout.outage_service_list_fragment_layout, containerView, false);
    }

    @Override
    public void onViewCreated(@NonNull View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // set refresh layout properties
        outageServicesListContainer = rootView.findViewById(R.id.outage_services_list_container);

        AppUtils.setRefreshLayout(outageServicesListContainer);

        outageServicesList = rootView.findViewById(R.id.outage_services_list);

        // Missing arguments and a missing flag both count as a non-lite user.
        isLiteUser = ((getArguments() != null) && getArguments().getBoolean(ActivityConstants.Extras.IS_LITE_USER.toString()));

        // Only the keys are sent; the default values stay on the device for resolveCmsText to fall
        // back on.
        List<String> cmsKeysList = new ArrayList<>(buildCmsTextMap().keySet());
        new GetCMSTextUseCase(requireActivity(), cmsKeysList).execute(new OutageServiceListCallback(this));

        toolbarFactory.setTitle(getString(R.string.outages));
    }

    /**
     * This method will build the CMS text map. Each CMS key is mapped to the default text stored on the device,
     * used when the CMSTextUseCase does not provide that text
     *
     * @return the map of CMS keys and their default texts
     */
    @NonNull
    public HashMap<String, String> buildCmsTextMap() {
        // Built fresh from string resources on every call, so the fragment must be attached; the
        // two section titles are upper-cased using the default locale.
        HashMap<String, String> cmsTextMap = new HashMap<>();

        cmsTextMap.put(
                CmsMessageInformation.OUTAGE_SERVICE_LIST_LIST_HEADER.getValue(),
                getString(R.string.select_service_you_want_to_report)
        );

        cmsTextMap.put(
                CmsMessageInformation.OUTAGE_SERVICE_LIST_OWN_SERVICES_SECTION_TITLE.getValue(),
                getString(R.string.my_services).toUpperCase()
        );

        cmsTextMap.put(
                CmsMessageInformation.OUTAGE_SERVICE_LIST_THIRDPARTY_SERVICES_SECTION_TITLE.getValue(),
                getString(R.string.third_party_services).toUpperCase()
        );

        cmsTextMap.put(
                CmsMessageInformation.OUTAGE_THIRDPARTY_VALIDATION_HEADER.getValue(),
                getString(R.string.report_another_service)
        );

        return cmsTextMap;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Both casts throw ClassCastException if the host activity does not implement these
        // interfaces, so the fragment can only be attached to such a host.
        parentActivityCallback = (MenuFragmentListener) context;
        toolbarFactory = (ToolbarHost) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // remove instances of the parent activity
        parentActivityCallback = null;
        toolbarFactory = null;
    }

    @Override
    public void onStart() {
        // The refresh listener exists only between onStart and onStop, so a swipe while the
        // fragment is stopped triggers nothing here.
        super.onStart();

        // set refresh layout listener
        outageServicesListContainer.setOnRefreshListener(new FragmentListener(this));

        // set toolbar mode
        toolbarFactory.setToolbarMode(ToolbarFactoryMode.SIMPLE);

    }

    @Override
    public void onStop() {
        super.onStop();

        // disable listener
        outageServicesListContainer.setOnRefreshListener(null);

        // reset toolbar
        toolbarFactory.resetToolbar();
    }

    @Override
    public void onMenuClosed(Menu menu) {

    }

    @Override
    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        // Lite users get no menu at all, so the create-report action is never offered to them.
        if (!isLiteUser) {
            menuInflater.inflate(R.menu.outage_reports_fragment_menu, menu);
        }
    }

    @Override
    public void onPrepareMenu(Menu menu) {

    }

    @Override
    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        // Reports the create-report item as handled without acting on it; every other item returns
        // false so other menu providers can handle it.
        return menuItem.getItemId() == R.id.action_create_outage_report;
    }

    public void loadOutageSubscriptions() {

        // set loading flag
        setLoading(true);

        // Bails out only when the fragment is both not added and without a context, clearing the
        // loading flag it has just set.
        if (!isAdded() && getContext() == null) {

            setLoading(false);

            return;
        }

        // initialize recycler view properties
        outageServicesList.setLayoutManager(new LinearLayoutManager(requireContext()));

        // The layout manager is set before the use case runs, so a RecyclerView adapter set later
        // has one; results go to an OutageSubscriptionsCallback holding this fragment.
        GetOutageSubscriptionsListUseCase useCase = new GetOutageSubscriptionsListUseCase(requireActivity());

        useCase.execute(new OutageSubscriptionsCallback(this));
    }

    /**
     * Dismisses the dialog first, then navigates to the payments destination through the
     * activity's nav host. If no NavHostFragment is found, the dialog still closes and nothing
     * else happens.
     */
    public static void navigateToPayments(@NonNull OutageServiceListFragment serviceListFragment, @NonNull CustomAlertDialog dialog) {
        // close the dialog before leaving the screen
        dialog.dismiss();

        // Must run while attached to a MenuActivity. A detached fragment has a null host and
        // throws NullPointerException here, and any other host type throws ClassCastException.
        Fragment navHost = ((MenuActivity) serviceListFragment.parentActivityCallback).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);

        NavHostFragment navHostFragment;
        if (navHost instanceof NavHostFragment) {
            navHostFragment = (NavHostFragment) navHost;
        } else {
            navHostFragment = null;
        }

        NavController navController;
        if (navHostFragment != null) {
            navController = navHostFragment.getNavController();
        } else {
            navController = null;
        }

        if (navController != null) {
            navController.navigate(R.id.navigation_payments, null, null);
        }
    }

    /**
     * The spinner is switched off right after the load is started, not when it finishes, so it
     * does not track when the load completes.
     */
    public static void refreshSubscriptions(@NonNull OutageServiceListFragment serviceListFragment) {
        // load outage subscriptions
        serviceListFragment.loadOutageSubscriptions();

        // stop the swipe refresh indicator
        serviceListFragment.outageServicesListContainer.setRefreshing(false);
    }

    public static void setListTitle(@NonNull OutageServiceListFragment serviceListFragment, String listTitle) {
        serviceListFragment.listTitle = listTitle;
    }

    public static void setOwnServiceSectionTitle(@NonNull OutageServiceListFragment serviceListFragment, String ownServiceSectionTitle) {
        serviceListFragment.ownServiceSectionTitle = ownServiceSectionTitle;
    }

    public static void setThirdPartyServicesSectionTitle(@NonNull OutageServiceListFragment serviceListFragment, String thirdPartyServicesSectionTitle) {
        serviceListFragment.thirdPartyServicesSectionTitle = thirdPartyServicesSectionTitle;
    }

    /**
     * Prefers the fetched text; on a miss the whole default map is rebuilt and searched. A key
     * found in neither map, that is one outside the four defaults, returns null.
     */
    public static String resolveCmsText(@NonNull OutageServiceListFragment serviceListFragment, @NonNull String cmsKey, @NonNull Map<String, String> cmsTextMap) {

        // resolve cms text using the given map
        String cmsText = cmsTextMap.get(cmsKey);

        if (cmsText == null)  // the map was not loaded with all the cms text
            cmsText = serviceListFragment.buildCmsTextMap().get(cmsKey); // fetch cms text from device

        return cmsText;
    }

    /**
     * A null list is treated as empty. Example: one ACTIVE subscription and one with another
     * status give six items: HEADER, own SECTION_HEADER, SUBSCRIPTION, SUBSCRIPTION_SUSPENDED,
     * third-party SECTION_HEADER and EXTRA_ACTION. An empty list gives three, with no own-services
     * header.
     */
    public static void populateAdapterItems(@NonNull OutageServiceListFragment serviceListFragment, @Nullable List<Subscriptions> subscriptionsList) {

        // fragment's parent activity
        FragmentActivity context = serviceListFragment.getActivity();
        //  outage adapter item list
        List<GenericAdapterItem2> adapterItemsList = new ArrayList<>();
        // use an empty list when there are no subscriptions available
        subscriptionsList = (subscriptionsList == null ? Collections.emptyList() : subscriptionsList);
        // third party subscriptions list, currently always empty
        List<Subscriptions> otherServicesList = Collections.emptyList();
        // add header item
        adapterItemsList.add(new GenericAdapterItem2(AdapterItemType.HEADER_VIEW, (serviceListFragment.listTitle)));
        // instantiate formatter
        StringFormatter formatter = new StringFormatter(serviceListFragment.requireContext());
        // set the type of the format string that will be used
        formatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER);

        // Each Subscriptions object is changed in place: its logo id is set, its raw number is
        // kept, and the displayed number is replaced with the phone-number format.
        for (Subscriptions subscription : subscriptionsList) {
            // check if the own services section is present in the adapter item list
            if (adapterItemsList.isEmpty() ||
                    ((adapterItemsList.size() == 1) && (adapterItemsList.get(0).getItemType() == AdapterItemType.HEADER_VIEW)))
                adapterItemsList.add(new GenericAdapterItem2(AdapterItemType.SECTION_HEADER, (serviceListFragment.ownServiceSectionTitle)));

            // set subscription logo res id
            subscription.setDefaultImagesResourceId();
            // set subscription raw service number
            subscription.setRawServiceNumber(subscription.getServiceNumber());

            // format subscription service number/ phone number
            formatter.setUnFormattedString(subscription.getServiceNumber());

            // set formatted service number
            subscription.setServiceNumber(formatter.format());

            // check if subscription's status is different than ACTIVE or its suspension reason is PAYMENT_REQUIRED
            boolean isServiceSuspended = ((!PlanStatus.ACTIVE.equals(PlanStatus.getStatus(subscription.getStatus()))) || (subscription.getSuspensionReason().equals(Subscriptions.SuspensionReasonEnum.PAYMENT_REQUIRED)));

            if (!isServiceSuspended)
                adapterItemsList.add(new GenericAdapterItem2(AdapterItemType.SUBSCRIPTION, subscription));
            else  // subscription's status is different than ACTIVE or its suspension reason is PAYMENT_REQUIRED
                adapterItemsList.add(new GenericAdapterItem2(AdapterItemType.SUBSCRIPTION_SUSPENDED, subscription));
        }

        // The third-party section and its report-another-service action are added whether or not
        // any own subscriptions exist.
        adapterItemsList.add(new GenericAdapterItem2(AdapterItemType.SECTION_HEADER, (serviceListFragment.thirdPartyServicesSectionTitle)));
        adapterItemsList.add(new GenericAdapterItem2(AdapterItemType.EXTRA_ACTION, new IconTextItem(new GenericAdapterItem2(), R.drawable.ic_contact_strokes, R.string.report_another_service, true)));

        for (Subscriptions otherSubscription : otherServicesList) {
            // set subscription logo res id
            otherSubscription.setDefaultImagesResourceId();
            // set subscription raw service number
            otherSubscription.setRawServiceNumber(otherSubscription.getServiceNumber());

            // format subscription service number/ phone number
            formatter.setUnFormattedString(otherSubscription.getServiceNumber());

            // set formatted service number
            otherSubscription.setServiceNumber(formatter.format());

            adapterItemsList.add(new GenericAdapterItem2(AdapterItemType.SUBSCRIPTION, otherSubscription));
        }

        // set subscriptions adapter
        ServicesAdapter adapter = new ServicesAdapter(context, adapterItemsList, serviceListFragment.outageServicesList, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
        // Item selections go to a FragmentListener for this fragment, the same listener type used
        // for refresh and activity results.
        adapter.setItemSelectedCallback(new FragmentListener(serviceListFragment));
        serviceListFragment.outageServicesList.setAdapter(adapter);

    }

    /* The names the callbacks of this package call. */

    public static void populateOtpAdapterItems(@NonNull OutageServiceListFragment serviceListFragment, @Nullable List<Subscriptions> subscriptionsList) {
        // Delegates unchanged to populateAdapterItems, so both names build the same list.
        populateAdapterItems(serviceListFragment, subscriptionsList);
    }

    public static void navigateToPaymentsAfterDismiss(@NonNull OutageServiceListFragment serviceListFragment, @NonNull CustomAlertDialog dialog) {
        // Delegates unchanged to navigateToPayments, so the dialog is dismissed before navigating.
        navigateToPayments(serviceListFragment, dialog);
    }
}
