/*
 * Caches the seventeen views of a service row, each found once by id in the constructor: its
 * picture and loading indicator, name and type, due amount, payment date and limit, two
 * additional-cost blocks and a due-amount message. The views are read only through static getters
 * that take the holder, so a binder can show, hide or fill each block without searching the view
 * tree. Several field names differ from the ids they hold, so the constructor is the place to
 * check which layout view a getter returns.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class ServiceViewHolder3 extends RecyclerView.ViewHolder {
    private final RelativeLayout paymentLimitContainerView;
    /**
     * Second additional-cost block; it is a RelativeLayout, while the first,
     * serviceAdditionalCostContainerView, is a LinearLayout, and the layout's views must match
     * these types.
     */
    private final RelativeLayout serviceAdditionalCostContainerView2;
    private final RelativeLayout serviceDueAmountMessageContainerView;
    private final TextView serviceAdditionalCostTextView;
    private final TextView serviceAdditionalCostTextView2;
    private final TextView serviceAdditionalCostView;
    private final TextView serviceAdditionalCostView2;
    private final TextView serviceCategoryType;
    private final TextView serviceDueAmountMessageTextView;
    private final TextView serviceDueAmountTextView;
    private final TextView serviceDueAmountView;
    private final TextView serviceNameView;
    private final TextView servicePaymentDateLabelView;
    private final TextView servicePaymentDateView;
    private final View servicePictureLoading;
    private final ImageView serviceTypeImage;
    private final LinearLayout serviceAdditionalCostContainerView;

    public ServiceViewHolder3(View view) {
        super(view);

        // Each assignment casts the found view to the field's type, so a layout whose view under
        // an id is of another class makes this constructor throw ClassCastException; a missing id
        // leaves the field null.
        serviceTypeImage = view.findViewById(R.id.ic_service_picture);
        servicePictureLoading = view.findViewById(R.id.service_picture_loading);
        serviceNameView = view.findViewById(R.id.service_name);
        // serviceCategoryType holds the service_type view, and serviceTypeImage above it holds
        // ic_service_picture.
        serviceCategoryType = view.findViewById(R.id.service_type);
        serviceDueAmountTextView = view.findViewById(R.id.service_due_amount_text);
        serviceDueAmountView = view.findViewById(R.id.service_due_amount);
        serviceAdditionalCostContainerView2 = view.findViewById(R.id.service_additional_cost_container_2);
        // The second additional-cost block reads the reconnection-amount ids: its label comes from
        // service_reconnection_amount_text and its value from service_reconnection_amount.
        serviceAdditionalCostTextView2 = view.findViewById(R.id.service_reconnection_amount_text);
        serviceAdditionalCostView2 = view.findViewById(R.id.service_reconnection_amount);
        paymentLimitContainerView = view.findViewById(R.id.payment_limit_container);
        servicePaymentDateLabelView = view.findViewById(R.id.service_payment_date_label);
        servicePaymentDateView = view.findViewById(R.id.service_payment_date);
        serviceAdditionalCostContainerView = view.findViewById(R.id.service_additional_cost_container);
        serviceAdditionalCostView = view.findViewById(R.id.service_additional_cost);
        serviceAdditionalCostTextView = view.findViewById(R.id.service_additional_cost_text);
        // The due-amount message pair uses the ids service_amount_message_text and
        // service_message_container, not names built from the field names.
        serviceDueAmountMessageTextView = view.findViewById(R.id.service_amount_message_text);
        serviceDueAmountMessageContainerView = view.findViewById(R.id.service_message_container);
    }

    public static RelativeLayout getPaymentLimitContainerView(ServiceViewHolder3 holder) {
        return holder.paymentLimitContainerView;
    }

    public static LinearLayout getServiceAdditionalCostContainerView(ServiceViewHolder3 holder) {
        return holder.serviceAdditionalCostContainerView;
    }

    public static RelativeLayout getServiceAdditionalCostContainerView2(ServiceViewHolder3 holder) {
        return holder.serviceAdditionalCostContainerView2;
    }

    public static TextView getServiceAdditionalCostTextView(ServiceViewHolder3 holder) {
        return holder.serviceAdditionalCostTextView;
    }

    /**
     * Returns the label found under service_reconnection_amount_text.
     */
    public static TextView getServiceAdditionalCostTextView2(ServiceViewHolder3 holder) {
        return holder.serviceAdditionalCostTextView2;
    }

    public static TextView getServiceAdditionalCostView(ServiceViewHolder3 holder) {
        return holder.serviceAdditionalCostView;
    }

    /**
     * Returns the value found under service_reconnection_amount.
     */
    public static TextView getServiceAdditionalCostView2(ServiceViewHolder3 holder) {
        return holder.serviceAdditionalCostView2;
    }

    public static TextView getServiceCategoryType(ServiceViewHolder3 holder) {
        return holder.serviceCategoryType;
    }

    /**
     * Returns the RelativeLayout found under service_message_container.
     */
    public static RelativeLayout getServiceDueAmountMessageContainerView(ServiceViewHolder3 holder) {
        return holder.serviceDueAmountMessageContainerView;
    }

    public static TextView getServiceDueAmountMessageTextView(ServiceViewHolder3 holder) {
        return holder.serviceDueAmountMessageTextView;
    }

    public static TextView getServiceDueAmountTextView(ServiceViewHolder3 holder) {
        return holder.serviceDueAmountTextView;
    }

    public static TextView getServiceDueAmountView(ServiceViewHolder3 holder) {
        return holder.serviceDueAmountView;
    }

    public static TextView getServiceNameView(ServiceViewHolder3 holder) {
        return holder.serviceNameView;
    }

    public static TextView getServicePaymentDateLabelView(ServiceViewHolder3 holder) {
        return holder.servicePaymentDateLabelView;
    }

    public static TextView getServicePaymentDateView(ServiceViewHolder3 holder) {
        return holder.servicePaymentDateView;
    }

    /**
     * Typed as a plain View, so callers can only change it through View methods such as
     * visibility.
     */
    public static View getServicePictureLoading(ServiceViewHolder3 holder) {
        return holder.servicePictureLoading;
    }

    /**
     * Returns the ImageView found under ic_service_picture.
     */
    public static ImageView getServiceTypeImage(ServiceViewHolder3 holder) {
        return holder.serviceTypeImage;
    }
}
