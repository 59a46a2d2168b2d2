/*
 * Holds a footer row's key, value and disclaimer text views, each looked up once by id in the
 * constructor. Static getters give them to whatever binds the row.
 */
package com.raldelix.miclaro.adapters.transactions;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class FooterViewHolder extends RecyclerView.ViewHolder
{
    private final TextView footerKeyView;
    private final TextView footerValueView;
    private final TextView footerDisclaimerView;

    public FooterViewHolder(View itemView)
    {
        super(itemView);
        // An id missing from the inflated layout leaves its field null, and the getters return it
        // unchanged.
        this.footerKeyView = itemView.findViewById(R.id.footer_key_view);
        this.footerValueView = itemView.findViewById(R.id.footer_value_view);
        this.footerDisclaimerView = itemView.findViewById(R.id.footer_disclaimer_view);
    }

    public static TextView getFooterDisclaimerView(FooterViewHolder footerViewHolder)
    {
        return footerViewHolder.footerDisclaimerView;
    }

    public static TextView getFooterKeyView(FooterViewHolder footerViewHolder)
    {
        return footerViewHolder.footerKeyView;
    }

    public static TextView getFooterValueView(FooterViewHolder footerViewHolder)
    {
        return footerViewHolder.footerValueView;
    }
}
