/*
 * Holds the header and footer text views, the content container and the expand/collapse views of
 * one RecyclerView row, each looked up by id once in the constructor so binding code does not
 * search the view hierarchy again. The fields are private and are reached only through static
 * getters that take the holder as an argument. The holder keeps no other state, so any expand or
 * collapse behavior belongs to the code that reads these views.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class ExpandCollapseViewHolder extends RecyclerView.ViewHolder {

    private final TextView subscriptionsContainerHeaderTextView;
    private final TextView subscriptionsContainerFooterTextView;
    private final LinearLayout contentContainer;
    private final View viewContainer;
    private final View mainContainer;
    private final View expandCollapseContainerView;
    private final View expandCollapseImageViewContainer;
    private final ImageView expandCollapseImageView;

    public ExpandCollapseViewHolder(View view) {
        super(view);

        this.viewContainer = view.findViewById(R.id.expand_collapse_view_container);

        // The header and footer are looked up under title_view and footer_text_view, so the
        // inflated layout must use those ids or these getters return null.
        this.subscriptionsContainerHeaderTextView = view.findViewById(R.id.title_view);
        this.subscriptionsContainerFooterTextView = view.findViewById(R.id.footer_text_view);
        this.contentContainer = view.findViewById(R.id.content_container);
        this.mainContainer = view.findViewById(R.id.main_container);
        this.expandCollapseContainerView = view.findViewById(R.id.expand_collapse_container_view);
        this.expandCollapseImageViewContainer = view.findViewById(R.id.expand_collapse_image_view_container);
        this.expandCollapseImageView = view.findViewById(R.id.expand_collapse_image_view);
    }

    /**
     * Returned as a LinearLayout, so callers can add or remove child views in it directly.
     */
    public static LinearLayout getContentContainer(ExpandCollapseViewHolder viewHolder) {
        return viewHolder.contentContainer;
    }

    public static View getExpandCollapseContainerView(ExpandCollapseViewHolder viewHolder) {
        return viewHolder.expandCollapseContainerView;
    }

    public static ImageView getExpandCollapseImageView(ExpandCollapseViewHolder viewHolder) {
        return viewHolder.expandCollapseImageView;
    }

    public static View getExpandCollapseImageViewContainer(ExpandCollapseViewHolder viewHolder) {
        return viewHolder.expandCollapseImageViewContainer;
    }

    public static View getMainContainer(ExpandCollapseViewHolder viewHolder) {
        return viewHolder.mainContainer;
    }

    public static TextView getFooterTextView(ExpandCollapseViewHolder viewHolder) {
        return viewHolder.subscriptionsContainerFooterTextView;
    }

    public static TextView getHeaderTextView(ExpandCollapseViewHolder viewHolder) {
        return viewHolder.subscriptionsContainerHeaderTextView;
    }

    public static View getViewContainer(ExpandCollapseViewHolder viewHolder) {
        return viewHolder.viewContainer;
    }

}
