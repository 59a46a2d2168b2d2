/*
 * Shows offer menu options as headers, section titles, icon rows or plain rows, choosing the
 * holder from each item's type ordinal and binding the option's legend, text or icon into it. Taps
 * on icon rows and plain rows become OffersMenuClickListener objects that call back here. Both tap
 * paths hand the option to the single callback given at construction. Row animation runs only when
 * an animator type was passed in.
 */
package app.offers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.MutableAdapterItem;
import com.raldelix.miclaro.adapters.HeaderViewHolder4;
import com.raldelix.miclaro.adapters.TitleViewHolder2;
import com.raldelix.miclaro.adapters.ItemBinder;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.entities.offers.OffersMenuOption;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.ArrayList;
import java.util.List;

public final class OffersMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private AnimatorViewHelper animatorViewHelper;
    /**
     * Receives the tapped option from both selectOption and openOption, and is called without a
     * null check.
     */
    private final ItemBinder callback;
    private final List<MutableAdapterItem> dataSource;
    /**
     * This is given to each SVG icon load started in onBindViewHolder.
     */
    private final Lifecycle lifecycle;
    private ReboundAnimatorManager reboundAnimatorManager;

    /**
     * A null reboundAnimatorType leaves both animation fields null and turns animation off.
     * Otherwise the type is passed to the rebound animator manager.
     */
    public OffersMenuAdapter(AppCompatActivity activity, RecyclerView recyclerView, ReboundAnimator.ReboundAnimatorType reboundAnimatorType, ArrayList dataSource, Lifecycle lifecycleOwner, ItemBinder selectedOptionCallback)
    {
        this.dataSource = dataSource;
        this.callback = selectedOptionCallback;
        this.lifecycle = lifecycleOwner;
        if (reboundAnimatorType != null)
        {
            this.animatorViewHelper = new AnimatorViewHelper(activity, recyclerView.getLayoutManager());
            this.reboundAnimatorManager = new ReboundAnimatorManager(activity, reboundAnimatorType);
        }
    }

    /**
     * Reached from icon-row taps (type 0). It gives the option to the same callback as openOption.
     */
    public static void selectOption(OffersMenuAdapter adapter, OffersMenuOption offersMenuOption)
    {
        adapter.callback.bind(offersMenuOption);
    }

    public static void openOption(OffersMenuAdapter adapter, OffersMenuOption offersMenuOption)
    {
        adapter.callback.bind(offersMenuOption);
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
        // onCreateViewHolder compares its argument against the AdapterItemType ordinal returned
        // here.
        return this.dataSource.get(position).getItemType().ordinal();
    }

    // Menu Generation -----------------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder myViewHolder, int i)
    {
        // Every item's value is cast to OffersMenuOption, headers and section titles included, so
        // the list must hold only options.
        OffersMenuOption option = (OffersMenuOption) this.dataSource.get(i).getItemValue();
        if (myViewHolder instanceof HeaderViewHolder4)
        {
            final HeaderViewHolder4 upperClass = (HeaderViewHolder4) myViewHolder;
            // Headers show the option's legend as plain text, while the other row kinds parse the
            // option's text as HTML.
            upperClass.textView.setText(option.getLegend());
        }
        else if (myViewHolder instanceof TitleViewHolder2)
        {
            ((TitleViewHolder2) myViewHolder).titleView.setText(HtmlUtils.fromHtml(option.getText()));
        }
        else if (myViewHolder instanceof CellActionButtonCallback)
        {
            final CellActionButtonCallback upperClass2 = (CellActionButtonCallback) myViewHolder;
            Context context = upperClass2.itemView.getContext();
            // The icon is an SVG fetched from the option's icon URL, with the offer_default
            // drawable as placeholder. The builder gets its uri, placeholder, target view and
            // lifecycle before build() and load() are called.
            Uri svgUri = Uri.parse(option.getIconUrl());
            Drawable placeholderDrawable = ContextCompat.getDrawable(context, R.drawable.offer_default);
            SvgImageDownloadBuilder svgImageDownloadBuilder = new SvgImageDownloadBuilder(context);
            svgImageDownloadBuilder.setUri(svgUri);
            svgImageDownloadBuilder.setPlaceholderDrawable(placeholderDrawable);
            svgImageDownloadBuilder.setImageView(CellActionButtonCallback.getIconView(upperClass2));
            svgImageDownloadBuilder.setLifecycle(this.lifecycle);
            svgImageDownloadBuilder.build().load();
            CellActionButtonCallback.getTitleView(upperClass2).setText(HtmlUtils.fromHtml(option.getText()));
            // Type 0 sends icon-row taps to selectOption, while plain rows below use type 1 and
            // openOption.
            upperClass2.itemView.setOnClickListener(new OffersMenuClickListener(this, option, 0));
        }
        else if (myViewHolder instanceof com.raldelix.miclaro.adapters.SimpleRowViewHolder)
        {
            ((com.raldelix.miclaro.adapters.SimpleRowViewHolder) myViewHolder).titleView.setText(HtmlUtils.fromHtml(option.getText()));
            myViewHolder.itemView.setOnClickListener(new OffersMenuClickListener(this, option, 1));
        }
        // Runs for every row type. The manager is non-null whenever the helper is, because both
        // are built in the same constructor branch.
        if (this.animatorViewHelper != null)
        {
            this.animatorViewHelper.animateItem(i, myViewHolder.itemView, this.reboundAnimatorManager.getAnimator(myViewHolder.itemView));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int i)
    {
        LayoutInflater inflater = LayoutInflater.from(group.getContext());
        if (AdapterItemType.HEADER_VIEW.ordinal() == i)
        {
            return new HeaderViewHolder4(inflater, group);
        }
        if (AdapterItemType.SECTION_HEADER.ordinal() == i)
        {
            // The section title view is looked up by an id from another package's R class and
            // assigned after the holder is constructed.
            TitleViewHolder2 titleViewHolder = new TitleViewHolder2(inflater.inflate(R.layout.section_header_row_layout, group, false));
            titleViewHolder.titleView = (TextView) titleViewHolder.itemView.findViewById(com.qualtrics.R.id.title);
            return titleViewHolder;
        }
        if (AdapterItemType.ROW_VIEW.ordinal() == i)
        {
            return new CellActionButtonCallback(inflater.inflate(R.layout.offer_category_row_layout, group, false));
        }

        // Any type other than header, section header or row view falls back to a simple row.
        return new com.raldelix.miclaro.adapters.SimpleRowViewHolder(inflater, group);
    }
}
