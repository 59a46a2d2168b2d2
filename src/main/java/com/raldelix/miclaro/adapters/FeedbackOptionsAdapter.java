/*
 * Lists Feedback options as radio rows, with the checked state following a single selected
 * position. The list starts with at most four rows and can expand to show every option.
 * toggleOptionsContainer switches between the collapsed count and the full count and notifies the
 * RecyclerView of the change. selectFeedback records the clicked position, passes the chosen
 * Feedback to the ReportFailureHelpOptionActivity host, and rebinds both the old and the new
 * selected row. currentCasesNumber, isOptionsContainerOpened and selectedPosition are shared
 * between these methods and the binding code.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.controller.ActionListener;
import com.raldelix.miclaro.controller.ReportFailureHelpOptionActivity;
import com.raldelix.miclaro.entities.feedback.Feedback;

import java.util.ArrayList;

public final class FeedbackOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final Context context;
    private final ArrayList<GenericAdapterItem> itemObjectList;
    /**
     * The listener is stored under the SectionItemMarker type, and selectFeedback casts it back to
     * ActionListener to reach its host.
     */
    private final SectionItemMarker onItemClickListener;
    private final ReboundAnimatorManager reboundAnimatorManager;
    private final AnimatorViewHelper animatorViewHelper;

    /**
     * getItemCount returns currentCasesNumber, at most the number of options, so the list starts
     * at 4 rows, or fewer when fewer options exist.
     */
    private final int initialCasesNumber = 4;
    private int currentCasesNumber       = 4;
    private boolean isOptionsContainerOpened = false;

    public boolean isOptionsContainerOpened()
    {
        return this.isOptionsContainerOpened;
    }

    /**
     * Collapsing resets the count to 4 and refreshes every row. Expanding shows all options and
     * inserts the rows from position 4 onward. With 10 options the count goes from 4 to 10. The
     * flag flips after the count changes.
     */
    public void toggleOptionsContainer()
    {
        if(this.isOptionsContainerOpened)
        {
            this.currentCasesNumber = this.initialCasesNumber;
            this.notifyDataSetChanged();
        }

        else
        {
            this.currentCasesNumber = itemObjectList.size();
            this.notifyItemRangeInserted(this.initialCasesNumber, this.currentCasesNumber - this.initialCasesNumber);
        }

        this.isOptionsContainerOpened = !this.isOptionsContainerOpened;
    }

    /**
     * The value -1 means nothing is selected, so no row matches the check in onBindViewHolder
     * until the first click.
     */
    private int selectedPosition = -1;

    public FeedbackOptionsAdapter(ReportFailureHelpOptionActivity context,
                                  RecyclerView     recyclerView,
                                  ArrayList<GenericAdapterItem> listViewItems, ActionListener onItemClickListener)
    {
        this.context              = context;
        this.itemObjectList       = listViewItems;
        this.onItemClickListener  = onItemClickListener;
        this.animatorViewHelper   = new AnimatorViewHelper(this.context, recyclerView.getLayoutManager());
        this.reboundAnimatorManager = new ReboundAnimatorManager(context, ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(this.context).inflate(R.layout.feedback_question_row_layout, parent, false);
        return new FeedbackViewHolder(view);
    }

    @Override
    public int getItemViewType(int position)
    {
        // The view type is the item's AdapterItemType ordinal. onCreateViewHolder does not read it
        // and always inflates the same feedback layout.
        GenericAdapterItem genericAdapterItem = this.itemObjectList.get(position);
        com.raldelix.miclaro.types.AdapterItemType genericAdapterItemViewType = genericAdapterItem.getItemViewType();

        return genericAdapterItemViewType.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        FeedbackViewHolder feedbackViewHolder = (FeedbackViewHolder)holder;

        GenericAdapterItem genericAdapterItem = itemObjectList.get(position);
        final Feedback feedback = (Feedback)genericAdapterItem.getItemObject();

        // The checked state is set on every bind, including false, so a recycled holder cannot
        // keep a check left over from another row.
        boolean selected = position == this.selectedPosition;
        FeedbackViewHolder.getRadioButton(feedbackViewHolder).setChecked(selected);

        // The listener captures the position as of this bind, and selectFeedback stores that same
        // number.
        feedbackViewHolder.itemView.setOnClickListener(new GenericClickListener(this, position, feedback));

        FeedbackViewHolder.getFeedbackTextView(feedbackViewHolder).setText(feedback.getText());

        // Only positions 0 to 3 animate. Rows that appear after expanding the list bind without
        // animation.
        if(position <= (this.initialCasesNumber - 1))
        {
            Animator animators[] = this.reboundAnimatorManager.getAnimators(feedbackViewHolder.itemView);
            this.animatorViewHelper.animateView(position, feedbackViewHolder.itemView, animators);
        }
    }

    public static void selectFeedback(FeedbackOptionsAdapter adapter, int position, Feedback feedback)
    {
        // The old position is saved before it is overwritten, so both the old and the new row can
        // be refreshed below.
        int previousSelectedPosition = adapter.selectedPosition;
        adapter.selectedPosition = position;

        ActionListener listener = (ActionListener) adapter.onItemClickListener;
        ReportFailureHelpOptionActivity reportFailureHelpOptionActivity = (ReportFailureHelpOptionActivity)listener.host;
        // The host activity learns of the choice before the rows redraw.
        ReportFailureHelpOptionActivity.onFeedbackSelected(reportFailureHelpOptionActivity,feedback);

        // For example, if row 2 was selected and row 5 is clicked, rows 2 and 5 rebind: row 2
        // shows unchecked and row 5 shows checked.
        adapter.notifyItemChanged(previousSelectedPosition);
        adapter.notifyItemChanged(adapter.selectedPosition);
    }

    @Override
    public int getItemCount()
    {
        // For example, 3 options with a count of 4 give 3 rows, and 10 options when expanded give
        // 10 rows.
        return Math.min(this.currentCasesNumber, this.itemObjectList.size());
    }
}
