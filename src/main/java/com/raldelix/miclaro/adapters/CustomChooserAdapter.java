/*
 * Feeds a list of icon-and-label items to a list widget. getCount and getItem read the stored
 * list; getView inflates a chooser row once, caches an IconLabelViewHolder in the view's tag, then
 * fills icon and label for the requested position on every call, for new and recycled rows alike.
 */
package com.raldelix.miclaro.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.CustomChooserDialogItem;

import java.util.ArrayList;
import java.util.List;

public final class CustomChooserAdapter extends BaseAdapter {
    private final Activity context;
    private final List<CustomChooserDialogItem> customChooserItemList;

    public CustomChooserAdapter(Activity context, ArrayList<CustomChooserDialogItem> customChooserItemList) {
        this.context = context;
        // The list is kept by reference, so changes made to it later are read by the next
        // getCount, getItem or getView call.
        this.customChooserItemList = customChooserItemList;
    }

    @Override
    public int getCount() {
        return customChooserItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return customChooserItemList.get(position);
    }

    @Override
    public long getItemId(int itemId) {
        // The position itself serves as the item id.
        return itemId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View chooserRootView = convertView;
        IconLabelViewHolder iconLabelViewHolder;

        // A null convertView means no recycled row was offered. Otherwise the holder saved in its
        // tag is reused, which avoids another inflate and another view lookup.
        if (chooserRootView == null) {
            chooserRootView = this.context.getLayoutInflater().inflate(R.layout.chooser_dialog_row_layout, parent, false);
            iconLabelViewHolder = new IconLabelViewHolder(chooserRootView);
            chooserRootView.setTag(iconLabelViewHolder);
        } else {
            iconLabelViewHolder = (IconLabelViewHolder) chooserRootView.getTag();
        }

        CustomChooserDialogItem customChooserItem = this.customChooserItemList.get(position);
        // An image id of 0 hides the icon. Visibility is set in both branches so a recycled row
        // does not keep a previous item's icon.
        if (customChooserItem.getImageResourceId() != 0) {
            iconLabelViewHolder.getIconView().setImageResource(customChooserItem.getImageResourceId());
            iconLabelViewHolder.getIconView().setVisibility(View.VISIBLE);
        } else {
            iconLabelViewHolder.getIconView().setVisibility(View.GONE);
        }
        iconLabelViewHolder.getLabelView().setText(customChooserItem.getText());
        return chooserRootView;
    }
}
