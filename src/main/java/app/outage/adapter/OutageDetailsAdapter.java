/*
 * RecyclerView adapter that shows fault detail rows, each built from an item whose value is a pair
 * of title and value text. A row's view type is the ordinal of its item's AdapterItemType, and
 * onCreateViewHolder accepts only ROW_VIEW, so every item in the list must carry that type or view
 * creation throws. Animation is optional: a non-null rebound type makes the constructor create
 * both animation helpers, and binding runs the rebound animators only when they exist.
 */
package app.outage.adapter;

import android.animation.Animator;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.MutableAdapterItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.controller.outagereports.OutageReportDetailsActivity;
import com.raldelix.miclaro.types.AdapterItemType;

import java.util.List;

public final class OutageDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, not copied, so edits to the caller's list show up here once the adapter
     * is notified.
     */
    private final List<MutableAdapterItem> dataSource;
    /**
     * Null when no rebound type was given; both animation fields are set together or not at all.
     */
    private AnimatorViewHelper animatorViewHelper;
    private ReboundAnimatorManager reboundAnimatorManager;

    /**
     * Each element of the raw list must be a MutableAdapterItem whose value is a Pair, or binding
     * fails with ClassCastException.
     */
    public OutageDetailsAdapter(OutageReportDetailsActivity activity,
                                RecyclerView.LayoutManager layoutManager, List
                                        source, ReboundAnimator.ReboundAnimatorType reboundAnimatorType) {

        //if we should animate the views, create the needed objects
        if (reboundAnimatorType != null) {
            animatorViewHelper = new AnimatorViewHelper(activity, layoutManager);
            reboundAnimatorManager = new ReboundAnimatorManager(activity, reboundAnimatorType);
        }
        this.dataSource = source;
    }

    @Override
    public final int getItemViewType(int position) {
        // The enum ordinal becomes the view type that onCreateViewHolder compares against
        // ROW_VIEW.
        return dataSource.get(position).getItemType().ordinal();
    }

    @Override
    public final int getItemCount() {
        return dataSource.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The pair's first element becomes the title and its second the value text.
        @SuppressWarnings("unchecked")
        Pair<CharSequence, CharSequence> faultItemValue = (Pair<CharSequence, CharSequence>) dataSource.get(position).getItemValue();
        // Every holder comes from onCreateViewHolder, which builds only FaultDetailsViewHolder, so
        // this cast holds.
        FaultDetailsViewHolder faultDetailsItemHolder = (FaultDetailsViewHolder) holder;
        FaultDetailsViewHolder.getTitleView(faultDetailsItemHolder).setText(faultItemValue.first);
        FaultDetailsViewHolder.getValueView(faultDetailsItemHolder).setText(faultItemValue.second);
        // Only the helper is tested, because the constructor creates the manager whenever it
        // creates the helper.
        if (animatorViewHelper != null) {
            Animator[] animators = reboundAnimatorManager.createAnimators(holder.itemView);
            animatorViewHelper.animate(position, holder.itemView, animators);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (AdapterItemType.ROW_VIEW.ordinal() == viewType) {
            return new FaultDetailsViewHolder(inflater.inflate(R.layout.fault_reporting_details_section_layout, parent, false));
        } else {
            // Any item type other than ROW_VIEW ends up here when its first view is created.
            throw new IllegalArgumentException("Unsupported viewType, the only currently supported viewType is AdapterItemType.ROW_VIEW");
        }
    }
}
