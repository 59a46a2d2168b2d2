/*
 * Holds the eight child views of a minimized service row, looked up once from the given view, and
 * hands them out through static getters that take the holder as their argument. Unlike the other
 * holders in this package it does not extend RecyclerView.ViewHolder and keeps no reference to the
 * root view, so the caller must hold that root itself. A getter returns null for any id the
 * inflated layout lacks.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.raldelix.miclaro.R;

public final class MinimizedServiceViewHolder2
{
    private final ImageView minimizedServicePictureView;
    private final TextView serviceNicknameView;
    private final TextView servicePhoneNumberView;
    private final TextView footerTextView;
    /**
     * Typed as a plain View, so any widget type can serve as the loading indicator.
     */
    private final View minimizedServicePictureLoadingView;
    private final LottieAnimationView serviceSelectionAnimationView;
    private final RelativeLayout serviceSelectionContainer;
    /**
     * Held as a TextView, so the view with id bottom_divider must be a TextView or a subclass for
     * the lookup to be assigned.
     */
    private final TextView bottomDivider;

    /**
     * The constructor only looks up views; it stores nothing about the passed view beyond the
     * eight children.
     */
    public MinimizedServiceViewHolder2(View view)
    {
        this.minimizedServicePictureView = view.findViewById(R.id.minimized_service_picture);
        this.serviceNicknameView = view.findViewById(R.id.service_nickname);
        this.servicePhoneNumberView = view.findViewById(R.id.service_phone_number);
        this.footerTextView = view.findViewById(R.id.service_type);
        this.minimizedServicePictureLoadingView = view.findViewById(R.id.minimized_service_picture_loading);
        this.serviceSelectionAnimationView = view.findViewById(R.id.selection_animation_view);
        this.serviceSelectionContainer = view.findViewById(R.id.multiple_selection_view);
        this.bottomDivider = view.findViewById(R.id.bottom_divider);
    }

    public static TextView getBottomDivider(MinimizedServiceViewHolder2 holder)
    {
        return holder.bottomDivider;
    }

    public static TextView getFooterTextView(MinimizedServiceViewHolder2 holder)
    {
        return holder.footerTextView;
    }

    public static View getMinimizedServicePictureLoadingView(MinimizedServiceViewHolder2 holder)
    {
        return holder.minimizedServicePictureLoadingView;
    }

    public static ImageView getMinimizedServicePictureView(MinimizedServiceViewHolder2 holder)
    {
        return holder.minimizedServicePictureView;
    }

    public static TextView getServiceNicknameView(MinimizedServiceViewHolder2 holder)
    {
        return holder.serviceNicknameView;
    }

    public static TextView getServicePhoneNumberView(MinimizedServiceViewHolder2 holder)
    {
        return holder.servicePhoneNumberView;
    }

    /**
     * Returns the Lottie animation view used in the selection area; starting or stopping it is
     * left to the caller.
     */
    public static LottieAnimationView getServiceSelectionAnimationView(MinimizedServiceViewHolder2 holder)
    {
        return holder.serviceSelectionAnimationView;
    }

    public static RelativeLayout getServiceSelectionContainer(MinimizedServiceViewHolder2 holder)
    {
        return holder.serviceSelectionContainer;
    }
}
