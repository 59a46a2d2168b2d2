/*
 * Holds the views of a service row in two groups. The four package-private fields without final
 * are never set by the constructor and stay null until other code in this package assigns them.
 * The final fields are looked up by id once at construction. A lookup for an id that the inflated
 * layout lacks yields null, so one holder class serves several row layouts, and binding code has
 * to null-check any field its layout does not provide.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class ServiceViewHolder extends RecyclerView.ViewHolder {

    //region Attributes
    /**
     * The service nickname
     */
    TextView serviceNicknameView;

    /**
     * The service phone number
     */
    TextView serviceNumberView;

    /**
     * The service profile image
     */
    ImageView servicePictureView;

    /**
     * The footer text
     */
    TextView footerTextView;

    /**
     * The views of a payment confirmation service row (payment_confirmation_service_section_layout),
     * bound by id at construction. In other layouts the ids are absent and these stay null.
     */
    final TextView serviceNickname;
    final ImageView serviceLogo;
    final TextView servicePlanType;
    /**
     * Typed as a plain View and bound to the picture-loading id, so it can be shown or hidden
     * without knowing its concrete widget class.
     */
    final View servicePlanProgressBar;
    final TextView dueAmountTextLayoutTitle;
    final TextView dueAmountTextLayoutAmount;
    final LinearLayout requiredPaymentTextLinearLayout;
    final TextView requiredPaymentTextTextView;
    /**
     * Container for the edit-amount action; its clickable text is editPaymentAmountButton, which
     * is bound to the action text id.
     */
    final LinearLayout editPaymentAmountLayout;
    final TextView editPaymentAmountButton;
    final TextView partialPaymentAmountTextView;
    /**
     * Bound to the second additional-cost container, which groups the reconnection label and
     * amount declared next.
     */
    final LinearLayout reconnectionPaymentLinearLayout;
    final TextView reconnectionPaymentTextView;
    final TextView reconnectionPaymentAmountTextView;
    final LinearLayout extendedPaymentLinearLayout;
    /**
     * Whatever their names suggest, this field and the next are bound to the payment date label
     * and payment date ids inside the payment limit container.
     */
    final TextView extendedPaymentTextLayoutTitle;
    final TextView extendedPaymentTextLayoutAmount;
    //endregion

    //region Constructor
    public ServiceViewHolder(View itemView) {
        // The base constructor stores itemView, and every lookup below searches within it.
        super(itemView);

        // Each findViewById is independent of the others, so their order does not matter. A
        // missing id leaves only that single field null.
        serviceNickname = itemView.findViewById(R.id.service_nickname);
        serviceLogo = itemView.findViewById(R.id.ic_service_picture);
        servicePlanType = itemView.findViewById(R.id.service_type);
        servicePlanProgressBar = itemView.findViewById(R.id.service_picture_loading);
        dueAmountTextLayoutTitle = itemView.findViewById(R.id.service_due_amount_text);
        dueAmountTextLayoutAmount = itemView.findViewById(R.id.service_due_amount);
        requiredPaymentTextLinearLayout = itemView.findViewById(R.id.service_message_container);
        requiredPaymentTextTextView = itemView.findViewById(R.id.service_amount_message_text);
        editPaymentAmountLayout = itemView.findViewById(R.id.action_container);
        editPaymentAmountButton = itemView.findViewById(R.id.action_text);
        partialPaymentAmountTextView = itemView.findViewById(R.id.partial_payment_amount);
        reconnectionPaymentLinearLayout = itemView.findViewById(R.id.service_additional_cost_container_2);
        reconnectionPaymentTextView = itemView.findViewById(R.id.service_reconnection_amount_text);
        reconnectionPaymentAmountTextView = itemView.findViewById(R.id.service_reconnection_amount);
        extendedPaymentLinearLayout = itemView.findViewById(R.id.payment_limit_container);
        extendedPaymentTextLayoutTitle = itemView.findViewById(R.id.service_payment_date_label);
        extendedPaymentTextLayoutAmount = itemView.findViewById(R.id.service_payment_date);
    }
    //endregion

}
