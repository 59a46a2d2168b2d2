/*
 * Fills the rows of a chooser list from ImageChooserItem entries. Application entries show the
 * icon and label that their ResolveInfo loads through the PackageManager, and a remove-photo entry
 * shows a fixed delete icon and string. getView reuses recycled row views by storing a
 * ChooserRowHolder in each view's tag, so the id lookups run only when a row is first inflated.
 * getItemViewType reports each item's ItemType as its enum ordinal.
 */
package com.raldelix.miclaro.adapters;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.CustomImageChooserDialogAdapterItem.ItemType;
import com.raldelix.miclaro.adapters.adapteritem.CustomImageChooserDialogAdapterItem;
import com.raldelix.miclaro.adapters.adapteritem.ImageChooserItem;

import java.util.List;

public final class ChooserDialogAdapter extends ArrayAdapter
{
    private final Activity activity;
    private final PackageManager packageManager;
    /**
     * This is the same list handed to the ArrayAdapter superclass, so the positions counted there
     * index directly into it here.
     */
    private final List<ImageChooserItem> dataSource;

    public ChooserDialogAdapter(Activity activity, PackageManager packageManager, List<ImageChooserItem> listViewItems)
    {
        super(activity, R.layout.chooser_dialog_row_layout, listViewItems);
        this.activity = activity;
        this.packageManager = packageManager;
        this.dataSource = listViewItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ChooserRowHolder rowHolder;

        // A null convertView means there is no recycled row to reuse. The row is inflated with
        // attachToRoot false because the parent list attaches it.
        if(convertView == null)
        {
            LayoutInflater layoutInflater = this.activity.getLayoutInflater();
            convertView = layoutInflater.inflate(R.layout.chooser_dialog_row_layout, parent, false);

            rowHolder = new ChooserRowHolder(convertView);
            convertView.setTag(rowHolder);
        }

        else
        {
            // A recycled row always carries the holder stored in its tag when it was inflated.
            rowHolder = (ChooserRowHolder) convertView.getTag();
        }

        final ImageChooserItem customImageChooserDialogAdapterItem = this.dataSource.get(position);
        CustomImageChooserDialogAdapterItem.ItemType itemType = customImageChooserDialogAdapterItem.getItemType();

        if(itemType == CustomImageChooserDialogAdapterItem.ItemType.APPLICATION)
        {
            // An APPLICATION item must hold a ResolveInfo as its value; any other value makes this
            // cast throw ClassCastException.
            final ResolveInfo resolveInfo = (ResolveInfo) customImageChooserDialogAdapterItem.getItemValue();

            Drawable icon = resolveInfo.loadIcon(packageManager);
            rowHolder.getIconView().setImageDrawable(icon);
            CharSequence label = resolveInfo.loadLabel(this.packageManager);
            rowHolder.getLabelView().setText(label);
        }

        else
        if(itemType == CustomImageChooserDialogAdapterItem.ItemType.REMOVE_PHOTO)
        {
            rowHolder.getIconView().setImageResource(R.drawable.delete_red_32dp);
            String message = this.activity.getResources().getString(R.string.remove_photo);
            rowHolder.getLabelView().setText(message);
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position)
    {
        ImageChooserItem customAdapterImageChooserDialogAdapterItem = this.dataSource.get(position);
        CustomImageChooserDialogAdapterItem.ItemType itemType = customAdapterImageChooserDialogAdapterItem.getItemType();
        // The type number is the enum ordinal, so the first ItemType constant maps to 0, the next
        // to 1, and so on.
        return itemType.ordinal();
    }
}
