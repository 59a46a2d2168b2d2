/*
 * Holds the child views of a service row: an image, a loading view and four text views. Each is
 * found once by id in the constructor and returned by a static getter that takes the holder, so
 * binding code never repeats view lookups.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class ServiceRowViewHolder extends RecyclerView.ViewHolder {
    private final ImageView serviceTypeImage;
    /**
     * Typed only as View, so callers get plain View methods on it.
     */
    private final View servicePictureLoading;
    private final TextView serviceNameView;
    private final TextView serviceCategoryType;
    private final TextView serviceDescription;
    private final TextView serviceAmount;

    public ServiceRowViewHolder(View bookServiceRowLayout) {
        super(bookServiceRowLayout);

        serviceTypeImage = bookServiceRowLayout.findViewById(R.id.minimized_service_picture);
        servicePictureLoading = bookServiceRowLayout.findViewById(R.id.service_picture_loading);
        serviceNameView = bookServiceRowLayout.findViewById(R.id.service_nickname);
        // Field names and ids differ here. The category-type field is bound to
        // R.id.service_phone_number and the description field to R.id.service_type, and each
        // getter returns the view with that id.
        serviceCategoryType = bookServiceRowLayout.findViewById(R.id.service_phone_number);
        serviceDescription = bookServiceRowLayout.findViewById(R.id.service_type);
        serviceAmount = bookServiceRowLayout.findViewById(R.id.service_amount);
    }

    public static TextView getServiceAmountView(ServiceRowViewHolder holder) {
        return holder.serviceAmount;
    }

    public static TextView getServiceCategoryTypeView(ServiceRowViewHolder holder) {
        return holder.serviceCategoryType;
    }

    public static TextView getServiceDescriptionView(ServiceRowViewHolder holder) {
        return holder.serviceDescription;
    }

    public static TextView getServiceNameView(ServiceRowViewHolder holder) {
        return holder.serviceNameView;
    }

    public static View getServicePictureLoadingView(ServiceRowViewHolder holder) {
        return holder.servicePictureLoading;
    }

    public static ImageView getServiceTypeImageView(ServiceRowViewHolder holder) {
        return holder.serviceTypeImage;
    }
}
