/*
 * Row holder for one offer. It finds the container, size, description, price and info views once
 * when the row is created, and the adapter reaches them through static getters each time it binds
 * an offer into the row.
 */
package app.offers;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class OfferInfoViewHolder extends RecyclerView.ViewHolder
{
    private final ImageView infoView;
    private final RelativeLayout mainContainerView;
    private final TextView offerDescriptionView;
    private final TextView offerPriceView;
    private final TextView offerSizeView;

    /**
     * Each lookup uses an id from the inflated offer row layout, and an id not found in that
     * layout leaves its field null.
     */
    public OfferInfoViewHolder(View rowView)
    {
        super(rowView);
        this.mainContainerView = rowView.findViewById(R.id.main_container_view);
        this.offerSizeView = rowView.findViewById(R.id.offer_size_view);
        this.offerDescriptionView = rowView.findViewById(R.id.offer_description_view);
        this.offerPriceView = rowView.findViewById(R.id.offer_price_view);
        this.infoView = rowView.findViewById(R.id.info_view);
    }

    /**
     * The getters are static and take the holder as an argument, so code outside the class reads
     * the private fields through them.
     */
    public static ImageView getInfoView(OfferInfoViewHolder holder)
    {
        return holder.infoView;
    }

    public static RelativeLayout getMainContainerView(OfferInfoViewHolder holder)
    {
        return holder.mainContainerView;
    }

    public static TextView getOfferDescriptionView(OfferInfoViewHolder holder)
    {
        return holder.offerDescriptionView;
    }

    public static TextView getOfferPriceView(OfferInfoViewHolder holder)
    {
        return holder.offerPriceView;
    }

    public static TextView getOfferSizeView(OfferInfoViewHolder holder)
    {
        return holder.offerSizeView;
    }
}
