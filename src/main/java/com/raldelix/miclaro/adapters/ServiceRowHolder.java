/*
 * Holds the views of one service row, each found by id once in the constructor. These are a small
 * service picture with its loading indicator, an animated check circle, and text views for
 * nickname, phone number, due amount, reconnection text, reconnection due amount and payment date.
 * Because every field is final, a holder always refers to the views of the itemView it was built
 * with. The check circle and picture can be read through instance getters or static getters, while
 * all other views are read only through static getters that take the holder. The class is not
 * final, so subclasses can extend the row.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public class ServiceRowHolder extends RecyclerView.ViewHolder
{
    private final ImageView minimizedServicePictureView;
    private final View minimizedServicePictureLoadingView;
    private final ImageView checkCircleView;
    private final TextView serviceNicknameView;
    private final TextView servicePhoneNumberView;
    private final TextView serviceDueAmountView;
    private final TextView serviceReconnectionTextView;
    private final TextView serviceReconnectionDueAmountView;
    private final TextView servicePaymentDateView;

    public ServiceRowHolder(View itemView)
    {
        super(itemView);

        this.minimizedServicePictureView = (ImageView) itemView.findViewById(R.id.minimized_service_picture);
        // The loading view is kept as a plain View without a cast, so the layout may use any view
        // type for it.
        this.minimizedServicePictureLoadingView = itemView.findViewById(R.id.minimized_service_picture_loading);
        // Each cast assumes the layout declares that id with a matching widget type, or
        // construction throws ClassCastException.
        this.checkCircleView = (ImageView) itemView.findViewById(R.id.check_circle_animated);

        this.serviceNicknameView = (TextView) itemView.findViewById(R.id.service_nickname);
        this.servicePhoneNumberView = (TextView) itemView.findViewById(R.id.service_phone_number);
        this.serviceDueAmountView = (TextView) itemView.findViewById(R.id.service_due_amount);
        this.serviceReconnectionTextView = (TextView) itemView.findViewById(R.id.service_reconnection_text);
        this.serviceReconnectionDueAmountView = (TextView) itemView.findViewById(R.id.service_reconnection_due_amount);
        this.servicePaymentDateView = (TextView) itemView.findViewById(R.id.service_payment_date);
    }

    public final ImageView getCheckCircleView()
    {
        return this.checkCircleView;
    }

    public final ImageView getMinimizedServicePictureView()
    {
        return this.minimizedServicePictureView;
    }

    /**
     * This static getter returns the same field as the instance getCheckCircleView, for callers
     * that hold the holder as an argument.
     */
    public static ImageView getCheckCircleView(ServiceRowHolder serviceRowHolder)
    {
        return serviceRowHolder.checkCircleView;
    }

    public static View getMinimizedServicePictureLoadingView(ServiceRowHolder serviceRowHolder)
    {
        return serviceRowHolder.minimizedServicePictureLoadingView;
    }

    /**
     * This static getter returns the same view as the instance getMinimizedServicePictureView.
     */
    public static ImageView getMinimizedServicePictureView(ServiceRowHolder serviceRowHolder)
    {
        return serviceRowHolder.minimizedServicePictureView;
    }

    public static TextView getServiceDueAmountView(ServiceRowHolder serviceRowHolder)
    {
        return serviceRowHolder.serviceDueAmountView;
    }

    public static TextView getServiceNicknameView(ServiceRowHolder serviceRowHolder)
    {
        return serviceRowHolder.serviceNicknameView;
    }

    public static TextView getServicePaymentDateView(ServiceRowHolder serviceRowHolder)
    {
        return serviceRowHolder.servicePaymentDateView;
    }

    public static TextView getServicePhoneNumberView(ServiceRowHolder serviceRowHolder)
    {
        return serviceRowHolder.servicePhoneNumberView;
    }

    public static TextView getServiceReconnectionDueAmountView(ServiceRowHolder serviceRowHolder)
    {
        return serviceRowHolder.serviceReconnectionDueAmountView;
    }

    public static TextView getServiceReconnectionTextView(ServiceRowHolder serviceRowHolder)
    {
        return serviceRowHolder.serviceReconnectionTextView;
    }
}
