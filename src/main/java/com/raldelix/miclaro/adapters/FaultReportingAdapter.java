/*
 * Binds outage items to two kinds of rows, a centered text header and a tappable symptom row with
 * optional sub-text and a divider, picking the kind from each item's AdapterItemType ordinal.
 * Every symptom row gets a ClickActionListener holding the item, its shown text and its
 * configuration. dispatchSymptomSelection passes a choice to the callback as either a whole outage
 * group or a single configuration. When animation is on, each bound row is animated through a
 * shared helper using right-to-left animators.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.adapters.adapteritem.OutageAdapterItem;
import com.raldelix.miclaro.controller.outagereports.OutageSelectionCallbacks;
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageConfigurations;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class FaultReportingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cast to OutageSelectionCallbacks on each dispatch, so the callback passed in must implement
     * that interface.
     */
    private final AdapterItemMarker3 mOnSymptomSelectedCallback;
    private final Activity mContext;
    /**
     * The caller's list itself, not a copy; the count, the view types and the bound data are all
     * read from it directly.
     */
    private final List<OutageAdapterItem> mFaultReportingItemList;

    /**
     * Both stay null unless the constructor was asked to animate; binding tests only
     * mReboundAnimatorManager and relies on the two being set together.
     */
    private AnimatorViewHelper mAnimatorViewHelper;
    private ReboundAnimatorManager mReboundAnimatorManager;

    public FaultReportingAdapter(
            FragmentActivity activity,
            RecyclerView rsv,
            ArrayList<OutageAdapterItem> itemList,
            AdapterItemMarker3 callback,
            boolean shouldAnimate) {
        super();
        this.mContext = activity;
        this.mFaultReportingItemList = itemList;
        this.mOnSymptomSelectedCallback = callback;

        if(shouldAnimate) {
            // The layout manager is read once, as it stands at construction time.
            mAnimatorViewHelper = new AnimatorViewHelper(activity, rsv.getLayoutManager());
            mReboundAnimatorManager =
                    new ReboundAnimatorManager(activity, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
        }
    }

    public static void dispatchSymptomSelection(
            FaultReportingAdapter adapter,
            OutageAdapterItem adapterItem,
            String selectOutageBtnLabel,
            OutageConfigurations configurations) {

        // Subgroups report their grouped configurations with the label first; other items report
        // the passed configurations with the label second.
        if(adapterItem.isSubGroup()) {
            ((OutageSelectionCallbacks) adapter.mOnSymptomSelectedCallback).onOutageGroupSelected(
                    selectOutageBtnLabel, adapterItem.getOutageGroupedConfigurations());
        }
        else
            ((OutageSelectionCallbacks) adapter.mOnSymptomSelectedCallback).onConfigurationSelected(
                    configurations, selectOutageBtnLabel);
    }

    @Override
    public final int getItemCount() {
        return mFaultReportingItemList.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // onCreateViewHolder matches these same ordinals: HEADER_VIEW gets a TextHeaderViewHolder
        // and ROW_VIEW gets a TitleSubTextViewHolder.
        return mFaultReportingItemList.get(position).getItemViewType().ordinal();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View itemView;
        ReboundAnimatorManager reboundAnimatorManager;
        Animator[] animatorItems;

        // Dispatches on the holder's class, so a holder of any other class is left unbound.
        if(holder instanceof TextHeaderViewHolder) {
            TextHeaderViewHolder textHeaderViewHolder = (TextHeaderViewHolder) holder;
            OutageAdapterItem adapterItem = mFaultReportingItemList.get(position);
            TextHeaderViewHolder.getTextHeader(textHeaderViewHolder).setText(adapterItem.getDescription());
            TextHeaderViewHolder.getTextHeader(textHeaderViewHolder).setGravity(Gravity.CENTER);

            itemView = textHeaderViewHolder.itemView;
            reboundAnimatorManager = mReboundAnimatorManager;
            if(reboundAnimatorManager != null) {
                animatorItems = reboundAnimatorManager.getAnimators(itemView);
                mAnimatorViewHelper.animateItem(position, itemView, animatorItems);
            }
        }
        else if(holder instanceof TitleSubTextViewHolder) {
            TitleSubTextViewHolder titleSubTextViewHolder = (TitleSubTextViewHolder) holder;
            OutageAdapterItem adapterItem = mFaultReportingItemList.get(position);
            OutageConfigurations configurations = adapterItem.getOutageConfigurations();

            // Subgroup rows show the item's own description and other rows show their
            // configuration's; the same text goes to the click listener.
            String symptom =
                    adapterItem.isSubGroup() ? adapterItem.getDescription() :
                            configurations.getDescription();

            TitleSubTextViewHolder.getTitleView(titleSubTextViewHolder).setText(symptom);

            // Visibility is set on both branches because holders are recycled: a sub-text left
            // visible by an earlier subgroup item would otherwise show on a row with none. A null
            // or empty sub-description counts as none.
            if(adapterItem.isSubGroup() && !TextUtils.isEmpty(adapterItem.getSubDescription())) {
                TitleSubTextViewHolder.getSubTextView(titleSubTextViewHolder).setVisibility(View.VISIBLE);
                TitleSubTextViewHolder.getSubTextView(titleSubTextViewHolder).setText(adapterItem.getSubDescription());
            }
            else
                TitleSubTextViewHolder.getSubTextView(titleSubTextViewHolder).setVisibility(View.GONE);

            // A fresh listener is attached on every bind, replacing the one left from the holder's
            // previous item.
            titleSubTextViewHolder.itemView.setOnClickListener(
                    new ClickActionListener(
                            this,
                            adapterItem,
                            symptom,
                            configurations,
                            0));

            // Only the last row hides its divider, and INVISIBLE keeps its space; with five items,
            // position 4 hides it and positions 0 to 3 show it.
            if(position == mFaultReportingItemList.size() - 1)
                TitleSubTextViewHolder.getDividerView(titleSubTextViewHolder).setVisibility(View.INVISIBLE);
            else
                TitleSubTextViewHolder.getDividerView(titleSubTextViewHolder).setVisibility(View.VISIBLE);

            itemView = titleSubTextViewHolder.itemView;
            reboundAnimatorManager = mReboundAnimatorManager;
            if(reboundAnimatorManager == null) return;
            animatorItems = reboundAnimatorManager.getAnimators(itemView);
            mAnimatorViewHelper.animateItem(position, itemView, animatorItems);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == AdapterItemType.HEADER_VIEW.ordinal()) {
            return new TextHeaderViewHolder(
                    mContext.getLayoutInflater().inflate(
                            R.layout.list_view_informative_header_row_layout_two,
                            parent,
                            false));
        }

        // Any other ordinal is logged as an error with its raw value and still gets a holder
        // rather than null.
        if(viewType != AdapterItemType.ROW_VIEW.ordinal()) {
            AppUtils.logMessage(
                    Log.ERROR,
                    AppUtils.formatLogMessage(
                            FaultReportingAdapter.class,
                            "onCreateView()",
                            "Invalid view type"),
                    String.valueOf(viewType));

            // Unknown view type: hand back a holder around an empty view
            return new TitleSubTextViewHolder(new View(mContext));
        }

        // Inflated against parent for its layout params but not attached, since RecyclerView
        // attaches rows itself.
        return new TitleSubTextViewHolder(
                mContext.getLayoutInflater()
                        .inflate(R.layout.fault_reporting_radio_button_item_row, parent, false));
    }
}
