/*
 * Holds references to the views of one balance row: source and target service pictures with their
 * loading views and nicknames, a total balance breakdown section with due amount and additional
 * cost containers, a payment limit container, and a data packet section. The constructor looks up
 * each view by id. Each id is looked up twice, once for a private field exposed through a static
 * getter and once for a package-visible field named for the payment confirmation screen. Both
 * fields for an id point at the same view, so a text or visibility change made through one name
 * shows through the other.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class ServiceBalanceViewHolder extends RecyclerView.ViewHolder {

    // References to the user interface controls
    private final ImageView         serviceFromPictureView;                             //The source service picture
    private final View              serviceFromPictureLoadingView;                      //The loading view page for the source service picture view
    private final ImageView         serviceToPictureView;                                //The target service picture
    private final View              serviceToPictureLoadingView;                         //The loading view page for the target service picture view
    private final TextView          serviceFromNicknameView;                            //The source service nickname
    private final TextView          serviceToNicknameView;                              //The target service nickname
    private final RelativeLayout    totalBalanceBreakdownSectionContainerView;          //The container view for the total balance breakdown section
    private final TextView          serviceDueAmountTextView;                           //The service due amount text view
    private final TextView          serviceDueAmountView;                               //The service due amount text view, next to the text view
    private final RelativeLayout    serviceAdditionalCostContainerView2;                //Another additional cost container view
    private final RelativeLayout    paymentLimitContainerView;                          //The payment limit container view
    private final LinearLayout      serviceAdditionalCostContainerView;                 //The container view that holds the service additional cost
    private final TextView          serviceAdditionalCostView;                          //The service additional cost text view
    private final TextView          serviceAdditionalCostTextView;                      //The service additional cost text view, next to the text view

    private final RelativeLayout    buyDataPacketBreakdownSectionContainerView;         //The buy new data packet section container view
    /**
     * Shows the data packet's name inside the buy data packet section; it is the same view as
     * actualBalanceDataPackageTypeTextView.
     */
    private final TextView          dataPacketNameView;
    /**
     * Shows the data packet's price; it is the same view as actualBalanceDataPackageCostTextView.
     */
    private final TextView          dataPacketPriceView;

    /**
     * The same row seen by the payment confirmation list: the origin ("actual balance") service,
     * its amounts and sections, and the destination service. Bound by the ids above.
     */
    final ImageView         actualBalanceServiceLogo;
    final View              actualBalanceServicePlanProgressBar;
    final TextView          actualBalanceServiceNicknameTextView;
    final RelativeLayout    actualBalanceLayout;
    /**
     * Despite its name, this reads the service_due_amount_text view, the one
     * serviceDueAmountTextView holds.
     */
    final TextView          actualBalanceActualBalanceTextViewTitle;
    final TextView          actualBalanceActualBalanceTextViewAmount;
    /**
     * Bound to service_additional_cost_container, the same view as
     * serviceAdditionalCostContainerView, which is why it is typed LinearLayout and not
     * RelativeLayout.
     */
    final LinearLayout      actualBalanceActualDueAmountRelativeLayout;
    final TextView          actualBalanceActualDueAmountTextViewTitle;
    final TextView          actualBalanceActualDueAmountTextViewAmount;
    /**
     * Bound to service_additional_cost_container_2, the view serviceAdditionalCostContainerView2
     * holds.
     */
    final RelativeLayout    actualBalanceReconnectionPaymentRelativeLayout;
    /**
     * Bound to payment_limit_container, the view paymentLimitContainerView holds.
     */
    final RelativeLayout    actualBalanceExtendedPaymentRelativeLayout;
    final RelativeLayout    actualBalanceDataPackageLayout;
    final TextView          actualBalanceDataPackageTypeTextView;
    final TextView          actualBalanceDataPackageCostTextView;
    final ImageView         destinationBalanceServiceLogo;
    final View              destinationBalanceServicePlanProgressBar;
    final TextView          destinationBalanceServiceNicknameTextView;

    /**
     * findViewById infers its return type from the field it is assigned to, so a layout whose view
     * at one of these ids has another type throws ClassCastException here. An id missing from
     * itemView leaves the field null.
     */
    public ServiceBalanceViewHolder(View itemView) {
        super(itemView);

        // Initialize references to the text view components
        serviceFromNicknameView                     = itemView.findViewById(R.id.service_from_nickname);
        serviceToNicknameView                       = itemView.findViewById(R.id.service_to_nickname);
        serviceDueAmountTextView                    = itemView.findViewById(R.id.service_due_amount_text);
        serviceDueAmountView                        = itemView.findViewById(R.id.service_due_amount);
        serviceAdditionalCostView                   = itemView.findViewById(R.id.service_additional_cost);
        serviceAdditionalCostTextView               = itemView.findViewById(R.id.service_additional_cost_text);

        dataPacketNameView                          = itemView.findViewById(R.id.data_packet_name);
        dataPacketPriceView                         = itemView.findViewById(R.id.data_packet_price);

        // Initialize the reference to the loading views
        serviceFromPictureLoadingView               = itemView.findViewById(R.id.service_from_picture_loading);
        serviceToPictureLoadingView                 = itemView.findViewById(R.id.service_to_picture_loading);

        // Initialize the references to the image views
        serviceFromPictureView                      = itemView.findViewById(R.id.service_from_picture);
        serviceToPictureView                        = itemView.findViewById(R.id.service_to_picture);

        // Initialize references to the container views
        totalBalanceBreakdownSectionContainerView   = itemView.findViewById(R.id.total_balance_breakdown_section_container);
        serviceAdditionalCostContainerView          = itemView.findViewById(R.id.service_additional_cost_container);
        serviceAdditionalCostContainerView2         = itemView.findViewById(R.id.service_additional_cost_container_2);
        paymentLimitContainerView                   = itemView.findViewById(R.id.payment_limit_container);

        // Initialize references to the container views
        buyDataPacketBreakdownSectionContainerView  = itemView.findViewById(R.id.buy_data_packet_breakdown_section_container);

        // The payment confirmation names of the same views
        actualBalanceServiceLogo                        = itemView.findViewById(R.id.service_from_picture);
        actualBalanceServicePlanProgressBar             = itemView.findViewById(R.id.service_from_picture_loading);
        actualBalanceServiceNicknameTextView            = itemView.findViewById(R.id.service_from_nickname);
        actualBalanceLayout                             = itemView.findViewById(R.id.total_balance_breakdown_section_container);
        actualBalanceActualBalanceTextViewTitle         = itemView.findViewById(R.id.service_due_amount_text);
        actualBalanceActualBalanceTextViewAmount        = itemView.findViewById(R.id.service_due_amount);
        actualBalanceActualDueAmountRelativeLayout      = itemView.findViewById(R.id.service_additional_cost_container);
        actualBalanceActualDueAmountTextViewTitle       = itemView.findViewById(R.id.service_additional_cost_text);
        actualBalanceActualDueAmountTextViewAmount      = itemView.findViewById(R.id.service_additional_cost);
        actualBalanceReconnectionPaymentRelativeLayout  = itemView.findViewById(R.id.service_additional_cost_container_2);
        actualBalanceExtendedPaymentRelativeLayout      = itemView.findViewById(R.id.payment_limit_container);
        actualBalanceDataPackageLayout                  = itemView.findViewById(R.id.buy_data_packet_breakdown_section_container);
        actualBalanceDataPackageTypeTextView            = itemView.findViewById(R.id.data_packet_name);
        actualBalanceDataPackageCostTextView            = itemView.findViewById(R.id.data_packet_price);
        // The three destination fields reuse the service_to ids, matching serviceToPictureView,
        // serviceToPictureLoadingView and serviceToNicknameView.
        destinationBalanceServiceLogo                   = itemView.findViewById(R.id.service_to_picture);
        destinationBalanceServicePlanProgressBar        = itemView.findViewById(R.id.service_to_picture_loading);
        destinationBalanceServiceNicknameTextView       = itemView.findViewById(R.id.service_to_nickname);
    }

    /**
     * Static getters give code outside the class read access to the private fields; passing a null
     * holder throws a NullPointerException.
     */
    public static RelativeLayout getBuyDataPacketBreakdownSectionContainerView(ServiceBalanceViewHolder holder) {
        return holder.buyDataPacketBreakdownSectionContainerView;
    }

    public static TextView getDataPacketNameView(ServiceBalanceViewHolder holder) {
        return holder.dataPacketNameView;
    }

    public static TextView getDataPacketPriceView(ServiceBalanceViewHolder holder) {
        return holder.dataPacketPriceView;
    }

    /**
     * Same view as actualBalanceExtendedPaymentRelativeLayout.
     */
    public static RelativeLayout getPaymentLimitContainerView(ServiceBalanceViewHolder holder) {
        return holder.paymentLimitContainerView;
    }

    public static LinearLayout getServiceAdditionalCostContainerView(ServiceBalanceViewHolder holder) {
        return holder.serviceAdditionalCostContainerView;
    }

    /**
     * Same view as actualBalanceReconnectionPaymentRelativeLayout.
     */
    public static RelativeLayout getServiceAdditionalCostContainerView2(ServiceBalanceViewHolder holder) {
        return holder.serviceAdditionalCostContainerView2;
    }

    public static TextView getServiceAdditionalCostTextView(ServiceBalanceViewHolder holder) {
        return holder.serviceAdditionalCostTextView;
    }

    public static TextView getServiceAdditionalCostView(ServiceBalanceViewHolder holder) {
        return holder.serviceAdditionalCostView;
    }

    public static TextView getServiceDueAmountTextView(ServiceBalanceViewHolder holder) {
        return holder.serviceDueAmountTextView;
    }

    /**
     * Same view as actualBalanceActualBalanceTextViewAmount.
     */
    public static TextView getServiceDueAmountView(ServiceBalanceViewHolder holder) {
        return holder.serviceDueAmountView;
    }

    public static TextView getServiceFromNicknameView(ServiceBalanceViewHolder holder) {
        return holder.serviceFromNicknameView;
    }

    /**
     * Returns the loading view as a plain View, so callers can toggle its visibility but need a
     * cast for anything type-specific.
     */
    public static View getServiceFromPictureLoadingView(ServiceBalanceViewHolder holder) {
        return holder.serviceFromPictureLoadingView;
    }

    public static ImageView getServiceFromPictureView(ServiceBalanceViewHolder holder) {
        return holder.serviceFromPictureView;
    }

    /**
     * Same view as destinationBalanceServiceNicknameTextView.
     */
    public static TextView getServiceToNicknameView(ServiceBalanceViewHolder holder) {
        return holder.serviceToNicknameView;
    }

    public static View getServiceToPictureLoadingView(ServiceBalanceViewHolder holder) {
        return holder.serviceToPictureLoadingView;
    }

    public static ImageView getServiceToPictureView(ServiceBalanceViewHolder holder) {
        return holder.serviceToPictureView;
    }

    /**
     * Same view as actualBalanceLayout.
     */
    public static RelativeLayout getTotalBalanceBreakdownSectionContainerView(ServiceBalanceViewHolder holder) {
        return holder.totalBalanceBreakdownSectionContainerView;
    }
}
