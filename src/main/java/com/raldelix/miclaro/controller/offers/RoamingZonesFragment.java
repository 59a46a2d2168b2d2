package com.raldelix.miclaro.controller.offers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.RoamingZonesAdapter;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.NetworkRequestRunnable;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.offers.RoamingZonesTaskLauncher;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.controller.PostpaidRoamingManagementActivity;
import com.raldelix.miclaro.controller.ServiceAgreementDetailsActivity;
import com.raldelix.miclaro.customviews.CustomFilterComponentEditText;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.offers.Offer;
import com.raldelix.miclaro.entities.offers.OffersMenuOption;
import com.raldelix.miclaro.entities.offers.OffersRoamingZones;
import com.raldelix.miclaro.entities.offers.RoamingOffersMenuOption;
import com.raldelix.miclaro.entities.roamingzone.RoamingZoneItemListener;
import com.raldelix.miclaro.entities.roamingzone.SockRoamingZones;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.raldelix.miclaro.utilities.StringCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.ViewAnimations;

/**
 * Displays the roaming zones, or the roaming offers of a category, together with a filter
 * component.
 */
public class RoamingZonesFragment extends BaseFragment implements RoamingZoneItemListener {
    /**
     * The container that holds the list of the roaming zones or offers.
     */
    private RecyclerView roamingZonesRecyclerView;

    /**
     * The category of the offers that is related to the offers that will be
     * displayed in this screen.
     */
    private OffersMenuOption offerCategory;

    /**
     * The host activity that contains this fragment.
     */
    private AppCompatActivity context;

    /**
     * The adapter that is responsible for displaying a rendered representation
     * based on the data collection that is provided.
     */
    private RoamingZonesAdapter adapter;

    /**
     * Whether the content was already displayed, so the entrance animation
     * is not repeated.
     */
    private boolean contentAnimated;

    /**
     * The key used to identify the cached entry that holds information about
     * the available roaming zones.
     */
    private String roamingZonesCacheKey;

    /**
     * Holds a reference to a container view that incorporates data related to
     * a header and the filtering component itself.
     */
    private View headerContainer, filterComponentContainer;

    /**
     * Contains the relevant legend data.
     */
    private TextView headerLegend;

    /**
     * The contract that helps this fragment to communicate and interact with the host activity.
     */
    private OffersMenuListener offersMenuFragmentsContract;

    /**
     * We declare a contract that will be consumed when communication with the host activity is needed.
     */
    private StringCallback changeTitleTextContract;

    /**
     * Displays an alternative user interface in the case that there is no data to be displayed to
     * the user.
     */
    private View emptyView;

    /**
     * Holds a reference to the list of zones/countries.
     */
    private List<SockRoamingZones> zones;

    /**
     * Returns to the previous screen of the host activity.
     */
    public static void navigateBack(RoamingZonesFragment fragment) {
        // Uses the activity captured in onAttach, so it only works while the fragment is attached.
        fragment.context.onBackPressed();
    }

    /**
     * Filters the displayed list with the given text.
     */
    public static void filterList(RoamingZonesFragment fragment, String query) {
        // The adapter stays null until a list has been bound, so a query typed before that is
        // ignored.
        final RoamingZonesAdapter adapter = fragment.adapter;
        if (adapter != null) {
            adapter.getFilter().filter(query);
        }
    }

    /**
     * offersMenuFragmentsContract is assigned only outside the roaming countries flow, so this is
     * meant for the offers flow only.
     */
    public static void openRoamingOffersMenuOption(RoamingZonesFragment fragment, RoamingOffersMenuOption option) {
        fragment.offersMenuFragmentsContract.onOffersMenuOptionChosen(option);
    }

    /**
     * Shows the empty view when the given results are empty, hides it otherwise.
     */
    public static void updateEmptyView(RoamingZonesFragment fragment, List results) {
        // An empty result animates the empty view in, and any other result hides it at once. The
        // results list must not be null.
        if (results.size() == 0) {
            ViewAnimations.showView(fragment.context, fragment.emptyView);
            return;
        }
        fragment.emptyView.setVisibility(View.GONE);
    }

    /**
     * Shows the empty view when the given results are empty, hides it otherwise.
     */
    public static void updateEmptyViewAfterFiltering(RoamingZonesFragment fragment, List results) {
        // Same rule as updateEmptyView, applied to the results of a filter pass.
        if (results.size() == 0) {
            ViewAnimations.showView(fragment.context, fragment.emptyView);
            return;
        }
        fragment.emptyView.setVisibility(View.GONE);
    }

