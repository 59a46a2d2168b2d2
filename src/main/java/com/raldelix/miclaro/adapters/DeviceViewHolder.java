package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * {@link androidx.recyclerview.widget.RecyclerView.ViewHolder}
 * implementation to hold the icon and name views
 * of a device row item.
 */

public final class DeviceViewHolder extends RecyclerView.ViewHolder {

    //region Attributes
    private final ImageView icon;
    private final TextView deviceName;
    //endregion

    //region Constructor
    public DeviceViewHolder(View itemView) {
        super(itemView);
        // Both ids are resolved once. A layout lacking icon or deviceName leaves that field null,
        // and its getter returns null.
        this.icon = itemView.findViewById(R.id.icon);
        this.deviceName = itemView.findViewById(R.id.deviceName);
    }
    //endregion

    //region Getters

    /**
     * Returns the {@link TextView}
     * attached to this {@link DeviceViewHolder}
     * @param deviceViewHolder {@link DeviceViewHolder}
     * object to get the reference from.
     */
    public static TextView getDeviceNameView(DeviceViewHolder deviceViewHolder){
        return deviceViewHolder.deviceName;
    }

    /**
     * Get the {@link ImageView}
     * attached to this {@link DeviceViewHolder}
     * @param deviceViewHolder {@link DeviceViewHolder}
     * object to get the reference from.
     */
    public static ImageView getIconView(DeviceViewHolder deviceViewHolder){
        return deviceViewHolder.icon;
    }
    //endregion

}
