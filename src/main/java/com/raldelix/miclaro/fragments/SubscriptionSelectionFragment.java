/*
 * Shows the user's own mobile subscriptions in a swipe-to-refresh list and reports the one the
 * user picks to a registered listener. onCreateView builds the views, sets the cache key and
 * requests three CMS messages through a TaskLauncher with a UserDataCallback bound to this
 * fragment; applyMessages then fills in the header title and the empty-state image and text.
 * loadSubscriptionsOrFetch and loadSubscriptions either show the cached list or replace the shared
 * controller with a new GetUserSubscriptionsController whose ListLoadCallback leads to
 * showSubscriptions. Static helpers take the fragment as an argument and expose its private state
 * to those callbacks, so onAttach and onCreateView must have run first.
 */
package com.raldelix.miclaro.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.ServicesAdapter;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsController;
import com.raldelix.miclaro.asynctask.GetUserSubscriptionsTask;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.cachehandling.CacheConstants;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Allows the user to select one of their own mobile subscriptions.
 */
public class SubscriptionSelectionFragment extends BaseFragment {

    /**
     * Set through setOnSubscriptionSelectedListener and read by onItemSelected when a subscription
     * row is tapped.
     */
    private SubscriptionsListener mOnSubscriptionSelectedListener;
    /**
     * The host captured in onAttach; it is used to build controllers, the adapter and image
     * downloads, and is returned by the static accessors.
     */
    private Activity context;
    private View fragmentView;

    private SwipeRefreshLayout subscriptionsListContainer;
    private RecyclerView recyclerView;
    private ImageView emptyStageImageView;
    private TextView emptyStageMessageView;
    /**
     * Replaced each time a fetch begins, so onDetach, onItemSelected and loadSubscriptions always
     * see the latest request.
     */
    private GetUserSubscriptionsController getUserSubscriptionsTask;
    /**
     * Stays null unless the CMS title message is non-empty; showSubscriptions adds a header row
     * only when it has text.
     */
    private String mTitle;
    /**
     * Used to get the subscriptions either from cache or from the server side
     */
    private String cacheKey;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        this.context = (Activity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.subscription_selection_fragment_layout, container, false);

        subscriptionsListContainer = fragmentView.findViewById(R.id.subscriptions_list_container);
        AppUtils.configureSwipeRefresh(subscriptionsListContainer);

        recyclerView = fragmentView.findViewById(R.id.subscriptions_available);

        emptyStageImageView = fragmentView.findViewById(R.id.empty_stage_image_view);
        emptyStageMessageView = fragmentView.findViewById(R.id.empty_stage_message_view);

        //We don't want it to be null
        getUserSubscriptionsTask = new GetUserSubscriptionsController(null, null, false, false, null);

        //Get user's own mobiles
        cacheKey = CacheConstants.CacheKeys.KEY_OWN_MOBILE_SUBSCRIPTIONS.toString();

        // applyMessages reads these same three keys back out of the returned map.
        List<String> cmsMessageInformationList = new ArrayList<>();
        cmsMessageInformationList.add(CmsMessageInformation.SELECT_SERVICE_TO_RECEIVE_SMS.getValue());
        cmsMessageInformationList.add(CmsMessageInformation.MOBILE_SERVICE_UNAVAILABLE_IMAGE_URL.getValue());
        cmsMessageInformationList.add(CmsMessageInformation.OWN_MOBILE_SERVICE_UNAVAILABLE.getValue());

        new TaskLauncher(context, cmsMessageInformationList, new UserDataCallback(this), true);

