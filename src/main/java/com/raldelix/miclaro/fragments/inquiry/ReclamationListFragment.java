/*
 * Shows the user's reclamations as a swipe-to-refresh list, split into an in-progress group and a
 * completed group, each under a CMS-provided header. Creating the view fetches five CMS strings
 * with fetchCmsMessages. The static helpers take the fragment explicitly and read its private
 * fields. loadReclamations uses the cached reclamation JSON if there is any and otherwise launches
 * a network task. showReclamations either builds adapter rows or shows an animated empty state.
 * Lite users never load reclamations, and a swipe refresh only refetches when nothing is cached.
 */
package com.raldelix.miclaro.fragments.inquiry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.o_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.load.model.u_2;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem;
import com.raldelix.miclaro.adapters.adapteritem.ReclamationAdapter;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.cachehandling.CacheConstants;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.controller.inquiry.ReclamationDetailsActivity;
import com.raldelix.miclaro.entities.balance.planes.PlanType;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.reclamations.Reclamation;
import com.raldelix.miclaro.entities.reclamations.ReclamationInformation;
import com.raldelix.miclaro.entities.reclamations.ReclamationSubscriptionsItem;
import com.raldelix.miclaro.entities.reclamations.SubscriptionReclamationList;
import com.raldelix.miclaro.entities.reclamations.SubscriptionReclamationWrapper;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.ui.utils.SecuredDeviceHelper;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReclamationListFragment extends BaseFragment {

	/**
	 * Set in onAttach; the static helpers start activities, launch tasks and show dialogs through
	 * it, so they need an attached fragment.
	 */
	private Activity context;
	private View emptyView;
	private RecyclerView reclamationList;
	private SwipeRefreshLayout claimsListContainer;
	/**
	 * This field and the two strings below are copied from the CMS map in showReclamations, and
	 * addReclamationItems reads them when it builds rows and headers.
	 */
	private String serviceClaimIcon;
	/**
	 * Read from the arguments in onCreateView; when true, refreshClaims and loadReclamations stop
	 * without requesting reclamations.
	 */
	private boolean isLiteUser;
	private String reclamationCompleted;
	private String reclamationProcess;

	/**
	 * Opens the detail screen with the reclamation's details and applied credit as extras and a
	 * slide-in transition, then launches a follow-up task for that claim number.
	 */
	public static void openReclamationDetails(ReclamationListFragment frag, Reclamation reclamation) {
		Intent intent = new Intent(frag.context, ReclamationDetailsActivity.class);
		intent.putExtra(ActivityConstants.Extras.RECLAMATION_DETAILS.toString(), reclamation.getDetails());
		intent.putExtra(ActivityConstants.Extras.RECLAMATION_DETAILS_APPLIED_CREDIT.toString(), reclamation.getAppliedCredit());
		frag.context.startActivity(intent);
		frag.context.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_stay_visible);
		ReclamationInformation info = reclamation.getReclamationDetails();
		// A reclamation without a details object still opens the screen but gets no follow-up
		// task.
		if (info == null) {
			return;
		}
		String reclamationId = info.getReclaimNumber();
		// A missing MSISDN is sent as an empty string rather than null.
		String msisdn = "";
		if (info.getMsisdn() != null) {
			msisdn = info.getMsisdn();
		}
		new TaskLauncher(frag.context, reclamationId, msisdn, new EmptyTaskCallback(frag));
	}

	/**
	 * Swipe-refresh handler: with cached reclamations or a lite user it only stops the spinner;
	 * otherwise it restarts the whole chain by refetching CMS messages.
	 */
	public static void refreshClaims(ReclamationListFragment frag) {
		if (CacheFacade.isCached(CacheConstants.CacheKeys.KEY_RECLAMATIONS.toString())) {
			frag.hideRefreshing();
		}
		else if (frag.isLiteUser) {
			frag.hideRefreshing();
		}
		else {
			frag.fetchCmsMessages();
		}
	}

	/**
	 * Takes the CMS map fetched earlier and shows cached reclamations at once, or shows the
	 * spinner and requests them, with ReclamationsLoadCallback holding the same map.
	 */
	public static void loadReclamations(ReclamationListFragment frag, HashMap cmsMap) {
		if (frag.isLiteUser) {
			return;
		}
		String value = CacheFacade.getCached(CacheConstants.CacheKeys.KEY_RECLAMATIONS.toString());
		// TextUtils.isEmpty treats both a missing entry and an empty string as not cached.
		if (TextUtils.isEmpty(value)) {
			if (frag.claimsListContainer != null) {
				// Posted to the view's message queue instead of being called directly.
				frag.claimsListContainer.post(() -> frag.claimsListContainer.setRefreshing(true));
			}
			new TaskLauncher(frag.context, new ReclamationsLoadCallback(frag, cmsMap));
		}
		else {
			// The cached string is passed to o_2.fromJson with the wrapper class, and its
			// subscription lists are shown.
			frag.showReclamations(o_2.fromJson(SubscriptionReclamationWrapper.class, value).getSubscriptionReclamationLists(), cmsMap);
		}
	}

	/**
	 * The spinner is stopped before any dialog; a 403 response opens the invalid-token dialog.
	 */
	public static void onReclamationsError(ReclamationListFragment frag, ApiResponse apiResponse) {
		frag.hideRefreshing();
		int code = apiResponse.getResponseCode();
		if (code == 403) {
			SessionInvalidator.showInvalidTokenDialog(frag.context);
		}
		else if (apiResponse.getMessageError().getCode() != null) {
			String errorMsg = AppUtils.getErrorMessage(apiResponse.getMessageError().getCode(), apiResponse.getMessageError().getMessage());
			AppUtils.showDialog(frag.context, R.string.empty_title, errorMsg, R.string.close_capitalized);
		}
		else {
			frag.showRequestError();
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must be an Activity, otherwise this cast throws ClassCastException.
		this.context = (Activity)context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View view =
				inflater.inflate(R.layout.fragment_reclamation, parent, false);
		claimsListContainer = view.findViewById(R.id.reclamation_list_container);
		AppUtils.configureSwipeRefreshLayout(claimsListContainer);
		reclamationList =
				view.findViewById(R.id.reclamation_list);
		emptyView = view.findViewById(R.id.empty_view);
		Bundle bundle = getArguments();
		// The lite-user flag from the arguments defaults to false when no arguments are set.
		isLiteUser = false;
		if (bundle != null) {
			isLiteUser = bundle.getBoolean(ActivityConstants.Extras.IS_LITE_USER.toString(), false);
		}

		SecuredDeviceHelper.INSTANCE.checkSecuredDevice(requireContext(), getParentFragmentManager());
		fetchCmsMessages();
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The refresh listener is only attached while the fragment is resumed, so a swipe on a
		// paused screen starts no work.
		claimsListContainer.setOnRefreshListener(null);
	}

	@Override
	public void onResume() {
		super.onResume();
		claimsListContainer.setOnRefreshListener(new PresenterCallbacks(this));
	}

	/**
	 * The five keys are added at fixed positions, and the resulting map is keyed by these same
	 * values, which showReclamations looks up.
	 */
	public final void fetchCmsMessages() {
		ArrayList<String> cmsMessagesToFetch = new ArrayList<>();
		cmsMessagesToFetch.add(0, CmsMessageInformation.EMPTY_STAGE_TEXT.getValue());
		cmsMessagesToFetch.add(1, CmsMessageInformation.CLAIM_ICON_EMPTY_STAGE.getValue());
		cmsMessagesToFetch.add(2, CmsMessageInformation.SERVICE_CLAIM_ICON.getValue());
		cmsMessagesToFetch.add(3, CmsMessageInformation.COMPLETED_RECLAMATION.getValue());
		cmsMessagesToFetch.add(4, CmsMessageInformation.PROCESS_RECLAMATION.getValue());
		new TaskLauncher(context, cmsMessagesToFetch, new InquiryLoadCallback(this), true);
	}

	public final void hideRefreshing() {
		claimsListContainer.setRefreshing(false);
	}

	public final void showReclamations(List<SubscriptionReclamationList> subscriptions, Map cmsMap) {
		// The fields are filled before rows are built because addReclamationItems reads them.
		serviceClaimIcon = (String)cmsMap.get(CmsMessageInformation.SERVICE_CLAIM_ICON.getValue());
		reclamationCompleted = (String)cmsMap.get(CmsMessageInformation.COMPLETED_RECLAMATION.getValue());
		reclamationProcess = (String)cmsMap.get(CmsMessageInformation.PROCESS_RECLAMATION.getValue());
		if (subscriptions != null && !subscriptions.isEmpty()) {
			emptyView.setVisibility(View.GONE);
			ArrayList<GenericAdapterItem> genericAdapterItems = new ArrayList<>();
			// Both passes read the same copy: the false pass adds in-progress reclamations first,
			// then the true pass adds completed ones.
			ArrayList<SubscriptionReclamationList> inProgressReclamations = new ArrayList<>(subscriptions);
			addReclamationItems(inProgressReclamations, genericAdapterItems, false);
			addReclamationItems(inProgressReclamations, genericAdapterItems, true);
			final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
			reclamationList.setLayoutManager(layoutManager);
			ReclamationAdapter reclamationsAdapter = new ReclamationAdapter(context, genericAdapterItems, reclamationList, new PresenterCallbacks(this));
			reclamationList.setAdapter(reclamationsAdapter);
		}
		else {
			// Dropping the cache means the next swipe refresh goes through fetchCmsMessages again
			// instead of only stopping the spinner.
			CacheFacade.removeCached(CacheConstants.CacheKeys.KEY_RECLAMATIONS.toString());
			String emptyStageText = (String)cmsMap.get(CmsMessageInformation.EMPTY_STAGE_TEXT.getValue());
			String claimIconEmptyStage = (String)cmsMap.get(CmsMessageInformation.CLAIM_ICON_EMPTY_STAGE.getValue());
			ImageView imageView = emptyView.findViewById(R.id.image_view);
			TextView textView = emptyView.findViewById(R.id.text_view);
			// Without CMS text, the layout's own text and image stay, but the empty view is still
			// shown and animated.
			if (!TextUtils.isEmpty(emptyStageText)) {
				textView.setText(emptyStageText);
				// A null icon becomes "" before HtmlUtils.fromHtml; u_2 also receives
				// R.drawable.claim_empty.
				if (claimIconEmptyStage == null) {
					claimIconEmptyStage = "";
				}
				new u_2(context, String.valueOf(HtmlUtils.fromHtml(claimIconEmptyStage)), imageView, R.drawable.claim_empty);
			}
			emptyView.setVisibility(View.VISIBLE);
			ReboundAnimations.animateViews(context, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null, imageView, textView);
		}
	}

	public final void showRequestError() {
		AppUtils.showDialog(context, R.string.empty_title, context.getString(R.string.error_processing_request), R.string.close_capitalized);
	}

	/**
	 * Adds one row for each reclamation whose isClosed() equals the flag, in subscription then
	 * array order; e.g. subscription A with open r1 and closed r2 and B with open r3 yields
	 * "process" header, r1, r3, then "completed" header, r2.
	 */
	public final void addReclamationItems(ArrayList<SubscriptionReclamationList> subscriptions, ArrayList<GenericAdapterItem> genericItems, boolean areCompletedReclamations) {
		ArrayList<GenericAdapterItem> reclamationSubscriptionsItems = new ArrayList<>();
		HashMap<String, String> planTypesMap = PlanType.getPlanTypes(context);
		for (SubscriptionReclamationList subscriptionReclamationElement : subscriptions) {
			List<Reclamation> reclamationElements = java.util.Arrays.asList(subscriptionReclamationElement.getReclamations());
			for (int j = 0; j < reclamationElements.size(); j++) {
				Reclamation reclamationElement = reclamationElements.get(j);
				if (reclamationElement.isClosed() == areCompletedReclamations) {
					// Every reclamation here must have details; only those with an associated
					// service get a category description and default images on their subscription.
					if (reclamationElement.getReclamationDetails().isHasAssociatedService()) {
						reclamationElement.getSubscription().setServiceCategoryDescription(planTypesMap);
						reclamationElement.getSubscription().setDefaultImagesResourceId();
					}
					ReclamationSubscriptionsItem reclamationSubscriptionsItem = new ReclamationSubscriptionsItem();
					reclamationSubscriptionsItem.setSubscriptionRepair(subscriptionReclamationElement);
					reclamationSubscriptionsItem.setReclamation(reclamationElement);
					reclamationSubscriptionsItem.setServiceClaimIcon(serviceClaimIcon);
					reclamationSubscriptionsItems.add(new GenericAdapterItem(AdapterItemType.ROW_VIEW, reclamationSubscriptionsItem));
				}
			}
		}
		// A group with no matching reclamations adds no header, so the list may hold one group or
		// both.
		if (!reclamationSubscriptionsItems.isEmpty()) {
			String headerValue = areCompletedReclamations ? reclamationCompleted : reclamationProcess;
			genericItems.add(new GenericAdapterItem(AdapterItemType.HEADER_VIEW, headerValue));
			genericItems.addAll(reclamationSubscriptionsItems);
		}
	}
}
