/*
 * Lists services as header rows and selectable radio-button rows, and keeps at most one row
 * selected. At construction, a non-empty default login is formatted as a phone number and the
 * first BASIC_VIEW row whose subtitle equals that text becomes the starting selection. Binding
 * loads each row's SVG image with a placeholder under the given lifecycle, checks the radio button
 * when the row's item equals the selected item, and attaches a click handler. A click goes to
 * selectItem, which records the new selection, refreshes the old and new rows, and passes the
 * row's subtitle to the ItemBinder listener if one is set.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.ManageLoginGoServiceAdapterItem;
import com.raldelix.miclaro.adapters.adapteritem.ManageLoginGoServiceAdapterItem.ManageServiceAdapterItemType;
import com.raldelix.miclaro.adapters.adapteritem.ManageServiceAdapterItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.ArrayList;
import java.util.Iterator;

import selection.SelectedItem;

public final class ManageLoginGoServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final Activity mContext;
    private final ArrayList<ManageServiceAdapterItem> mDataSource;
    /**
     * Raw default login; compared with row subtitles only after phone-number formatting.
     */
    private final String mDefaultLoginGO;
    /**
     * Optional and set after construction; clicks made while it is null still change the selection
     * but report nothing.
     */
    private ItemBinder onItemSelectedListener;
    private final Lifecycle lifecycle;
    private final ReboundAnimatorManager mReboundAnimatorManager;
    private final AnimatorViewHelper mAnimatorViewHelper;
    /**
     * Null until a row is selected; holds the selected position together with the item, and
     * binding matches rows by the item with equals.
     */
    private SelectedItem selectedItem;

    public ManageLoginGoServiceAdapter(Activity context, RecyclerView recyclerView,
                                       String defaultLoginGO, ArrayList<
            ManageServiceAdapterItem> dataSource, Lifecycle lifecycle)
    {
        this.mContext = context;
        this.mDataSource = dataSource;
        this.mDefaultLoginGO = defaultLoginGO;
        this.lifecycle = lifecycle;
        this.mAnimatorViewHelper = new AnimatorViewHelper(context, recyclerView.getLayoutManager());
        this.mReboundAnimatorManager = new ReboundAnimatorManager(context, ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP);
        Iterator iterator;
        ManageServiceAdapterItem item;
        // TextUtils.isEmpty is true for both null and "", so either skips the starting selection.
        if (!TextUtils.isEmpty(this.mDefaultLoginGO))
        {
            // Subtitles are matched against the formatted text, so a subtitle that holds the raw,
            // unformatted number would not match.
            String defaultLoginWithContextBranding = StringFormatter.formatString(this.mContext,
                    this.mDefaultLoginGO, StringFormatter.FormatType.PHONE_NUMBER);
            iterator = mDataSource.iterator();

            // Stops at the first matching BASIC_VIEW row; later rows with the same subtitle are
            // not selected.
            while(true)
            {
                if (!iterator.hasNext())
                {
                    break;
                }

                item = (ManageServiceAdapterItem)iterator.next();
                if (item.getViewType() == ManageLoginGoServiceAdapterItem.ManageServiceAdapterItemType.BASIC_VIEW)
                {
                    if (defaultLoginWithContextBranding.equals(item.getSubTitle()))
                    {
                        // indexOf finds the first element equal to item, which gives the position
                        // stored with the selection.
                        int index = this.mDataSource.indexOf(item);
                        this.selectedItem = new SelectedItem(index, item);
                        // Runs inside the constructor; the first bind of that row reads
                        // selectedItem anyway, so the check mark appears either way.
                        this.notifyItemChanged(index);
                        break;
                    }
                }
            }
        }
    }

    public final void setOnItemSelectedListener(ItemBinder onItemSelectedListener)
    {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public final int getItemCount()
    {
        return mDataSource.size();
    }

    @Override
    public final int getItemViewType(int position)
    {
        ManageServiceAdapterItem item = mDataSource.get(position);
        ManageLoginGoServiceAdapterItem.ManageServiceAdapterItemType type = item.getViewType();
        return type.ordinal();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof SelectableServiceViewHolder)
        {
            final SelectableServiceViewHolder viewHolder = (SelectableServiceViewHolder)holder;
            final ManageServiceAdapterItem item = mDataSource.get(position);
            SelectableServiceViewHolder.getTitleView(viewHolder).setText(HtmlUtils.fromHtml(item.getTitle()));
            SelectableServiceViewHolder.getSubTitleView(viewHolder).setText(item.getSubTitle());
            // With the radio button not clickable, taps reach the row's listener and the check
            // state changes only through selectItem.
            SelectableServiceViewHolder.getRadioButtonView(viewHolder).setClickable(false);
            Activity context = (Activity) viewHolder.itemView.getContext();
            Drawable placeholderDrawable = ContextCompat.getDrawable(context, item.getDefaultImageResourceId());
            // Each row needs an image URL; the placeholder from getDefaultImageResourceId shows
            // until the download finishes.
            Uri uri = Uri.parse(item.getImageUrl());
            SvgImageDownloadBuilder svgImageDownloadBuilder = new SvgImageDownloadBuilder(context);
            svgImageDownloadBuilder.setUri(uri);
            svgImageDownloadBuilder.setPlaceholderDrawable(placeholderDrawable);
            svgImageDownloadBuilder.setImageView(SelectableServiceViewHolder.getImageView(viewHolder));
            svgImageDownloadBuilder.setLifecycle(this.lifecycle);
            svgImageDownloadBuilder.build().execute();
            // Stays false without a selection, so a recycled holder that was checked before is
            // cleared when rebound to another row.
            boolean shouldSelected = false;
            SelectedItem selected = this.selectedItem;
            if (selected != null)
            {
                ManageServiceAdapterItem selectedItem = (ManageServiceAdapterItem)selected.getSelectedObject();
                if (selectedItem.equals(item))
                {
                    shouldSelected = true;
                }
            }

            SelectableServiceViewHolder.getRadioButtonView(viewHolder).setChecked(shouldSelected);
            // The listener captures the holder, and selectItem reads its adapter position at click
            // time, so the position is current even if rows moved after binding.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    ManageLoginGoServiceAdapter.selectItem(ManageLoginGoServiceAdapter.this, viewHolder, item);
                }
            });
            View itemView = viewHolder.itemView;
            Animator[] animators = this.mReboundAnimatorManager.createAnimators(itemView);
            this.mAnimatorViewHelper.animate(position, itemView, animators);
        }
        else if (holder instanceof HeaderViewHolder4)
        {
            HeaderViewHolder4 headerViewHolder = (HeaderViewHolder4)holder;
            headerViewHolder.textView.setText(HtmlUtils.fromHtml(mDataSource.get(position).getTitle()));
            View itemView = headerViewHolder.itemView;
            Animator[] animators = this.mReboundAnimatorManager.createAnimators(itemView);
            this.mAnimatorViewHelper.animate(position, itemView, animators);
        }

        // Runs for both holder types: only the last row gets a bottom margin of
        // activity_vertical_margin, and every other row is reset to zero because a recycled holder
        // may carry the margin from an earlier last position.
        if(position == mDataSource.size()-1)
        {
            AppUtils.setMargins(holder.itemView, 0, 0, 0, holder.itemView.getContext()
                    .getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin));
        }
        else
        {
            AppUtils.setMargins(holder.itemView, 0, 0, 0, 0);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Any view type other than BASIC_VIEW gets a header holder.
        if (viewType == ManageLoginGoServiceAdapterItem.ManageServiceAdapterItemType.BASIC_VIEW.ordinal())
        {
            return new SelectableServiceViewHolder(mContext.getLayoutInflater().inflate(R.layout.manage_login_go_service_row_layout, parent, false));
        }
        else
        {
            return new HeaderViewHolder4(mContext.getLayoutInflater(), parent);
        }
    }

    /**
     * Example: with row 3 selected, a tap on row 5 stores position 5, refreshes rows 3 and 5, and
     * sends row 5's subtitle; a second tap on row 5 finds the old position equal to the new one
     * and refreshes only row 5.
     */
    public static void selectItem(ManageLoginGoServiceAdapter manageLoginGoServiceAdapter, SelectableServiceViewHolder selectableServiceViewHolder, ManageServiceAdapterItem manageServiceAdapterItem)
    {
        SelectedItem selected = manageLoginGoServiceAdapter.selectedItem;
        int oldViewPosition;
        if (selected != null)
        {
            // The stored position is read through a cast to Integer and unboxed into an int.
            oldViewPosition = (Integer) selected.getPosition();
        }
        else
        {
            // NO_POSITION is negative, so the check below skips refreshing an old row when nothing
            // was selected before.
            oldViewPosition = RecyclerView.NO_POSITION;
        }

        manageLoginGoServiceAdapter.selectedItem = new SelectedItem(selectableServiceViewHolder.getAdapterPosition(), manageServiceAdapterItem);
        if (oldViewPosition >= 0 && oldViewPosition != selectableServiceViewHolder.getAdapterPosition())
        {
            manageLoginGoServiceAdapter.notifyItemChanged(oldViewPosition);
        }

        manageLoginGoServiceAdapter.notifyItemChanged(selectableServiceViewHolder.getAdapterPosition());
        ItemBinder listener = manageLoginGoServiceAdapter.onItemSelectedListener;
        if (listener != null)
        {
            // Only the subtitle goes to the listener, not the item itself.
            listener.bind(manageServiceAdapterItem.getSubTitle());
        }
    }
}
