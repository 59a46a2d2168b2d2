/*
 * Caches every view of a subscription row, so binding code reaches them through static accessors
 * without searching the tree again. The row has a header image and text, and a collapsible section
 * with a title, a footer, a content LinearLayout and expand/collapse views. It also has two
 * separate areas: one for multiple services, and one for a single service with its picture,
 * loading view, nickname, phone number and type text.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class SubscriptionViewHolder extends RecyclerView.ViewHolder {

    /**
     * Every field is final and set once in the constructor, so the accessors return the same view
     * objects for the life of the holder.
     */
    private final ImageView headerImageView, minimizedServicePictureView, expandCollapseImageView;
    private final TextView headerTextView, serviceNicknameView, servicePhoneNumberView, footerTextView,
                                subscriptionsContainerHeaderTextView, subscriptionsContainerFooterTextView;
    /**
     * These are kept as plain View with no cast, so any view class under these ids is accepted.
     */
    private final View expandCollapseViewContainer, multipleServicesContainer,
                            singleServiceContainer, mainContainer, expandCollapseContainerView,
                            expandCollapseImageViewContainer, minimizedServicePictureLoadingView;
    private final LinearLayout contentContainer;

    public SubscriptionViewHolder(View v) {
        super(v);

        headerImageView = (ImageView) v.findViewById(R.id.image_view);
        headerTextView = (TextView) v.findViewById(R.id.text_view);
        // Found first because the next seven lookups search only inside this section; if the id is
        // missing, those calls throw NullPointerException.
        expandCollapseViewContainer = v.findViewById(R.id.expand_collapse_view_container);

        // Searched within the collapsible section only, so a view with the same id elsewhere in
        // the row is not picked up.
        subscriptionsContainerHeaderTextView = (TextView) expandCollapseViewContainer.findViewById(R.id.title_view);
        subscriptionsContainerFooterTextView = (TextView) expandCollapseViewContainer.findViewById(R.id.footer_text_view);
        contentContainer = (LinearLayout) expandCollapseViewContainer.findViewById(R.id.content_container);
        mainContainer = expandCollapseViewContainer.findViewById(R.id.main_container);
        expandCollapseContainerView = expandCollapseViewContainer.findViewById(R.id.expand_collapse_container_view);
        expandCollapseImageViewContainer = expandCollapseViewContainer.findViewById(R.id.expand_collapse_image_view_container);
        expandCollapseImageView = (ImageView) expandCollapseViewContainer.findViewById(R.id.expand_collapse_image_view);

        // Searched from the root row view, not from the collapsible section.
        multipleServicesContainer = v.findViewById(R.id.multiple_services_container);

        // The single-service views are also searched from the root.
        singleServiceContainer = v.findViewById(R.id.single_service_container);
        minimizedServicePictureView = (ImageView) v.findViewById(R.id.minimized_service_picture);
        minimizedServicePictureLoadingView = v.findViewById(R.id.minimized_service_picture_loading);
        serviceNicknameView = (TextView) v.findViewById(R.id.service_nickname);
        servicePhoneNumberView = (TextView) v.findViewById(R.id.service_phone_number);
        // The footer field is filled from the service_type id.
        footerTextView = (TextView) v.findViewById(R.id.service_type);
    }

    /**
     * Each accessor is static and takes the holder as an argument; a null holder throws
     * NullPointerException.
     */
    public static TextView getFooterTextView(SubscriptionViewHolder holder) {
        return holder.footerTextView;
    }

    public static TextView getHeaderTextView(SubscriptionViewHolder holder) {
        return holder.headerTextView;
    }

    public static TextView getSubscriptionsContainerHeaderTextView(SubscriptionViewHolder holder) {
        return holder.subscriptionsContainerHeaderTextView;
    }

    public static TextView getSubscriptionsContainerFooterTextView(SubscriptionViewHolder holder) {
        return holder.subscriptionsContainerFooterTextView;
    }

    public static ImageView getMinimizedServicePictureView(SubscriptionViewHolder holder) {
        return holder.minimizedServicePictureView;
    }

    public static ImageView getHeaderImageView(SubscriptionViewHolder holder) {
        return holder.headerImageView;
    }

    public static TextView getServiceNicknameView(SubscriptionViewHolder holder) {
        return holder.serviceNicknameView;
    }

    public static TextView getServicePhoneNumberView(SubscriptionViewHolder holder) {
        return holder.servicePhoneNumberView;
    }

    public static ImageView getExpandCollapseImageView(SubscriptionViewHolder holder) {
        return holder.expandCollapseImageView;
    }

    /**
     * Returns the section root that the seven inner views were searched under.
     */
    public static View getExpandCollapseViewContainer(SubscriptionViewHolder holder) {
        return holder.expandCollapseViewContainer;
    }

    public static View getExpandCollapseContainerView(SubscriptionViewHolder holder) {
        return holder.expandCollapseContainerView;
    }

    public static View getExpandCollapseImageViewContainer(SubscriptionViewHolder holder) {
        return holder.expandCollapseImageViewContainer;
    }

    public static View getMainContainer(SubscriptionViewHolder holder) {
        return holder.mainContainer;
    }

    public static View getMultipleServicesContainer(SubscriptionViewHolder holder) {
        return holder.multipleServicesContainer;
    }

    public static View getMinimizedServicePictureLoadingView(SubscriptionViewHolder holder) {
        return holder.minimizedServicePictureLoadingView;
    }

    public static View getSingleServiceContainer(SubscriptionViewHolder holder) {
        return holder.singleServiceContainer;
    }

    /**
     * Returns the LinearLayout inside the collapsible section, to which callers can add child
     * views.
     */
    public static LinearLayout getContentContainer(SubscriptionViewHolder holder) {
        return holder.contentContainer;
    }
}
