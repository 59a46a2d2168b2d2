/*
 * Screen that lists inquiry options: a header text plus rows for orders, reclamations and
 * equipment in repair, all built from CMS messages. onViewCreated and each pull-to-refresh call
 * loadCmsMessages, which requests seven keys. InquiryDataCallback then passes the result to
 * bindCmsMessages, which builds the items and installs a new InquiryAdapter. mAlreadyLoaded is
 * kept across saved state so that the entry animation plays only on the first bind. Toolbar and
 * refresh listeners are attached in onStart and removed in onStop.
 */
package com.raldelix.miclaro.fragments.inquiry;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.InquiryAdapter;
import com.raldelix.miclaro.adapters.adapteritem.InquiryOptionAdapterItem;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.ui.activities.ToolbarHost;
import com.raldelix.miclaro.ui.models.ToolbarFactoryMode;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class InquiryFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.inquiry_fragment_layout, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ToolbarHost, or this cast throws ClassCastException on
        // attach.
        toolbarFactory = (ToolbarHost) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment does not keep a reference to its activity after
        // leaving it.
        toolbarFactory = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so that a recreated fragment does not replay the first-load animation.
        outState.putBoolean(ALREADY_LOADED_EXTRA, mAlreadyLoaded);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        toolbarFactory.setToolbarMode(ToolbarFactoryMode.FULL);
        toolbarFactory.setTitle(getString(R.string.inquiries_fragment_title));
        // A new handler with this fragment as owner is set on each start and removed in onStop, so
        // refresh gestures are handled only while the screen is started.
        inquiryListContainer.setOnRefreshListener(new InquiryEventHandler(this));
        toolbarFactory.setNavigationListener(new NavigateUpClickListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        inquiryListContainer.setOnRefreshListener(null);
        toolbarFactory.resetToolbar();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.inquiry_recyclerView);
        inquiryListContainer = view.findViewById(R.id.inquiry_list_container);
        AppUtils.setUpSwipeRefreshLayout(inquiryListContainer);

        // Without arguments mIsLiteUser stays false and the CMS messages are loaded.
        if (getArguments() != null) {
            String liteUserKey = ActivityConstants.Extras.IS_LITE_USER.toString();
            mIsLiteUser = getArguments().getBoolean(liteUserKey);
        }

        // Loads on every view creation, including after recreation; the restored mAlreadyLoaded
        // only affects the animation chosen when the result is bound.
        loadCmsMessages();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Restored before calling super so the flag is set by the time the view state is restored.
        if (savedInstanceState != null) {
            mAlreadyLoaded = savedInstanceState.getBoolean(ALREADY_LOADED_EXTRA);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    public final void loadCmsMessages() {
        // For lite users nothing is requested, so the list stays empty.
        if (mIsLiteUser) {
            return;
        }

        // When checkInternetConnection reports false, no request is made and the list already on
        // screen is left as it is.
        if (!checkInternetConnection()) {
            return;
        }

        // These seven keys must match the keys that bindCmsMessages reads back: one header text,
        // then three icon URLs, then three titles.
        final ArrayList<String> names = new ArrayList<>();
        names.add(CmsMessageInformation.INQUIRIES_TEXT.getValue());

        names.add(CmsMessageInformation.ORDERS_ICON.getValue());
        names.add(CmsMessageInformation.RECLAMATIONS_ICON.getValue());
        names.add(CmsMessageInformation.EQUIPMENT_IN_REPAIR_ICON.getValue());

        names.add(CmsMessageInformation.REQUEST_TITLE.getValue());
        names.add(CmsMessageInformation.RECLAMATION_TITLE.getValue());
        names.add(CmsMessageInformation.EQUIPMENT_IN_REPAIR_TITLE.getValue());

        new TaskLauncher(requireActivity(), names, new InquiryDataCallback(this), false);
    }

    /**
     * Builds one selectable row whose option is set from the numeric id, with the icon loaded from
     * the URL and the title as text.
     */
    public static InquiryOptionAdapterItem createRowItem(int optionId, String iconUrl, String title) {
        InquiryOptionAdapterItem rowItem = new InquiryOptionAdapterItem();
        rowItem.setType(AdapterItemType.ROW_VIEW);
        rowItem.setImageResourceUrl(iconUrl);
        rowItem.setInquiriesOptionById(optionId);
        rowItem.setTitle(title);

        return rowItem;
    }

    public static void bindCmsMessages(InquiryFragment fragment, HashMap<String, String> param) {
        // The layout manager is set and then read back, so the adapter receives the same instance
        // the RecyclerView uses.
        fragment.mRecyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireActivity()));
        FragmentActivity activity = fragment.requireActivity();
        RecyclerView.LayoutManager layoutManager = fragment.mRecyclerView.getLayoutManager();

        ArrayList<InquiryOptionAdapterItem> inquiryOptions = new ArrayList<>();
        String text;
        String ordersIconUrl, requestText;
        String reclamationsIconUrl, reclamationText;
        String equipmentInRepairIconUrl, equipmentInRepairText;
        {
            String key = CmsMessageInformation.INQUIRIES_TEXT.getValue();
            text = param.get(key);
        }
        {
            String key = CmsMessageInformation.ORDERS_ICON.getValue();
            ordersIconUrl = param.get(key);
        }
        {
            String key = CmsMessageInformation.RECLAMATIONS_ICON.getValue();
            reclamationsIconUrl = param.get(key);
        }
        {
            String key = CmsMessageInformation.EQUIPMENT_IN_REPAIR_ICON.getValue();
            equipmentInRepairIconUrl = param.get(key);
        }
        {
            String key = CmsMessageInformation.REQUEST_TITLE.getValue();
            requestText = param.get(key);
        }
        {
            String key = CmsMessageInformation.RECLAMATION_TITLE.getValue();
            reclamationText = param.get(key);
        }
        {
            String key = CmsMessageInformation.EQUIPMENT_IN_REPAIR_TITLE.getValue();
            equipmentInRepairText = param.get(key);
        }

        // The header is added only when the inquiries text is neither null nor empty.
        if (!TextUtils.isEmpty(text)) {
            InquiryOptionAdapterItem item = new InquiryOptionAdapterItem();
            item.setType(AdapterItemType.HEADER_VIEW);
            item.setTitle(text);
            inquiryOptions.add(item);
        }

        // Option rows are all-or-nothing: all three appear only if all six icon and title values
        // are non-empty. For example, a missing reclamations icon leaves only the header, or an
        // empty list if the header text is also missing.
        if (!TextUtils.isEmpty(ordersIconUrl) && !TextUtils.isEmpty(requestText)) {
            if (!TextUtils.isEmpty(reclamationsIconUrl) && !TextUtils.isEmpty(reclamationText)) {
                if (!TextUtils.isEmpty(equipmentInRepairIconUrl) && !TextUtils.isEmpty(equipmentInRepairText)) {
                    // Option ids: 1 orders, 2 reclamations, 3 equipment in repair
                    inquiryOptions.add(createRowItem(1, ordersIconUrl, requestText));

                    inquiryOptions.add(createRowItem(2, reclamationsIconUrl, reclamationText));

                    InquiryOptionAdapterItem equipmentRepairOption = createRowItem(3, equipmentInRepairIconUrl, equipmentInRepairText);
                    inquiryOptions.add(equipmentRepairOption);
                }
            }
        }

        // A fresh load animates right to left; once mAlreadyLoaded is true (after a refresh, a tap
        // reload or restored state) null is passed and no entry animation is requested.
        ReboundAnimator.ReboundAnimatorType animatorType =
                fragment.mAlreadyLoaded ? null : ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT;
        InquiryAdapter adapter = new InquiryAdapter(activity, layoutManager, animatorType, inquiryOptions);
        // Row taps go to an InquiryEventHandler owned by this fragment, which is what its bind
        // method casts to.
        adapter.setCallback(new InquiryEventHandler(fragment));
        fragment.mRecyclerView.setAdapter(adapter);
        // Set after the first bind so later binds skip the animation and onSaveInstanceState
        // stores true.
        fragment.mAlreadyLoaded = true;
    }

    public static void finishRefresh(InquiryFragment fragment) {
        // The spinner is stopped right away rather than when the load finishes; the new result
        // then replaces the adapter.
        fragment.inquiryListContainer.setRefreshing(false);
        fragment.loadCmsMessages();
    }

    private static final String ALREADY_LOADED_EXTRA = "ALREADY_LOADED_EXTRA";

    public static final String INQUIRIES_FRAGMENT_EXTRA = "INQUIRIES_FRAGMENT_EXTRA";

    private RecyclerView mRecyclerView;
    /**
     * mAlreadyLoaded survives recreation through the saved bundle; mIsLiteUser is read from the
     * arguments on each view creation.
     */
    private boolean mAlreadyLoaded, mIsLiteUser;
    private ToolbarHost toolbarFactory;
    private SwipeRefreshLayout inquiryListContainer;
}
