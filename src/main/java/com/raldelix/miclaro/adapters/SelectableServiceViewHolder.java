/*
 * Caches the image, title, subtitle and radio button of a selectable service row, which
 * ManageLoginGoServiceAdapter fills on each bind and checks when the row is selected. Each view is
 * looked up once in the constructor and read through static getters that take the holder.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class SelectableServiceViewHolder extends RecyclerView.ViewHolder
{
    private final ImageView imageView;
    private final TextView titleView;
    private final TextView subTitleView;
    private final RadioButton radioButtonView;

    /**
     * A layout missing one of these ids leaves that field null, and its getter then returns null.
     */
    public SelectableServiceViewHolder(View itemView)
    {
        super(itemView);
        this.imageView =  itemView.findViewById(R.id.image_view);
        this.titleView =  itemView.findViewById(R.id.title_view);
        this.subTitleView =  itemView.findViewById(R.id.subtitle_view);
        this.radioButtonView =  itemView.findViewById(R.id.radio_button_view);
    }

    public static ImageView getImageView(SelectableServiceViewHolder selectableServiceViewHolder)
    {
        return selectableServiceViewHolder.imageView;
    }

    /**
     * ManageLoginGoServiceAdapter makes this button non-clickable and sets its checked state on
     * each bind.
     */
    public static RadioButton getRadioButtonView(SelectableServiceViewHolder selectableServiceViewHolder)
    {
        return selectableServiceViewHolder.radioButtonView;
    }

    public static TextView getSubTitleView(SelectableServiceViewHolder selectableServiceViewHolder)
    {
        return selectableServiceViewHolder.subTitleView;
    }

    public static TextView getTitleView(SelectableServiceViewHolder selectableServiceViewHolder)
    {
        return selectableServiceViewHolder.titleView;
    }
}
