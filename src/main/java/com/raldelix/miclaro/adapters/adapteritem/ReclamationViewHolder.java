package com.raldelix.miclaro.adapters.adapteritem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

/**
 * Holds the views of one reclamation row, looked up once in the constructor so binding does not
 * search the view tree again. Accessors are static and take the holder explicitly.
 */
public final class ReclamationViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds a reference to the reclamation description
     * TextView contained in this view holder.
     */
    private final TextView reclamationDescription;

    /**
     * Divider TextView that is used for a divider.
     */
    private final TextView dividerView;

    /**
     * Holds a reference to the reclamation service
     * TextView contained in this view holder.
     */
    private final TextView reclamationService;

    /**
     * Holds a reference to the image loading that is
     * used when a service picture is being loaded.
     */
    private final View servicePictureLoading;

    /**
     * Holds a reference to the ImageView that displays
     * the subscription picture.
     */
    private final ImageView servicePictureView;

    /**
     * The layout must be reclamation_row_layout or another layout with all five ids. A missing id
     * leaves its field null, and the matching accessor then returns null.
     */
    public ReclamationViewHolder(final View itemView) {
        super(itemView);

        this.servicePictureLoading = itemView.findViewById(R.id.service_picture_loading);
        this.reclamationService = itemView.findViewById(R.id.reclamation_number_view);
        this.reclamationDescription = itemView.findViewById(R.id.reclamation_description_view);
        this.servicePictureView = itemView.findViewById(R.id.service_picture_view);
        // The divider is stored as a TextView, so the id must refer to a TextView or a subclass,
        // or the assignment fails with ClassCastException.
        this.dividerView = itemView.findViewById(R.id.divider);
    }

    /**
     * Returns a reference to a TextView that is used as a divider.
     *
     * @param holder The current instance of this ReclamationViewHolder.
     *
     * @return A reference to a TextView that is used as a divider.
     */
    public static TextView getDividerView(final ReclamationViewHolder holder) {
        return holder.dividerView;
    }

    /**
     * Returns a reference to the TextView that presents the reclamation description.
     *
     * @param holder The current instance of this ReclamationViewHolder.
     *
     * @return A reference to the TextView that presents the reclamation description.
     */
    public static TextView getReclamationDescription(final ReclamationViewHolder holder) {
        return holder.reclamationDescription;
    }

    /**
     * Returns the TextView that is used for the number of the reclamation
     * or the service label that generated to reclamation.
     *
     * @param holder The current instance of this ReclamationViewHolder.
     *
     * @return A reference to the TextView that presents the reclamation number.
     */
    public static TextView getReclamationService(final ReclamationViewHolder holder) {
        // Shows the formatted subscription number when the reclamation has an associated service,
        // otherwise the plain service label.
        return holder.reclamationService;
    }

    /**
     * Returns a reference to the image loading view that holds the loader image.
     *
     * @param holder The current instance of this ReclamationViewHolder.
     *
     * @return A reference to the image loading view that holds the loader image.
     */
    public static View getServicePictureLoading(final ReclamationViewHolder holder) {
        return holder.servicePictureLoading;
    }

    /**
     * Returns a reference to the ImageView the displays the subscription picture.
     *
     * @param holder The current instance of this ReclamationViewHolder.
     *
     * @return A reference to the ImageView the displays the subscription picture.
     */
    public static ImageView getServicePictureView(final ReclamationViewHolder holder) {
        return holder.servicePictureView;
    }
}
