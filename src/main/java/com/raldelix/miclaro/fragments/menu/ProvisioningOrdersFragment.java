/*
 * Shows the user's provisioning orders in a swipe-to-refresh list, grouped into an "in process"
 * section and a "completed" section. The view first uses the cached API response when there is
 * one; otherwise it builds a ProvisioningOrdersLoader whose callback feeds data back through the
 * static helpers here. Lite users get no automatic load, and a pull-to-refresh starts the lite
 * login flow for them instead. An empty result clears the cache entry and requests CMS text and an
 * icon for an empty-state view. Tapping an order cancels any load in progress, sends a log request
 * with the order's number and digits-only service number, and opens the order-details activity.
 */
package com.raldelix.miclaro.fragments.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.AnalyticsLogger;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.ServicesAdapter;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;
import com.raldelix.miclaro.analytics.AnalyticsManager;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.NetworkRequestRunnable;
import com.raldelix.miclaro.asynctask.ProvisioningOrdersLoader;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.controller.ProvisioningOrderDetailsActivity;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.entities.balance.planes.PlanType;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.provisioningorders.ProvisioningOrder;
import com.raldelix.miclaro.entities.provisioningorders.ProvisioningOrderSubscriptionWrapper;
import com.raldelix.miclaro.entities.provisioningorders.ProvisioningOrders;
import com.raldelix.miclaro.entities.provisioningorders.SubscribedProvisioningOrder;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.ui.utils.SecuredDeviceHelper;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.raldelix.miclaro.utilities.LiteLoginFlowHelper;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProvisioningOrdersFragment extends BaseFragment
{
	/**
	 * Set in both onAttach overloads, and used as the Context for the loader, dialogs, formatting
	 * and navigation.
	 */
	private Activity context;

	private SwipeRefreshLayout provisioningOrdersListContainer;
	private RecyclerView provisioningOrdersList;
	private View emptyView;

	/**
	 * Replaced with a new loader on each load. It starts as a default-constructed loader, so the
	 * cancel in onDetach and the isRunning() check in loadProvisioningOrders have an object even
	 * when no request was made.
	 */
	private ProvisioningOrdersLoader getProvisioningOrdersTask;

	/**
	 * Read once from the fragment arguments in onCreateView; it is false when there are no
	 * arguments.
	 */
	private boolean isLiteUser;

	@Override
	public final void onAttach(Activity activity)
	{
		super.onAttach(activity);
		this.context = activity;
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		this.context = (Activity) context;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.provisioning_orders_fragment_layout, container, false);

		// Gives the task field a value before any branch below runs. A lite user or a cache hit
		// keeps this default instance.
		getProvisioningOrdersTask = new ProvisioningOrdersLoader();

		provisioningOrdersListContainer = view.findViewById(R.id.provisioning_orders_list_container);
		AppUtils.setSwipeRefreshColors(provisioningOrdersListContainer);
		provisioningOrdersList = view.findViewById(R.id.provisioning_orders_list);
		emptyView = view.findViewById(R.id.empty_view);

		isLiteUser = getArguments() != null && getArguments().getBoolean(ActivityConstants.Extras.IS_LITE_USER.toString());

		if (!isLiteUser)
		{
			String cachedProvisioningOrders = CacheFacade.getCached(CacheKeys.KEY_PROVISIONING_ORDERS);

			if (TextUtils.isEmpty(cachedProvisioningOrders))
			{
				// Posted to the container rather than called directly, so it runs from the view's
				// message queue after the current layout pass.
				provisioningOrdersListContainer.post(new ProvisioningRunnable(this, 0));

				ProvisioningOrdersCallback provisioningOrdersCallback = new ProvisioningOrdersCallback(this);
				getProvisioningOrdersTask = new ProvisioningOrdersLoader(context, provisioningOrdersCallback);
			}
			else showProvisioningOrders(cachedProvisioningOrders);
		}
		AnalyticsLogger.logEvent2(context, AnalyticsManager.AnalyticsTool.ALL, getString(R.string.query_provisioning_orders_event_name), null);

		return view;
	}

	@Override
	public final void onDetach()
	{
		super.onDetach();
		if (getProvisioningOrdersTask != null)
			getProvisioningOrdersTask.cancel();
	}

	@Override
	public final void onPause()
	{
		super.onPause();
		// The refresh listener is attached only between onResume and onPause, so a swipe gesture
		// does nothing while the fragment is paused.
		provisioningOrdersListContainer.setOnRefreshListener(null);
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		provisioningOrdersListContainer.setOnRefreshListener(new SubscriptionsFragmentCallbacks(this, 0));
	}

	/**
	 * Builds the adapter list from a provisioning-orders API response string, either the cached
	 * copy or a fresh one. Each order becomes one wrapper placed in the completed or in-process
	 * group by isClosed(); orders under a subscription get that subscription's service data, while
	 * pending orders do not.
	 */
	public final void showProvisioningOrders(String provisioningOrdersApiResponse)
	{
		ProvisioningOrders provisioningOrders = androidx.navigation.o_2.fromJson(ProvisioningOrders.class, provisioningOrdersApiResponse);

		List<ProvisioningOrderSubscriptionWrapper> inProcessOrders = new ArrayList<>();
		List<ProvisioningOrderSubscriptionWrapper> completedOrders = new ArrayList<>();

		List<SubscribedProvisioningOrder> subscribedProvisioningOrders = provisioningOrders.getSubscribedProvisioningOrders();
		if (subscribedProvisioningOrders != null && !subscribedProvisioningOrders.isEmpty())
		{
			StringFormatter formatter = new StringFormatter(context);
			formatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER);

			// Orders are flattened, one wrapper per order, so a subscription with three orders
			// produces three rows that share the same service number and categories.
			for (SubscribedProvisioningOrder subscribedProvisioningOrder : subscribedProvisioningOrders)
				for (ProvisioningOrder provisioningOrder : subscribedProvisioningOrder.getOrders())
				{
					ProvisioningOrderSubscriptionWrapper provisioningOrderSubscriptionWrapper = new ProvisioningOrderSubscriptionWrapper();
					provisioningOrderSubscriptionWrapper.setServiceNumber(subscribedProvisioningOrder.getServiceNumber());
					provisioningOrderSubscriptionWrapper.setServiceCategories(subscribedProvisioningOrder.getServiceCategories());

					provisioningOrderSubscriptionWrapper.setOrder(provisioningOrder);

					if (!TextUtils.isEmpty(provisioningOrderSubscriptionWrapper.getServiceNumber()))
						provisioningOrderSubscriptionWrapper.setServiceNumber(formatter.setUnFormattedString(provisioningOrderSubscriptionWrapper.getServiceNumber()).format());

					// Takes the plan type from the first service category only, which requires
					// each subscription to have at least one category.
					provisioningOrderSubscriptionWrapper.setPlanType(PlanType.getPlanTypeFromDescription(provisioningOrderSubscriptionWrapper.getServiceCategories().get(0)));
					provisioningOrderSubscriptionWrapper.setDefaultImagesResourceId();
					provisioningOrderSubscriptionWrapper.setHasPicture(Subscriptions.hasPicture(context, provisioningOrderSubscriptionWrapper));
					provisioningOrderSubscriptionWrapper.setServiceNickname(Subscriptions.getNickname(context, provisioningOrderSubscriptionWrapper));

					if (provisioningOrder.isClosed())
						completedOrders.add(provisioningOrderSubscriptionWrapper);
					else inProcessOrders.add(provisioningOrderSubscriptionWrapper);
				}
		}

		List<ProvisioningOrder> pendingProvisioningOrders = provisioningOrders.getPendingProvisioningOrders();

		if (pendingProvisioningOrders != null)
			for (ProvisioningOrder pendingProvisioningOrder : pendingProvisioningOrders)
			{
				ProvisioningOrderSubscriptionWrapper pendingProvisioningOrderSubscriptionWrapper = new ProvisioningOrderSubscriptionWrapper();

				pendingProvisioningOrderSubscriptionWrapper.setOrder(pendingProvisioningOrder);
				// Pending orders carry no service number or categories, so they get the landline
				// image instead of a plan-based image.
				pendingProvisioningOrderSubscriptionWrapper.overrideDefaultSmallImageWithLandlineImage();

				if (pendingProvisioningOrder.isClosed())
					completedOrders.add(pendingProvisioningOrderSubscriptionWrapper);
				else inProcessOrders.add(pendingProvisioningOrderSubscriptionWrapper);
			}

		List<GenericAdapterItem2> servicesList = new ArrayList<>();

		// Each group adds a header only when it has entries, and in-process rows come first. For
		// example, two open orders and one closed order give five items: header, two rows, header,
		// one row.
		if (!inProcessOrders.isEmpty())
		{
			GenericAdapterItem2 inProcessOrdersHeaderAdapterItem = new GenericAdapterItem2(AdapterItemType.HEADER_VIEW, R.string.in_process);
			servicesList.add(inProcessOrdersHeaderAdapterItem);

			for (ProvisioningOrderSubscriptionWrapper inProcessOrder : inProcessOrders)
				servicesList.add(new GenericAdapterItem2(AdapterItemType.SUBSCRIPTION, inProcessOrder));
		}

		if (!completedOrders.isEmpty())
		{
			GenericAdapterItem2 completedOrdersHeaderAdapterItem = new GenericAdapterItem2(AdapterItemType.HEADER_VIEW, R.string.completed);
			servicesList.add(completedOrdersHeaderAdapterItem);

			for (ProvisioningOrderSubscriptionWrapper completedOrder : completedOrders)
				servicesList.add(new GenericAdapterItem2(AdapterItemType.SUBSCRIPTION, completedOrder));
		}

		if (servicesList.size() > 0)
		{
			emptyView.setVisibility(View.GONE);

			provisioningOrdersList.setLayoutManager(new LinearLayoutManager(provisioningOrdersList.getContext()));
			ServicesAdapter servicesAdapter = new ServicesAdapter(context, servicesList, provisioningOrdersList, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
			servicesAdapter.setItemSelectedCallback(new SubscriptionsFragmentCallbacks(this, 1));

			provisioningOrdersList.setAdapter(servicesAdapter);
		}
		else
		{
			// The cache entry is removed so that loadProvisioningOrders is not blocked by
			// isCached() on the next refresh.
			CacheFacade.removeCached(CacheKeys.KEY_PROVISIONING_ORDERS);

			// Asks for the two CMS entries that showEmptyState later reads by the same keys.
			List<String> coreEntriesToRequest = new ArrayList<>();
			coreEntriesToRequest.add(CmsMessageInformation.REQUEST_EMPTY_STAGE_ICON.getValue());
			coreEntriesToRequest.add(CmsMessageInformation.EMPTY_STAGE_ORDERS_TEXT.getValue());

			ProvisioningCmsCallback provisioningCmsCallback = new ProvisioningCmsCallback(this);
			new TaskLauncher(context, coreEntriesToRequest, provisioningCmsCallback, true);
		}
	}

	public final void postHideRefreshIndicator()
	{
		provisioningOrdersListContainer.post(new ProvisioningRunnable(this, 1));
	}

	/**
	 * Static helpers take the fragment as a parameter so that the separate callback classes can
	 * reach its private views and fields.
	 */
	public static void hideRefreshIndicator(ProvisioningOrdersFragment context)
	{
		context.provisioningOrdersListContainer.setRefreshing(false);
	}

	public static void showRefreshIndicator(ProvisioningOrdersFragment context)
	{
		context.provisioningOrdersListContainer.setRefreshing(true);
	}

	public static void handleBackNavigation(ProvisioningOrdersFragment context)
	{
		context.context.onBackPressed();
	}

	/**
	 * A load starts only when no loader is running and nothing is cached. In every other case the
	 * refresh indicator is hidden so that the swipe gesture does not leave it spinning.
	 */
	public static void loadProvisioningOrders(ProvisioningOrdersFragment context)
	{
		// The loader is dereferenced here with no null check, which relies on onCreateView having
		// set it first.
		if (!context.getProvisioningOrdersTask.isRunning() && !CacheFacade.isCached(CacheKeys.KEY_PROVISIONING_ORDERS))
			if (context.isLiteUser)
			{
				// Lite users never fetch orders here; the indicator is cleared before the lite
				// login flow is launched.
				context.postHideRefreshIndicator();
				LiteLoginFlowHelper.Companion.startLiteLoginCoroutine(context.context);
			}
			else
			{
				context.provisioningOrdersListContainer.post(new ProvisioningRunnable(context, 0));

				ProvisioningOrdersCallback provisioningOrdersCallback = new ProvisioningOrdersCallback(context);
				context.getProvisioningOrdersTask = new ProvisioningOrdersLoader(context.context, provisioningOrdersCallback);
				SecuredDeviceHelper.INSTANCE.checkSecuredDevice(context.requireContext(), context.getParentFragmentManager());
			}
		else context.postHideRefreshIndicator();
	}

	public static void openOrderDetails(ProvisioningOrdersFragment context, GenericAdapterItem2 adapterItem)
	{
		ProvisioningOrderSubscriptionWrapper orderSubscriptionWrapper = (ProvisioningOrderSubscriptionWrapper) adapterItem.getItemValueAsType2();

		// Any load in progress is cancelled before leaving the screen for the details activity.
		if (context.getProvisioningOrdersTask != null)
			context.getProvisioningOrdersTask.cancel();

		String orderMsisdn = "";
		String orderNumber = "";

		// Pending-order wrappers have no service number, so for them orderMsisdn stays empty. The
		// regex removes parentheses, whitespace and hyphens that the phone-number formatter added,
		// so "(123) 456-7890" becomes "1234567890".
		if (orderSubscriptionWrapper != null && orderSubscriptionWrapper.getServiceNumber() != null)
			orderMsisdn = orderSubscriptionWrapper.getServiceNumber().replaceAll("[()\\s-]+", "");

		if (orderSubscriptionWrapper != null)
			orderNumber = orderSubscriptionWrapper.getOrder().getNumber();

		JSONObject parameters = new JSONObject();
		try
		{
			parameters.put("orderMsisdn", orderMsisdn);
			parameters.put("orderNum", orderNumber);
		}
		catch (JSONException exception)
		{
			exception.printStackTrace();
		}

		ProvisioningLogCallback callback = new ProvisioningLogCallback(context, parameters);
		androidx.fragment.app.FragmentActivity activity = context.requireActivity();
		String requestBody = parameters.toString();
		// A Handler bound to the main looper goes to the runnable along with the callback, while
		// the request itself runs on the shared thread pool.
		Handler handler = new Handler(Looper.getMainLooper());
		String userId = UserData.getInstance(activity).getCustomer().getUserId();
		AsyncTaskExecutionHelper.getThreadPoolExecutor().execute(new NetworkRequestRunnable(activity, userId, requestBody, handler, callback, 1));

		// The details activity opens right away and does not wait for the log request to finish.
		Intent intent = new Intent(context.context, ProvisioningOrderDetailsActivity.class);
		intent.putExtra("PROVISIONING_ORDER_DETAILS", orderSubscriptionWrapper);

		context.startActivity(intent);
		context.context.overridePendingTransition(R.anim.activity_transition_from_bottom, R.anim.activity_transition_stay_visible);
	}

	public static void goBack(ProvisioningOrdersFragment context)
	{
		context.context.onBackPressed();
	}

	public static void handleLoadError(ProvisioningOrdersFragment context, ApiResponse errorResponse)
	{
		// The indicator is hidden on every error path, before any dialog is chosen.
		context.postHideRefreshIndicator();

		// A 403 shows only the invalid-token dialog; the error is neither formatted nor reported.
		if (errorResponse.getResponseCode() == 403)
			SessionInvalidator.showInvalidTokenDialog(context.context);
		else if (errorResponse.getMessageError() != null)
		{
			AppUtils.showInfoDialog(
					context.context,
					R.string.empty_title,
					AppUtils.formatErrorMessage(errorResponse.getMessageError().getCode(), errorResponse.getMessageError().getMessage()),
					R.string.accept,
					new SubscriptionsFragmentCallbacks(context, 2)
			);

			// This tag is passed to the error report together with the server error code.
			String tag = AppUtils.buildLogTag(ProvisioningOrdersFragment.class, "handleErrorRequestingProvisioningOrders()", "Result");
			androidx.navigation.o_2.reportApiError(errorResponse, errorResponse.getMessageError().getCode(), 4, tag);
		}
		else AppUtils.showInfoDialog(
				context.context,
				R.string.empty_title,
				context.getString(R.string.error_processing_request),
				R.string.accept,
				new SubscriptionsFragmentCallbacks(context, 3)
		);
	}

	/**
	 * Fills the empty-state view from the CMS map. When the text entry is missing or empty, the
	 * image and text keep their layout defaults, but the view is still shown and animated.
	 */
	public static void showEmptyState(ProvisioningOrdersFragment context, HashMap<String, String> coreEntriesContent)
	{
		String emptyStateOrdersText = coreEntriesContent.get(CmsMessageInformation.EMPTY_STAGE_ORDERS_TEXT.getValue());
		String requestEmptyStageIconUrl = coreEntriesContent.get(CmsMessageInformation.REQUEST_EMPTY_STAGE_ICON.getValue());

		ImageView imageView = context.emptyView.findViewById(R.id.image_view);
		TextView textView = context.emptyView.findViewById(R.id.text_view);

		if (!TextUtils.isEmpty(emptyStateOrdersText))
		{
			textView.setText(emptyStateOrdersText);

			// A missing icon entry becomes an empty string, so a null value is never passed to
			// HtmlUtils.fromHtml.
			if (requestEmptyStageIconUrl == null)
				requestEmptyStageIconUrl = "";
			new com.bumptech.glide.load.model.u_2(
					context.context,
					String.valueOf(HtmlUtils.fromHtml(requestEmptyStageIconUrl)),
					imageView,
					R.drawable.icono_orders_empty
			);
		}

		context.emptyView.setVisibility(View.VISIBLE);
		ReboundAnimations.animateViews(context.context, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null, imageView, textView);
	}

	public static void showMessageDialog(ProvisioningOrdersFragment context, String message)
	{
		// The dialog cannot be cancelled and has only a positive button, so the user must press
		// accept to close it.
		CustomDialogBuilder dialogBuilder = new CustomDialogBuilder(context.context);
		dialogBuilder.setDialogTitle(context.getString(R.string.empty_title));
		dialogBuilder.setDialogMessage(message);
		dialogBuilder.setCancelable(false);
		dialogBuilder.enablePositiveButton();
		dialogBuilder.setPositiveButtonText(context.getString(R.string.accept));
		dialogBuilder.setOnPositiveButtonClickCallback(new androidx.compose.animation.core.h0_2(22));
		dialogBuilder.build();
	}

	/** The name ProvisioningCmsCallback calls: the error is shown as a message dialog. */
	public static void showErrorDialog(ProvisioningOrdersFragment context, String message)
	{
		showMessageDialog(context, message);
	}
}