    /**
     * Returns the activity captured in onAttach.
     */
    public static AppCompatActivity getHostActivity(RoamingZonesFragment fragment) {
        return fragment.context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.roaming_zones_fragment_layout, container, false);
    }


    /**
     * Initializes the views and loads either the roaming zones/countries or the roaming offers
     * of the provided category.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // we initialize the custom text field used for filtering purposes
        final CustomFilterComponentEditText filterEditText = view.findViewById(R.id.filter_text_view);
        // The hint depends on the flow, which is read from the arguments.
        filterEditText.setHint(isRoamingCountriesFlow()
                ? R.string.search_country : R.string.roaming_zones_filter_hint);
        filterEditText.setFilterComponentListener(new RoamingZonesSelectionListener(this, 0));

        // initialize layout related variables utilities and retrieve the arguments
        roamingZonesRecyclerView = view.findViewById(R.id.roaming_zone_list);
        filterComponentContainer = view.findViewById(R.id.filter_component_container);
        emptyView = view.findViewById(R.id.empty_view_container);
        headerContainer = view.findViewById(R.id.header_container);
        // The legend is looked up inside the header container, not the whole fragment view.
        headerLegend = headerContainer.findViewById(R.id.text);
        // Without arguments, offerCategory and zones stay null. The offers flow needs
        // offerCategory further down, both for the toolbar title and for the menu rows.
        if (getArguments() != null) {
            offerCategory = getArguments().getParcelable
                    (ActivityConstants.Extras.OFFER_CATEGORY.toString());
            zones = (List<SockRoamingZones>) getArguments()
                    .getSerializable(ActivityConstants.Extras.
                            SOCK_ROAMING_ZONES_LIST.toString());
        }

        // initialize variables
        roamingZonesCacheKey = String.format(CacheKeys.KEY_ROAMING_ZONES_FOR_SUBSCRIPTION, getSubscriptionId());

        // we apply some dynamic customizations
        if (isRoamingCountriesFlow()) {
            // Each flow uses the contract that onAttach assigned for it. The other contract is
            // null here.
            changeTitleTextContract.onText(getString(R.string.roaming));
        } else {
            offersMenuFragmentsContract
                    .setToolbarTitle(offerCategory.getText());
        }

        // if the provided entities holds some information we load it directly
        if (isRoamingCountriesFlow()) {
            // we make sure the data object that holds the information is properly initialized
            if (zones == null) {
                // there was an error obtaining the data for the given row selected
                AppUtils.showDialogWithListener(context, R.string.empty_field, getString(R.string.error_processing_request),
                        R.string.accept, new RoamingZonesSelectionListener(this, 3));
            } else if (zones.size() > 0) {
                // pre-generate some information helpful for the adapter and provide rendering
                for (final SockRoamingZones zone : zones) {
                    // The formatted countries text is generated for every zone before the adapter
                    // receives the rows.
                    zone.generateFormattedCountriesText();
                }
                // setHeaderLegend must run first. showHeaderAndFilter shows the header only when
                // the tag set there reads true.
                setHeaderLegend();
                showHeaderAndFilter();
                // The adapter receives a copy, so the list it holds is not the one stored in
                // zones.
                final ArrayList<SockRoamingZones> rowsList =
                        new ArrayList<>(zones);
                roamingZonesRecyclerView.setLayoutManager(new LinearLayoutManager(roamingZonesRecyclerView.getContext()));
                // In this flow the rows are zones, and selection comes back through
                // onRoamingZoneSelected. The entrance animation runs only on the first binding.
                // When zones is empty nothing is bound and the adapter stays null.
                adapter = new RoamingZonesAdapter(context,
                        rowsList, null,
                        this, roamingZonesRecyclerView,
                        !contentAnimated);
                adapter.setFilterResultsCallback(
                        new RoamingZonesSelectionListener(this, 4));
                roamingZonesRecyclerView.setAdapter(adapter);
                // after finishing with the very first initialization of all the user interface
                // components we mark the fact that the layout was already displayed.
                contentAnimated = true;
            }
        } else {
            // here is where we prepare the actions that will be executed in order to obtain the roaming
            // zones for this so that we can later associate them with the offers assigned to a given subscription
            final String cachedZones = CacheFacade.getCached(roamingZonesCacheKey);
            // This branch only runs outside the countries flow, so the outcome rests on whether
            // the cache holds a non-empty entry.
            if (!isRoamingCountriesFlow()
                    && !TextUtils.isEmpty(cachedZones)) {
                // Cached JSON is parsed back. Passing true skips regenerating the formatted text
                // and rewriting the cache.
                populateRoamingZones(androidx.navigation.o_2.fromJson(OffersRoamingZones.class, cachedZones), true);
            } else {
                // we should request that information if there is still no cached entry
                if (checkInternetConnection()) {
                    // we create a loading dialog and perform the call
                    final LoadingDialog loadingDialog =
                            new LoadingDialog(context, R.string.please_wait, R.string.processing_request);
                    // Without a connection, no request is made and no dialog is shown, so the list
                    // is left unbound.
                    loadingDialog.showDialog();
                    final RoamingZonesResultListener taskCallback =
                            new RoamingZonesResultListener(this, loadingDialog);
                    new RoamingZonesTaskLauncher(context, taskCallback).loadRoamingZones(getSubscriptionId());
                }
            }
        }

        // in the roaming countries flow an additional request is executed in the background
        if (isRoamingCountriesFlow()) {
            // requireContext throws if the fragment is not attached at this point.
            final RoamingZonesQueryListener queryListener = new RoamingZonesQueryListener(this);
            final Context appContext = requireContext();
            final String subscriptionId = String.valueOf(getSubscriptionId());
            // The handler is bound to the main looper so the background task can deliver its
            // result on the UI thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            final String contextKey = androidx.navigation.o_2.getUserId(appContext);
            AsyncTaskExecutionHelper.getThreadPoolExecutor()
                    .execute(new NetworkRequestRunnable(appContext, contextKey, subscriptionId, handler, queryListener, 6));
        }
    }

    /**
     * It is responsible for performing animations over the header and filter view and separate
     * the concerns from other methods. This method displays both the header and filter views.
     */
    public final void showHeaderAndFilter() {
        // The header appears only once setHeaderLegend has tagged it with true. The filter is
        // shown either way.
        if (headerContainer.getTag() != null && Boolean.parseBoolean(headerContainer.getTag().toString())) {
            headerContainer.setVisibility(View.VISIBLE);
        }

        // the filter view is always displayed
        filterComponentContainer.setVisibility(View.VISIBLE);
        // Later calls, for example after the view is recreated, show the views without animating
        // them.
        if (!contentAnimated) {
            ReboundAnimations.animateViews(context,
                    ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null,
                    headerContainer, filterComponentContainer);
        }
    }

    /**
     * The tag is set before any text is chosen. When the category has no legend, the header still
     * shows with whatever text it already had.
     */
    public final void setHeaderLegend() {
        headerContainer.setTag(true);
        if (isRoamingCountriesFlow()) {
            headerLegend.setText(R.string.roaming_countries_zones_disclaimer);
        } else {
            if (offerCategory != null &&
                    !TextUtils.isEmpty(offerCategory.getLegend()) && !isRoamingCountriesFlow()) {
                headerLegend.setText(HtmlUtils.fromHtml(offerCategory.getLegend()));
            }
        }
    }


    @Override
    public final void onRoamingZoneSelected(SockRoamingZones roamingZone) {
        // Opens the countries of the selected zone in a new fragment. Its arguments carry the
        // zone's countries and set the roaming countries flow flag. The transaction is recorded
        // under a named back stack entry.
        final RoamingZoneCountriesFragment fragment = new RoamingZoneCountriesFragment();

        // we attach a bundle with the required information
        final Bundle args = new Bundle();
        args.putParcelableArrayList
                (ActivityConstants.Extras.OFFER_ROAMING_ZONE_COUNTRIES.toString(),
                        roamingZone.getCountries());
        args.putBoolean(ActivityConstants.Extras.IS_ROAMING_COUNTRIES_FLOW.toString(),
                true);
        fragment.setArguments(args);
        final FragmentManager fragmentManager = context.getSupportFragmentManager();
        final androidx.fragment.app.FragmentTransaction transaction =
                fragmentManager.beginTransaction();
        transaction.addToBackStack(context.getString(R.string.roaming_zones_back_stack));
        transaction.add(R.id.fragment_container, fragment, null);
        transaction.commit();
    }

    /**
     * Fetches the id of the provided subscription that was obtained from the launcher activity.
     */
    public final int getSubscriptionId() {
        // Returns 0 when there are no arguments or no subscription. Integer.parseInt throws when
        // the service id is not a plain integer.
        if (getArguments() != null) {
            final Subscriptions subscription = (Subscriptions)
                    getArguments().getSerializable(ActivityConstants.Extras.SERVICE.toString());
            if (subscription != null) {
                return Integer.parseInt(subscription.getServiceId());
            }
        }
        return 0;
    }

    /**
     * <p>
     *     Populates the list of the roaming zones the provided offers within a category covers.
     * </p>
     *
     * @param roamingZones The container that holds the information about
     *                     the roaming zones.
     * @param fromCache    Whether the roaming zones were read from the cache.
     */
    public final void populateRoamingZones(final OffersRoamingZones roamingZones, boolean fromCache) {
        // first we index the roaming zones that came from the PCRF by their id
        final Map<Integer, OffersRoamingZones.OffersRoamingZone> roamingZoneMap =
                new HashMap<>();
        // Zones are indexed by ppg id, so a duplicate id keeps the last zone. For fresh data the
        // text is generated before the object is serialized into the cache below.
        for (final OffersRoamingZones.OffersRoamingZone roamingZone :
                roamingZones.getPcrfRoamingZones()) {
            if (!fromCache) {
                roamingZone.generateFormattedCountriesText();
            }

            // we will be holding the roaming zones in memory for a later use
            roamingZoneMap.put(roamingZone.getPpgId(), roamingZone);
        }
        // Only a fresh, non-empty response is cached. An empty one is requested again on the next
        // visit.
        if (roamingZones.getPcrfRoamingZones().size() > 0 && !fromCache) {
            CacheFacade.putCachedWithDefaultExpiration(roamingZonesCacheKey, new Gson().toJson(roamingZones));
        }

        setHeaderLegend();
        showHeaderAndFilter();
        final ArrayList<RoamingOffersMenuOption> menuOptions = new ArrayList<>();
        // offerCategory must be set here. Each submenu becomes one row, and its zone is looked up
        // from the first offer only. A submenu without offers, or with an unknown zone id, gets no
        // zone.
        for (final OffersMenuOption offersMenuOption : offerCategory.getSubMenus()) {
            final RoamingOffersMenuOption roamingOffersMenuOption =
                    new RoamingOffersMenuOption(offersMenuOption);
            if (roamingOffersMenuOption.getOffers().size() > 0) {
                roamingOffersMenuOption.setRoamingZone
                        (roamingZoneMap.get(roamingOffersMenuOption.getOffers().get(0).getRoamingZoneId()));
            }
            menuOptions.add(roamingOffersMenuOption);
        }
        roamingZonesRecyclerView.setLayoutManager(new LinearLayoutManager(roamingZonesRecyclerView.getContext()));
        final RoamingZonesSelectionListener roamingZoneListener =
                new RoamingZonesSelectionListener(this, 1);
        // In this flow the rows are menu options, selection goes to roamingZoneListener, and the
        // zone listener is null.
        adapter = new RoamingZonesAdapter(context,
                menuOptions, roamingZoneListener, null,
                roamingZonesRecyclerView,
                !contentAnimated);
        adapter.setFilterResultsCallback
                (new RoamingZonesSelectionListener(this, 2));
        roamingZonesRecyclerView.setAdapter(adapter);
        // after finishing with the very first initialization of all the user interface
        // components we mark the fact that the layout was already displayed.
        contentAnimated = true;
    }

    /**
     * Returns false when there are no arguments, so the flag must be set before the fragment
     * attaches.
     */
    public final boolean isRoamingCountriesFlow() {
        return getArguments() != null &&
                getArguments()
                        .getBoolean(ActivityConstants.Extras.IS_ROAMING_COUNTRIES_FLOW.toString());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity. It must also implement StringCallback in the
        // countries flow, or OffersMenuListener otherwise. If not, these casts throw at attach
        // time.
        this.context = (AppCompatActivity) context;
        if (isRoamingCountriesFlow()) {
            changeTitleTextContract = (StringCallback) context;
        } else {
            offersMenuFragmentsContract = (OffersMenuListener) context;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        context = (AppCompatActivity) activity;
        if (isRoamingCountriesFlow()) {
            changeTitleTextContract = (StringCallback) context;
        } else {
            offersMenuFragmentsContract = (OffersMenuListener) context;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Restores the host title on leaving. Hosts other than these two keep whatever title they
        // have.
        if (getActivity() instanceof ServiceAgreementDetailsActivity) {
            changeTitleTextContract
                    .onText
                            (getString
                                    (R.string.plan_detail));
        } else if (getActivity() instanceof PostpaidRoamingManagementActivity) {
            changeTitleTextContract
                    .onText
                            (getString
                                    (R.string.roaming));
        }
    }
}
