/*
 * Caches the four widgets of a device row (model, phone number, picture and divider) once at
 * construction. Binding code reaches them through static getters instead of calling findViewById
 * on each bind.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * Esta clase es el ViewHolder del RecyclerView de equipos
 */
public final class DeviceViewHolder2 extends RecyclerView.ViewHolder {

    /*
     * Widgets
     */
    private final ImageView servicePictureView;
    private final TextView servicePhoneNumberView;
    private final TextView deviceModelView;
    /**
     * Cast to TextView, so the layout's divider view must be a TextView or the constructor throws
     * ClassCastException.
     */
    private final TextView dividerView;

    /*
     * CONSTRUCTORES
     */
    public DeviceViewHolder2(View view) {
        super(view);
        // Each lookup runs once per holder. Recycled rows reuse these references.
        this.deviceModelView = (TextView) view.findViewById(R.id.device_model_view);
        this.servicePhoneNumberView = (TextView) view.findViewById(R.id.service_phone_number_view);
        this.servicePictureView = (ImageView) view.findViewById(R.id.service_picture_view);
        this.dividerView = (TextView) view.findViewById(R.id.divider);
    }

    /**
     * Static accessors take the holder as a parameter. They return the cached widget, or null if
     * the layout lacked that id.
     */
    public static TextView getDeviceModelView(DeviceViewHolder2 holder) {
        return holder.deviceModelView;
    }

    public static TextView getDividerView(DeviceViewHolder2 holder) {
        return holder.dividerView;
    }

    public static TextView getServicePhoneNumberView(DeviceViewHolder2 holder) {
        return holder.servicePhoneNumberView;
    }

    public static ImageView getServicePictureView(DeviceViewHolder2 holder) {
        return holder.servicePictureView;
    }
}