        return fragmentView;
    }

    /**
     * Keys absent from the map come back as null. The title is kept only when non-empty, the image
     * is downloaded only for a non-null URL, and the message text is always set. The empty-stage
     * views must already exist, so this must run after onCreateView.
     */
    public static void applyMessages(SubscriptionSelectionFragment fragment, HashMap<String, String> messages) {
        final String selectServiceToReceiveSMS = messages.get(CmsMessageInformation.SELECT_SERVICE_TO_RECEIVE_SMS.getValue());
        final String ownMobileServiceUnavailable = messages.get(CmsMessageInformation.OWN_MOBILE_SERVICE_UNAVAILABLE.getValue());
        final String ownMobileServiceUnavailableImageUrl = messages.get(CmsMessageInformation.MOBILE_SERVICE_UNAVAILABLE_IMAGE_URL.getValue());

        if (!TextUtils.isEmpty(selectServiceToReceiveSMS)) {
            fragment.mTitle = String.valueOf(HtmlUtils.fromHtml(selectServiceToReceiveSMS));
        }

        if (ownMobileServiceUnavailableImageUrl != null) {
            Drawable placeHolder = ContextCompat.getDrawable(fragment.context, R.drawable.ic_mobile_service);
            SvgImageDownloadBuilder builder = new SvgImageDownloadBuilder(fragment.context);
            builder.setUri(Uri.parse(ownMobileServiceUnavailableImageUrl));
            builder.setImageView(fragment.emptyStageImageView);
            // Passing the fragment lifecycle ties the download to this fragment rather than to the
            // activity.
            builder.setLifecycle(fragment.getLifecycle());
            builder.setPlaceholderDrawable(placeHolder);
            builder.build().download();
        }

        fragment.emptyStageMessageView.setText(HtmlUtils.fromHtml(ownMobileServiceUnavailable));
    }

    /**
     * These static accessors let callbacks in other classes reach the fragment's private fields.
     */
    public static String getCacheKey(SubscriptionSelectionFragment fragment) {
        return fragment.cacheKey;
    }

    public static Activity getActivityContext(SubscriptionSelectionFragment fragment) {
        return fragment.context;
    }

    public static SwipeRefreshLayout getSubscriptionsListContainer(SubscriptionSelectionFragment fragment) {
        return fragment.subscriptionsListContainer;
    }

    /**
     * The placeholder controller made in onCreateView means this check has an object to query even
     * when no fetch was started.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        //Cancel any possible running tasks
        if (getUserSubscriptionsTask.isTaskRunning())
            getUserSubscriptionsTask.cancelTask();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removing the listener while paused means a swipe can only trigger a reload while the
        // fragment is resumed.
        subscriptionsListContainer.setOnRefreshListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A fresh listener is attached on every resume to pair with its removal in onPause.
        subscriptionsListContainer.setOnRefreshListener(new ListRefreshAndClickListener(this));
    }

    /**
     * Rebuilds the layout manager and adapter on each call. With a title and two subscriptions
     * there are three items; with a title and none there is one header item and the empty stage is
     * shown and animated.
     */
    public final void showSubscriptions(ArrayList<Subscriptions> subscriptions) {
        //Setup the recycler view
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        List<GenericAdapterItem2> items = new ArrayList<>();
        if (!TextUtils.isEmpty(mTitle)) {
            items.add(new GenericAdapterItem2(AdapterItemType.HEADER_VIEW, mTitle));
        }

        if (!subscriptions.isEmpty()) {
            fragmentView.findViewById(R.id.empty_stage_container).setVisibility(View.GONE);
            for (Subscriptions itemSubscriptions : subscriptions) {
                items.add(new GenericAdapterItem2(AdapterItemType.SUBSCRIPTION, itemSubscriptions));
            }
        } else {
            View emptyViewContainer = fragmentView.findViewById(R.id.empty_stage_container);
            emptyViewContainer.setVisibility(View.VISIBLE);
            // getContext returns null once detached, so the animation is skipped rather than cast
            // from null.
            if (getContext() != null) {
                ReboundAnimations.animateViews((Activity) getContext(), ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null, emptyViewContainer);
            }
        }

        ServicesAdapter servicesAdapter = new ServicesAdapter(context, items, recyclerView, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
        // The same listener class serves both item clicks here and swipe refreshes in onResume.
        servicesAdapter.setItemSelectedCallback(new ListRefreshAndClickListener(this));
        recyclerView.setAdapter(servicesAdapter);
    }

    /**
     * Sets the listener that will be notified when a subscription is selected
     *
     * @param listener The {@link SubscriptionsListener} instance that will be notified about the event
     */
    public final void setOnSubscriptionSelectedListener(SubscriptionsListener listener) {
        mOnSubscriptionSelectedListener = listener;
    }

    /**
     * Called when a subscription item has been selected. It will notify the {@link SubscriptionsListener}
     * instance registered through the {@link #setOnSubscriptionSelectedListener} method about the event
     */
    public static void onItemSelected(SubscriptionSelectionFragment fragment, GenericAdapterItem2 adapterItem) {
        //Cancel any possible running tasks
        if (fragment.getUserSubscriptionsTask.isTaskRunning())
            fragment.getUserSubscriptionsTask.cancelTask();
        // Header rows carry a String, so this check keeps them from reaching the listener.
        if (adapterItem.getItemValue() instanceof Subscriptions) {
            Subscriptions subscriptions = (Subscriptions) adapterItem.getItemValue();
            fragment.mOnSubscriptionSelectedListener.onSubscriptionsLoaded(subscriptions);
        }
    }

    /**
     * Starts a new request for the subscriptions unless one is already running or they are
     * cached, in which case the refresh indicator is hidden
     */
    public static void loadSubscriptions(SubscriptionSelectionFragment fragment) {
        // A fetch starts only when none is running and nothing is cached; in every other case the
        // spinner is simply hidden and the cached data is not re-read.
        if (!fragment.getUserSubscriptionsTask.isTaskRunning() && !CacheFacade.isCached(fragment.cacheKey)) {
            ListLoadCallback callback = new ListLoadCallback(fragment);
            fragment.getUserSubscriptionsTask = new GetUserSubscriptionsController(fragment.context, GetUserSubscriptionsTask.UserSubscriptionsFilter.MOBILE, true, true, callback);
        } else {
            fragment.hideRefreshing();
        }
    }

    /**
     * Initially load the subscriptions through a cache request and if and only if they are not cached
     * then finally connect to the server
     */
    public static void loadSubscriptionsOrFetch(SubscriptionSelectionFragment fragment) {
        // A null or empty cached string leads to a network fetch; otherwise the cached JSON is
        // parsed and shown without checking for a running task.
        String cached = CacheFacade.getCached(fragment.cacheKey);
        if (TextUtils.isEmpty(cached)) {
            ListLoadCallback callback = new ListLoadCallback(fragment);
            fragment.getUserSubscriptionsTask = new GetUserSubscriptionsController(fragment.context, GetUserSubscriptionsTask.UserSubscriptionsFilter.MOBILE, true, true, callback);
        } else {
            ArrayList<Subscriptions> subscriptions = Subscriptions.fromJson(fragment.context, cached);
            fragment.showSubscriptions(subscriptions);
        }
    }

    /**
     * Hides the loading indicator that is used when a new request through the
     * {@link com.raldelix.miclaro.asynctask.GetUserSubscriptionsTask} is activated
     */
    public final void hideRefreshing() {
        // Called from loadSubscriptions when no new request is made, so the swipe spinner does not
        // keep spinning.
        subscriptionsListContainer.setRefreshing(false);
    }

    /** The host activity, as the task callbacks of this package need it for dialogs. */
    public static Activity getHostActivity(SubscriptionSelectionFragment fragment) {
        // Returns the same field as getActivityContext.
        return fragment.context;
    }
}
