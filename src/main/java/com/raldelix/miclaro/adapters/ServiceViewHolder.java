package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
    //endregion

    //region Constructor
    public ServiceViewHolder(View itemView) {
        // Only the row view is stored. The four package-private view fields start null and must be
        // assigned before they are read.
        super(itemView);
    }
    //endregion

}
