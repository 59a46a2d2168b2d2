/*
 * Turns a list of typed items into header rows and offer rows, with each item's type ordinal
 * choosing the holder to create. Binding fills either header text or an offer row with size,
 * price, description, dimming and an info icon. Taps become OfferClickListener objects that call
 * the static handlers here, and these forward the offer to one of the two constructor callbacks.
 * When animations are enabled, every bound row is also passed to the row animator.
 */
package app.offers;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.HeaderViewHolder4;
import com.raldelix.miclaro.adapters.adapteritem.MutableAdapterItem;
import com.raldelix.miclaro.adapters.ItemBinder;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.controller.offers.OfferType;
import com.raldelix.miclaro.controller.offers.OfferItemClickListener;
import com.raldelix.miclaro.entities.offers.Offer;
import com.raldelix.miclaro.entities.offers.OfferCondition;
import com.raldelix.miclaro.entities.offers.OfferMeasuringUnit;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.r0_2;

public final class OffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * This is set together with reboundAnimatorManager, and only when animations are enabled.
     * onBindViewHolder checks this field and then uses the manager, so the two must stay paired.
     */
    private AnimatorViewHelper animatorViewHelper;
    private final List<MutableAdapterItem> dataSource;
    /**
     * This may be null, and selectInfo checks it before use, unlike onOfferSelectedCallback, which
     * is called without a check.
     */
    private final ItemBinder onInfoViewClickedCallback;
    private final ItemBinder onOfferSelectedCallback;
    private ReboundAnimatorManager reboundAnimatorManager;

    /**
     * Keeps the passed list itself, so later changes to that list are what this adapter reads. The
     * animation helpers are built from the activity and the recycler view's layout manager only
     * when enableAnimations is true.
     */
    public OffersAdapter(AppCompatActivity activity, RecyclerView recyclerView, boolean enableAnimations, ArrayList dataSource, OfferItemClickListener onOfferSelectedCallback, OfferItemClickListener onInfoViewClickedCallback)
    {
        this.dataSource = dataSource;
        this.onOfferSelectedCallback = onOfferSelectedCallback;
        this.onInfoViewClickedCallback = onInfoViewClickedCallback;
        if (enableAnimations)
        {
            this.animatorViewHelper = new AnimatorViewHelper(activity, recyclerView.getLayoutManager());
            this.reboundAnimatorManager = new ReboundAnimatorManager(activity, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
        }
    }

    /**
     * Info taps on dimmed offers (action 1) end here, at the same callback that row taps reach
     * through chooseOffer.
     */
    public static void selectOffer(OffersAdapter adapter, Offer offer)
    {
        adapter.onOfferSelectedCallback.bind(offer);
    }

    /**
     * Info taps on full-opacity offers (action 2) end here, and nothing happens when no info
     * callback was given.
     */
    public static void selectInfo(OffersAdapter adapter, Offer offer)
    {
        ItemBinder itemBinder = adapter.onInfoViewClickedCallback;
        if (itemBinder != null)
        {
            itemBinder.bind(offer);
        }
    }

    /**
     * Reached from a tap on the whole row (action 0).
     */
    public static void chooseOffer(OffersAdapter adapterItem, Offer offer)
    {
        adapterItem.onOfferSelectedCallback.bind(offer);
    }
    // Items ---------------------------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public int getItemCount()
    {
        return this.dataSource.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Returns the AdapterItemType ordinal that onCreateViewHolder compares against, so both
        // must use the same enum.
        return this.dataSource.get(position).getItemType().ordinal();
    }

    // Offer Generation -------------------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder myViewHolder, int i)
    {
        // The value is cast below by holder kind: to a String for header rows and to an Offer for
        // offer rows.
        Object itemValue = this.dataSource.get(i).getItemValue();
        if (myViewHolder instanceof HeaderViewHolder4)
        {
            HeaderViewHolder4 HeaderViewHolder4 = (HeaderViewHolder4) myViewHolder;
            String itemValue2 = (String) itemValue;
            HeaderViewHolder4.textView.setText(HtmlUtils.fromHtml(itemValue2));
        }
        else if (myViewHolder instanceof OfferInfoViewHolder)
        {
            OfferInfoViewHolder viewHolder = (OfferInfoViewHolder) myViewHolder;
            Offer offer = (Offer) itemValue;
            // Size text takes the first match: a non-empty name, then a measuring unit, then a
            // prepaid unlimited offer with a time unit, then any type other than free networks,
            // and last the description. A measuring unit gives the duration for TIME with a time
            // unit and the formatted size otherwise.
            if (!TextUtils.isEmpty(offer.getName()))
            {
                OfferInfoViewHolder.getOfferSizeView(viewHolder).setText(HtmlUtils.fromHtml(offer.getName()));
            }
            else if (offer.getMeasuringUnit() != null)
            {
                if (OfferMeasuringUnit.TIME.equals(offer.getMeasuringUnit()) && offer.getTimeUnit() != null)
                {
                    bindDurationText(viewHolder, offer);
                }
                else
                {
                    OfferInfoViewHolder.getOfferSizeView(viewHolder).setText(offer.getFormattedSize());
                }
            }
            else if (offer.isPrepaidUnlimited() && offer.getTimeUnit() != null)
            {
                bindDurationText(viewHolder, offer);
            }
            else if (offer.getType() == null || !offer.getType().equalsIgnoreCase(OfferType.FREE_NETWORKS.getValue()))
            {
                OfferInfoViewHolder.getOfferSizeView(viewHolder).setText(offer.getFormattedSize());
            }
            else
            {
                OfferInfoViewHolder.getOfferSizeView(viewHolder).setText(HtmlUtils.fromHtml(offer.getDescription()));
            }
            TextView offerPriceView = OfferInfoViewHolder.getOfferPriceView(viewHolder);
            // The price goes through Double.toString before formatting, so a price of 25 enters
            // the formatter as "25.0".
            offerPriceView.setText(new StringFormatter(offerPriceView.getContext()).setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION).setUnFormattedString(Double.toString(offer.getPrice())).format());
            // Free-network offers swap roles: their description fills the size slot above, and
            // this slot gets the duration with its unit capitalized, so 7 and "days" give "7
            // Days".
            if (offer.getType() == null || !offer.getType().equalsIgnoreCase(OfferType.FREE_NETWORKS.getValue()))
            {
                OfferInfoViewHolder.getOfferDescriptionView(viewHolder).setText(HtmlUtils.fromHtml(offer.getDescription()));
            }
            else
            {
                String durationText = offer.getDurationText(viewHolder.itemView.getContext());
                OfferInfoViewHolder.getOfferDescriptionView(viewHolder).setText(String.valueOf(offer.getDuration()).concat(" ").concat(durationText.substring(0, 1).toUpperCase(Locale.getDefault())).concat(durationText.substring(1)));
            }
            viewHolder.itemView.setOnClickListener(new OfferClickListener(this, offer, 0));
            float alpha = 1.0f;
            // Only a PROVISIONED offer that is not prepaid unlimited is dimmed, and every other
            // offer keeps full opacity.
            boolean fullAlpha = !OfferCondition.PROVISIONED.equals(offer.getOfferCondition()) || offer.isPrepaidUnlimited();
            // Dimmed rows get a transparent background on both the container and the info view,
            // while full rows get the white selector drawable on the container.
            if (!fullAlpha)
            {
                int color = ContextCompat.getColor(viewHolder.itemView.getContext(), android.R.color.transparent);
                OfferInfoViewHolder.getMainContainerView(viewHolder).setBackgroundColor(color);
                OfferInfoViewHolder.getInfoView(viewHolder).setBackgroundColor(color);
            }
            else
            {
                OfferInfoViewHolder.getMainContainerView(viewHolder).setBackground(ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.drawable.default_selector_white));
            }
            if (!fullAlpha)
            {
                alpha = 0.5f;
            }
            // Alpha is set on all four views on every offer bind, 0.5 when dimmed and 1.0
            // otherwise, so a recycled row does not keep an earlier offer's opacity.
            OfferInfoViewHolder.getOfferSizeView(viewHolder).setAlpha(alpha);
            OfferInfoViewHolder.getOfferDescriptionView(viewHolder).setAlpha(alpha);
            OfferInfoViewHolder.getOfferPriceView(viewHolder).setAlpha(alpha);
            OfferInfoViewHolder.getInfoView(viewHolder).setAlpha(alpha);
            boolean legendEmpty = TextUtils.isEmpty(offer.getLegend());
            // The info icon shows when the offer has at least one app network or a non-empty
            // legend, and it is set to GONE otherwise.
            if ((offer.getAppNetworks() != null && offer.getAppNetworks().size() > 0) || !legendEmpty)
            {
                OfferInfoViewHolder.getInfoView(viewHolder).setVisibility(View.VISIBLE);
                float viewsize = r0_2.x(OfferInfoViewHolder.getInfoView(viewHolder).getContext());
                // The first margin is 16 for a non-remote-work offer with no legend, else 40,
                // multiplied by the r0_2.x value. A value of 2.0 gives 32 or 80.
                AppUtils.setMargins(OfferInfoViewHolder.getInfoView(viewHolder), (int) ((!offer.isRemoteWorkOffer() && legendEmpty ? 16 : 40) * viewsize), 0, 0, 0);
                // A dimmed offer's info tap uses action 1 and reaches the selected-offer callback,
                // while a full offer's uses action 2 and reaches selectInfo.
                if (!fullAlpha)
                {
                    OfferInfoViewHolder.getInfoView(viewHolder).setOnClickListener(new OfferClickListener(this, offer, 1));
                }
                else
                {
                    OfferInfoViewHolder.getInfoView(viewHolder).setOnClickListener(new OfferClickListener(this, offer, 2));
                }

            }
            else
            {
                OfferInfoViewHolder.getInfoView(viewHolder).setVisibility(View.GONE);
            }
        }
        // Runs for header and offer rows alike. The manager is non-null here because it is built
        // in the same branch as the helper.
        if (this.animatorViewHelper != null)
        {
            this.animatorViewHelper.animateRow(i, myViewHolder.itemView, this.reboundAnimatorManager.getAnimator(myViewHolder.itemView));
        }
    }
    /**
     * Writes the duration and its unit, upper-cased with the default locale, into the size view,
     * so 30 and "days" give "30 DAYS".
     */
    public static void bindDurationText(OfferInfoViewHolder holder, Offer offer)
    {
        String durationText = offer.getDurationText(holder.itemView.getContext());
        OfferInfoViewHolder.getOfferSizeView(holder).setText(String.valueOf(offer.getDuration()).concat(" ").concat(durationText.toUpperCase(Locale.getDefault())));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int i)
    {
        LayoutInflater from = LayoutInflater.from(group.getContext());
        // Any type other than the header ordinal gets an offer row, so every non-header item must
        // hold an Offer for the cast in onBindViewHolder.
        if (AdapterItemType.HEADER_VIEW.ordinal() == i)
        {
            return new HeaderViewHolder4(from, group);
        }
        return new OfferInfoViewHolder(from.inflate(R.layout.offer_info_row_layout, group, false));
    }
}
