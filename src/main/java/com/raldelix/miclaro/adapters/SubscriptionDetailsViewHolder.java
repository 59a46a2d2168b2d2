package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * Holds label and value views for a subscription's start date, end date, amount and status, plus
 * the status container. All of them are looked up once in the constructor.
 */
public final class SubscriptionDetailsViewHolder extends RecyclerView.ViewHolder {

    /**
     * A reference to the text view that displays the start date label
     */
    private final TextView startDateLabelView;
    /**
     * A reference to the text view that will display the start date value
     */
    private final TextView startDateValueView;

    /**
     * A reference to the text view that displays the end date label
     */
    private final TextView endDateLabelView;
    /**
     * A reference to the text view that will display the end date value
     */
    private final TextView endDateValueView;

    /**
     * A reference to the text view that displays the amount label
     */
    private final TextView amountLabelView;
    /**
     * A reference to the text view that will display the amount value
     */
    private final TextView amountValueView;

    /**
     * A reference to the text view that displays the status label
     */
    private final TextView statusLabelView;
    /**
     * A reference to the text view that displays the status value
     */
    private final TextView statusValueView;

    /**
     * A reference to the linear layout that holds the subscription's status
     */
    private final LinearLayout statusContainer;

    public SubscriptionDetailsViewHolder(View itemView) {
        super(itemView);

        // Initialize references to the text view components that
        // display the labels of the subscription details
        startDateLabelView = (TextView) itemView.findViewById(R.id.txt_start_date_label);
        endDateLabelView = (TextView) itemView.findViewById(R.id.txt_end_date_label);
        amountLabelView  = (TextView) itemView.findViewById(R.id.txt_amount_label);
        statusLabelView  = (TextView) itemView.findViewById(R.id.txt_status_label);

        // Initialize references to the text view components that
        // display the values of the subscription details
        startDateValueView  = (TextView) itemView.findViewById(R.id.txt_start_date_value);
        endDateValueView    = (TextView) itemView.findViewById(R.id.txt_end_date_value);
        amountValueView     = (TextView) itemView.findViewById(R.id.txt_amount_value);
        statusValueView     = (TextView) itemView.findViewById(R.id.txt_status_value);

        // Initialize the reference to the linear layout that holds the subscription's status
        statusContainer     = (LinearLayout) itemView.findViewById(R.id.status_container);
    }

    /**
     * Static accessors take the holder explicitly and return the views found in the constructor.
     * None of the fields are reassigned.
     */
    public static TextView getAmountLabelView(SubscriptionDetailsViewHolder holder) {
        return holder.amountLabelView;
    }

    public static TextView getAmountValueView(SubscriptionDetailsViewHolder holder) {
        return holder.amountValueView;
    }

    public static TextView getEndDateLabelView(SubscriptionDetailsViewHolder holder) {
        return holder.endDateLabelView;
    }

    public static TextView getEndDateValueView(SubscriptionDetailsViewHolder holder) {
        return holder.endDateValueView;
    }

    public static TextView getStartDateLabelView(SubscriptionDetailsViewHolder holder) {
        return holder.startDateLabelView;
    }

    public static TextView getStartDateValueView(SubscriptionDetailsViewHolder holder) {
        return holder.startDateValueView;
    }

    public static LinearLayout getStatusContainer(SubscriptionDetailsViewHolder holder) {
        return holder.statusContainer;
    }

    public static TextView getStatusLabelView(SubscriptionDetailsViewHolder holder) {
        return holder.statusLabelView;
    }

    public static TextView getStatusValueView(SubscriptionDetailsViewHolder holder) {
        return holder.statusValueView;
    }
}
