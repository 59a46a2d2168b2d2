/*
 * Holds the icon and title message views of a header row, read through static getters that take
 * the holder. At construction it also hides the row's amount view.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class HeaderMessageViewHolder extends RecyclerView.ViewHolder {

    private final ImageView headerImage;
    private final TextView headerMessageTitle;

    public HeaderMessageViewHolder(View view) {
        super(view);

        this.headerImage = view.findViewById(R.id.ic_image_view);
        this.headerMessageTitle = view.findViewById(R.id.txt_title_message);

        // The amount view is not kept in a field; it is hidden once here and stays GONE unless
        // other code shows it again.
        final View amountView = view.findViewById(R.id.txt_amount);
        amountView.setVisibility(View.GONE);
    }

    public static ImageView getHeaderImage(HeaderMessageViewHolder headerMessageViewHolder) {
        return headerMessageViewHolder.headerImage;
    }

    public static TextView getHeaderMessageTitle(HeaderMessageViewHolder headerMessageViewHolder) {
        return headerMessageViewHolder.headerMessageTitle;
    }

}
