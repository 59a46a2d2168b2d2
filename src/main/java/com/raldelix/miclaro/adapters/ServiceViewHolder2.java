/*
 * Holds a service row's widgets, looked up once in the constructor: a picture with its loading
 * view, nickname, phone number, footer text, a checkbox and a radio button for selection, grouped
 * bill text, a right icon, a divider and two containers. All twelve fields are public and final,
 * so binding code reads and changes them directly. The class is not final and may be subclassed.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * Representa el ViewHolder de la fila de un servicio.
 */
public class ServiceViewHolder2 extends RecyclerView.ViewHolder {

    public final ImageView minimizedServicePictureView;
    public final TextView serviceNicknameView;
    public final TextView servicePhoneNumberView;
    /**
     * Bound to the service_type id, so the field name does not match the id it reads.
     */
    public final TextView footerTextView;
    /**
     * Kept as a plain View with no cast, so the layout may use any widget type for it.
     */
    public final View minimizedServicePictureLoadingView;
    /**
     * Both the checkbox here and the radio button below are looked up on every row. The layout
     * must supply each with the declared type, or its cast fails.
     */
    public final AppCompatCheckBox multipleSelectionView;
    public final RelativeLayout innerContainer;
    public final LinearLayout mainContainer;
    public final RadioButton singleSelectionView;
    public final TextView billPaymentGrouped;
    public final ImageView rightIconView;
    public final TextView bottomDivider;

    public ServiceViewHolder2(View view) {
        super(view);
        this.minimizedServicePictureView = (ImageView) view.findViewById(R.id.minimized_service_picture);
        this.serviceNicknameView = (TextView) view.findViewById(R.id.service_nickname);
        this.servicePhoneNumberView = (TextView) view.findViewById(R.id.service_phone_number);
        this.footerTextView = (TextView) view.findViewById(R.id.service_type);
        this.minimizedServicePictureLoadingView = view.findViewById(R.id.minimized_service_picture_loading);
        this.multipleSelectionView = (AppCompatCheckBox) view.findViewById(R.id.multiple_selection_view);
        // The divider must be a TextView in the layout, or this cast throws ClassCastException.
        this.bottomDivider = (TextView) view.findViewById(R.id.divider);
        this.rightIconView = (ImageView) view.findViewById(R.id.right_icon_view);
        this.singleSelectionView = (RadioButton) view.findViewById(R.id.single_selection_view);
        this.billPaymentGrouped = (TextView) view.findViewById(R.id.bill_payment_grouped);
        // The container casts require main_container to be a LinearLayout and inner_container to
        // be a RelativeLayout.
        this.mainContainer = (LinearLayout) view.findViewById(R.id.main_container);
        this.innerContainer = (RelativeLayout) view.findViewById(R.id.inner_container);
    }
}
