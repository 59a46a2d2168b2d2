/*
 * Holds one icon-and-text row. It looks up the container, icon, title and description views once
 * so binding code can reuse them through getters.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class IconTextViewHolder extends RecyclerView.ViewHolder {



    private ImageView iconView;
    private TextView titleView;



    public ImageView getIconView() {
        return iconView;
    }
    /**
     * The fields declared below are still assigned here. An id missing from the inflated layout
     * leaves its field null, and its getter then returns null.
     */
    public IconTextViewHolder(@NonNull View itemView) {
        super(itemView);


        this.mainContainerView = itemView.findViewById(R.id.main_container);
        this.iconView = itemView.findViewById(R.id.icon_view);
        this.titleView = itemView.findViewById(R.id.title_view);
        this.descriptionView = itemView.findViewById(R.id.description_view);
    }
    private RelativeLayout mainContainerView;

    public RelativeLayout getMainContainerView() {
        return mainContainerView;
    }

    public TextView getTitleView() {
        return titleView;
    }


    public TextView getDescriptionView() {
        return descriptionView;
    }

    private TextView descriptionView;
}
