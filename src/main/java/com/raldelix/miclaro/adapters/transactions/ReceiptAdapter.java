/*
 * Maps each ItemNode to one of three row kinds by the ordinal of its item type, inflates the
 * matching layout and binds the node's value into it. onCreateViewHolder picks the holder from the
 * view type, while onBindViewHolder dispatches on the holder's class, so the two agree only while
 * HEADER_VIEW and FOOTER_VIEW map to the same holders in both. Texts pass through HtmlUtils, and a
 * view whose text is empty is hidden. Each image shows a default drawable first, and a
 * lifecycle-bound SVG download may then replace it.
 */
package com.raldelix.miclaro.adapters.transactions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.ArrayList;

import app.items.DetailRowsItem;
import app.items.FooterItem;
import app.items.ItemNode;
import app.items.ResultItem;

/**
 * The payment receipt list. Each entry is an {@link ItemNode} whose type picks the row: the header
 * (logo, success icon and message, title and authorization number), rows of up to four key/value
 * pairs, and the footer with the total and the disclaimer. Logos given by URL are downloaded as SVG
 * while the lifecycle is active; until then, or without a URL, the item's default drawable shows.
 */
public final class ReceiptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference as given; rows are read from it on every count and bind.
     */
    private final ArrayList<ItemNode> items;
    /**
     * Handed to each SVG download so loads are tied to the screen's lifecycle.
     */
    private final Lifecycle lifecycle;
    private final Context context;

    public ReceiptAdapter(ArrayList<ItemNode> items, Lifecycle lifecycle, Context context) {
        this.items = items;
        this.lifecycle = lifecycle;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the enum ordinal, which onCreateViewHolder turns back with
        // AdapterItemType.values(). The enum order is what links the two calls.
        return items.get(position).getItemType().ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type other than HEADER_VIEW or FOOTER_VIEW falls through to the detail rows layout.
        AdapterItemType type = AdapterItemType.values()[viewType];
        if (AdapterItemType.HEADER_VIEW.equals(type)) {
            return new SuccessFooterViewHolder(inflater.inflate(R.layout.receipt_header_row_layout, parent, false));
        }
        if (AdapterItemType.FOOTER_VIEW.equals(type)) {
            // The footer reuses the generic list header row layout.
            return new FooterViewHolder(inflater.inflate(R.layout.list_view_header_row_layout, parent, false));
        }
        return new DetailRowsViewHolder(inflater.inflate(R.layout.receipt_detail_rows_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The bound data is the node's item value, cast below to the type that matches the holder.
        // A value of another class throws ClassCastException.
        ItemNode value = items.get(position).getItemValue();
        if (holder instanceof SuccessFooterViewHolder) {
            bindHeader((SuccessFooterViewHolder) holder, (ResultItem) value);
        } else if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder, (FooterItem) value);
        } else {
            bindRows((DetailRowsViewHolder) holder, (DetailRowsItem) value);
        }
    }

    /**
     * Images go through showImage and texts through showText, so any empty text collapses its view
     * in the header.
     */
    private void bindHeader(SuccessFooterViewHolder holder, ResultItem item) {
        showImage(SuccessFooterViewHolder.getCompanyLogoView(holder), item.getCompanyLogoUrl(), item.getDefaultCompanyLogo());
        showImage(SuccessFooterViewHolder.getSuccessfulIconView(holder), item.getSuccessfulIconUrl(), item.getDefaultSuccessfulIcon());
        showText(SuccessFooterViewHolder.getSuccessfulMessageView(holder), item.getSuccessfulMessage());
        showText(SuccessFooterViewHolder.getFooterTitleView(holder), item.getTitleText());
        showText(SuccessFooterViewHolder.getFooterSubtitleView(holder), item.getSubtitleText());
        showText(SuccessFooterViewHolder.getFooterSubtitleSecondView(holder), item.getSubTitleSecondViewText());
        // The divider is shown only when the item asks for it and is GONE otherwise.
        SuccessFooterViewHolder.getBottomDividerView(holder).setVisibility(item.getShowBottomDivider() ? View.VISIBLE : View.GONE);
    }

    private void bindRows(DetailRowsViewHolder holder, DetailRowsItem item) {
        // The first row is always visible; a null key or value becomes an empty string.
        DetailRowsViewHolder.getFirstRowKeyView(holder).setText(text(item.getFirstKeyText()));
        DetailRowsViewHolder.getFirstRowValueView(holder).setText(text(item.getFirstValueText()));
        bindRow(DetailRowsViewHolder.getSecondRow(holder), DetailRowsViewHolder.getSecondRowKeyView(holder),
                DetailRowsViewHolder.getSecondRowValueView(holder), item.getSecondKeyText(), item.getSecondValueText());
        bindRow(DetailRowsViewHolder.getThirdRow(holder), DetailRowsViewHolder.getThirdRowKeyView(holder),
                DetailRowsViewHolder.getThirdRowValueView(holder), item.getThirdKeyText(), item.getThirdValueText());
        bindRow(DetailRowsViewHolder.getFourthRow(holder), DetailRowsViewHolder.getFourthRowKeyView(holder),
                DetailRowsViewHolder.getFourthRowValueView(holder), item.getFourthKeyText(), item.getFourthValueText());
    }

    /** Rows two to four show only when they have a key or a value. */
    private static void bindRow(View row, TextView keyView, TextView valueView, String key, String value) {
        // Example: key "" and value null give empty=true, so the row is GONE. A key "Date" with a
        // null value keeps the row visible with an empty value.
        boolean empty = TextUtils.isEmpty(key) && TextUtils.isEmpty(value);
        row.setVisibility(empty ? View.GONE : View.VISIBLE);
        // Texts are set even for a hidden row, so the views never keep text left by an earlier
        // bind of a recycled holder.
        keyView.setText(text(key));
        valueView.setText(text(value));
    }

    private static void bindFooter(FooterViewHolder holder, FooterItem item) {
        // The footer key and value always show; only the disclaimer hides when empty.
        FooterViewHolder.getFooterKeyView(holder).setText(text(item.getFooterKeyText()));
        FooterViewHolder.getFooterValueView(holder).setText(text(item.getFooterValueText()));
        showText(FooterViewHolder.getFooterDisclaimerView(holder), item.getFooterDisclaimerText());
    }

    private void showImage(ImageView view, String url, Drawable defaultDrawable) {
        // The default drawable is set first, so a recycled view does not show the previous row's
        // image while the download runs or when url is empty.
        view.setImageDrawable(defaultDrawable);
        if (!TextUtils.isEmpty(url)) {
            // Each bind creates a new builder, and the default drawable also serves as the
            // placeholder while loading.
            SvgImageDownloadBuilder builder = new SvgImageDownloadBuilder(context);
            builder.setUri(Uri.parse(url));
            builder.setImageView(view);
            builder.setPlaceholderDrawable(defaultDrawable);
            builder.setLifecycle(lifecycle);
            builder.build().load();
        }
    }

    /** CMS texts may carry HTML; an empty text hides its view. */
    private static void showText(TextView view, String value) {
        // Visibility is reset on every bind, since a recycled view may have been hidden for an
        // earlier row.
        view.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        view.setText(text(value));
    }

    private static CharSequence text(String value) {
        // Null gives an empty string; any other text, even an empty one, goes through
        // HtmlUtils.fromHtml.
        return value == null ? "" : HtmlUtils.fromHtml(value);
    }
}
