/*
 * Holds the views of a selectable subscription row: a picture with its loading view, a nickname, a
 * phone number, the recurring payment card terminal and day, and a checkbox. The views are found
 * once by id in the constructor and exposed only through static accessors that take the holder as
 * an argument.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class SubscriptionSelectionViewHolder extends RecyclerView.ViewHolder {

    private ImageView pictureView;

    private final View pictureLoadingView;
    private final TextView nicknameView;
    private final TextView phoneNumberView;
    private final TextView recurringPaymentCreditCardTerminal;
    private final TextView recurringPaymentDayView;
    private final AppCompatCheckBox selectionView;

    /**
     * Each lookup needs its id in the inflated row layout. A missing id leaves that field null,
     * and its accessor then returns null.
     */
    public SubscriptionSelectionViewHolder(@NonNull View itemView) {
        super(itemView);

        pictureView = itemView.findViewById(R.id.minimized_service_picture);
        pictureView = itemView.findViewById(R.id.minimized_service_picture);
        pictureLoadingView = itemView.findViewById(R.id.minimized_service_picture_loading);
        nicknameView = itemView.findViewById(R.id.service_nickname);
        phoneNumberView = itemView.findViewById(R.id.service_phone_number);
        recurringPaymentCreditCardTerminal = itemView.findViewById(R.id.recurring_payment_credit_card_terminal);
        recurringPaymentDayView = itemView.findViewById(R.id.recurring_payment_day);
        // The field is typed AppCompatCheckBox, so the row layout must use that widget, or a
        // subclass of it, at this id; otherwise the assignment throws.
        selectionView = itemView.findViewById(R.id.multiple_selection_view);
    }

    /**
     * The accessors are static and return the references captured at construction, so callers set
     * text, visibility or checked state directly on the holder's views.
     */
    public static TextView getNicknameView(SubscriptionSelectionViewHolder subscriptionSelectionViewHolder) {
        return subscriptionSelectionViewHolder.nicknameView;
    }

    public static TextView getPhoneNumberView(SubscriptionSelectionViewHolder subscriptionSelectionViewHolder) {
        return subscriptionSelectionViewHolder.phoneNumberView;
    }

    public static View getPictureLoadingView(SubscriptionSelectionViewHolder subscriptionSelectionViewHolder) {
        return subscriptionSelectionViewHolder.pictureLoadingView;
    }

    public static ImageView getPictureView(SubscriptionSelectionViewHolder subscriptionSelectionViewHolder) {
        return subscriptionSelectionViewHolder.pictureView;
    }

    public static TextView getRecurringPaymentCreditCardTerminal(SubscriptionSelectionViewHolder subscriptionSelectionViewHolder) {
        return subscriptionSelectionViewHolder.recurringPaymentCreditCardTerminal;
    }

    public static TextView getRecurringPaymentDayView(SubscriptionSelectionViewHolder subscriptionSelectionViewHolder) {
        return subscriptionSelectionViewHolder.recurringPaymentDayView;
    }

    public static AppCompatCheckBox getSelectionView(SubscriptionSelectionViewHolder subscriptionSelectionViewHolder) {
        return subscriptionSelectionViewHolder.selectionView;
    }
}
