/*
 * Holds a minimized service row's picture, number, type and nickname views, together with the
 * ServiceSelectionAdapter passed in. The fields are package-private, so code in the same package
 * reads them directly.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * View holder used to represent a single minimized service.
 */
public final class MinimizedServiceViewHolder extends RecyclerView.ViewHolder {

    final ServiceSelectionAdapter serviceSelectionAdapter;
    TextView serviceNumberView;
    TextView serviceTypeView;
    ImageView servicePictureView;
    TextView serviceNicknameView;

    /**
     * The lookups use ids from the row layout. Any id the layout lacks leaves the matching field
     * null.
     */
    public MinimizedServiceViewHolder(ServiceSelectionAdapter serviceSelectionAdapter, View rowView) {
        super(rowView);

        this.serviceSelectionAdapter = serviceSelectionAdapter;
        servicePictureView = rowView.findViewById(R.id.minimized_service_picture);
        serviceNumberView = rowView.findViewById(R.id.service_phone_number);
        serviceTypeView = rowView.findViewById(R.id.service_type);
        serviceNicknameView = rowView.findViewById(R.id.service_nickname);
    }

}
