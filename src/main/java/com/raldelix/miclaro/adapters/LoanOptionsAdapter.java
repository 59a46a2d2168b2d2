/*
 * Feeds a RecyclerView with loan options built from a list of LoanAdapterItem entries. Each row's
 * view type is the ordinal of its AdapterItemType: onCreateViewHolder inflates a header layout or
 * a loan row layout to match, and onBindViewHolder fills the row and starts a right-to-left
 * rebound animation on it. Loan rows show the loan amount and payment amount as money text. A
 * click on a loan row goes through ForwardingClickListener to dispatchItemClick, which starts
 * payment confirmation on the host ClaroLoan.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.LoanAdapterItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.controller.ActionListener;
import com.raldelix.miclaro.controller.ClaroLoan;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.types.AdapterItemType;

import androidx.navigation.o_2;

import java.util.ArrayList;
import java.util.List;

public final class LoanOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity mContext;
    /**
     * Held by reference, not copied, so the item count and positions follow any change the caller
     * makes to the same list.
     */
    private final List<LoanAdapterItem> mDataSource;
    private final AdapterItemMarker2 mOnItemClickListenerCallback;
    private final AnimatorViewHelper mAnimatorViewHelper;
    private final ReboundAnimatorManager mReboundAnimatorManager;
    private final StringFormatter mStringFormatter;

    /**
     * The recyclerView must already have a layout manager, because it is handed to the animator
     * helper here. The formatter is set to money presentation once and reused for every row.
     */
    public LoanOptionsAdapter(ClaroLoan context, ArrayList<LoanAdapterItem> dataSource, RecyclerView recyclerView,
                              ActionListener onItemClickListenerCallback) {

        mContext = context;
        mDataSource = dataSource;
        mOnItemClickListenerCallback = onItemClickListenerCallback;
        mAnimatorViewHelper = new AnimatorViewHelper(context, recyclerView.getLayoutManager());
        mReboundAnimatorManager = new ReboundAnimatorManager(context, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
        mStringFormatter = new StringFormatter(context);
        mStringFormatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION);
    }

    @Override
    public final int getItemCount() {
        return mDataSource.size();
    }

    /**
     * Returns an ordinal, so onCreateViewHolder compares viewType against ordinal() of the same
     * enum; both sides stay consistent even if the enum order changes.
     */
    @Override
    public final int getItemViewType(int position) {
        return mDataSource.get(position).getItemViewType().ordinal();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LoanAdapterItem dataItem = mDataSource.get(position);

        // Any type other than HEADER_VIEW is bound as a loan row, which matches the else branch in
        // onCreateViewHolder.
        if (dataItem.getItemViewType().equals(AdapterItemType.HEADER_VIEW)) {
            final HeaderViewHolder4 headerViewHolder = (HeaderViewHolder4) holder;
            headerViewHolder.getTextView().setText(mContext.getString(R.string.loan_options_header_message));
            Animator[] animators = mReboundAnimatorManager.getAnimators(headerViewHolder.getContainerView());
            mAnimatorViewHelper.animateView(position, headerViewHolder.getContainerView(), animators);

        } else {
            final IconTextViewHolder viewHolder = (IconTextViewHolder) holder;

            // A new listener is attached on every bind, so a recycled row reports the item now at
            // this position and not the one it showed before.
            viewHolder.getMainContainerView().setOnClickListener(new ForwardingClickListener(this, dataItem));
            viewHolder.getIconView().setImageResource(R.drawable.claro_loan_45dp);

            // The shared formatter keeps state. Its input is set right before each format() call,
            // so the loan amount and the payment amount are formatted one after the other.
            mStringFormatter.setUnFormattedString(dataItem.getLoanAmount());
            viewHolder.getTitleView().setText(String.format(mContext.getString(R.string.loan_option_title_message),
                    mStringFormatter.format()));

            mStringFormatter.setUnFormattedString(dataItem.getPaymentAmount());
            viewHolder.getDescriptionView().setText(String.format(mContext.getString(R.string.loan_option_warning_message),
                    mStringFormatter.format()));

            // Passes the position along with the container, so the helper can decide per position
            // how to animate the row.
            Animator[] animators = mReboundAnimatorManager.getAnimators(viewHolder.getMainContainerView());
            mAnimatorViewHelper.animateView(position, viewHolder.getMainContainerView(), animators);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == AdapterItemType.HEADER_VIEW.ordinal()) {
            View headerItemView = o_2.inflate(parent, R.layout.list_view_header_row_layout, parent, false);
            return new HeaderViewHolder4(headerItemView);
        }
        else {
            View loanOptionItemView = o_2.inflate(parent, R.layout.claro_loan_row_layout, parent, false);
            return new IconTextViewHolder(loanOptionItemView);
        }
    }

    /**
     * Does nothing when no callback was given. Otherwise it casts the callback to ActionListener,
     * reads its host, and passes that as a ClaroLoan, together with the clicked item, to
     * startPaymentConfirmation.
     */
    public static void dispatchItemClick(LoanOptionsAdapter adapter, LoanAdapterItem item) {

        AdapterItemMarker2 onItemClickListenerCallback = adapter.mOnItemClickListenerCallback;
        if (onItemClickListenerCallback != null) {
            ClaroLoan.startPaymentConfirmation((ClaroLoan) ((ActionListener) onItemClickListenerCallback).host, item);
        }
    }

    /**
     * A static nested class holds no hidden outer reference; it keeps only the adapter and the
     * item it is given at bind time.
     */
    private static final class ForwardingClickListener implements View.OnClickListener {

        private final LoanOptionsAdapter mAdapter;
        private final LoanAdapterItem mDataItem;

        public ForwardingClickListener(LoanOptionsAdapter adapter, LoanAdapterItem dataItem) {
            mAdapter = adapter;
            mDataItem = dataItem;
        }

        @Override
        public final void onClick(View view) {
            dispatchItemClick(mAdapter, mDataItem);
        }
    }
}
