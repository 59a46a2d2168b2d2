/*
 * Caches the views of a success footer: a company logo, a success icon and message, a title with
 * two subtitles, a bottom divider and a container. Each is found once by id in the item view, and
 * static getters return them to the code that binds the footer.
 */
package com.raldelix.miclaro.adapters.transactions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class SuccessFooterViewHolder extends RecyclerView.ViewHolder
{
    private final ImageView companyLogoView;
    private final ImageView successfulIconView;
    private final TextView successfulMessageView;
    private final TextView footerTitleView;
    private final TextView footerSubtitleView;
    private final TextView footerSubtitleSecondView;
    /**
     * findViewById infers its type from this field, so the view with id bottom_divider must be a
     * TextView, or the assignment throws ClassCastException.
     */
    private final TextView bottomDividerView;
    /**
     * Typed as a plain View, so any kind of view can carry the footer_container id.
     */
    private final View footerContainer;

    public SuccessFooterViewHolder(View itemView)
    {
        super(itemView);
        // Each id missing from the layout leaves its field null, and the getters return that null
        // as is.
        this.companyLogoView             = itemView.findViewById(R.id.company_logo_view);
        this.successfulIconView          = itemView.findViewById(R.id.successful_icon_view);
        this.successfulMessageView       = itemView.findViewById(R.id.successful_message_view);
        this.footerTitleView             = itemView.findViewById(R.id.footer_title_view);
        this.footerSubtitleView          = itemView.findViewById(R.id.footer_subtitle_view);
        this.footerSubtitleSecondView    = itemView.findViewById(R.id.footer_subtitle_second_view);
        this.bottomDividerView           = itemView.findViewById(R.id.bottom_divider);
        this.footerContainer = itemView.findViewById(R.id.footer_container);
    }

    /**
     * Like the other getters, it is static and takes the holder explicitly instead of reading it
     * from an instance.
     */
    public static TextView getBottomDividerView(SuccessFooterViewHolder successFooterViewHolder)
    {
        return successFooterViewHolder.bottomDividerView;
    }

    public static ImageView getCompanyLogoView(SuccessFooterViewHolder successFooterViewHolder)
    {
        return successFooterViewHolder.companyLogoView;
    }

    public static View getFooterContainer(SuccessFooterViewHolder successFooterViewHolder)
    {
        return successFooterViewHolder.footerContainer;
    }

    public static TextView getFooterSubtitleSecondView(SuccessFooterViewHolder successFooterViewHolder)
    {
        return successFooterViewHolder.footerSubtitleSecondView;
    }

    public static TextView getFooterSubtitleView(SuccessFooterViewHolder successFooterViewHolder)
    {
        return successFooterViewHolder.footerSubtitleView;
    }

    public static TextView getFooterTitleView(SuccessFooterViewHolder successFooterViewHolder)
    {
        return successFooterViewHolder.footerTitleView;
    }

    public static ImageView getSuccessfulIconView(SuccessFooterViewHolder successFooterViewHolder)
    {
        return successFooterViewHolder.successfulIconView;
    }

    public static TextView getSuccessfulMessageView(SuccessFooterViewHolder successFooterViewHolder)
    {
        return successFooterViewHolder.successfulMessageView;
    }

}
