/*
 * One listener object serves several roles on the roaming zones fragment. Text entered in the
 * search field filters the zone list, submitted items refresh the empty-state view, and a dialog
 * button press navigates back. Each callback forwards to a static helper on RoamingZonesFragment,
 * passing the stored fragment.
 */
package com.raldelix.miclaro.controller.offers;

import com.raldelix.miclaro.adapters.OffersAdapterCallback;
import com.raldelix.miclaro.adapters.ItemsCallback;
import com.raldelix.miclaro.customviews.TextEntryContract;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;

import java.util.ArrayList;

public final class RoamingZonesSelectionListener implements TextEntryContract, OffersAdapterCallback, ItemsCallback, DialogButtonCallback
{
    public final RoamingZonesFragment zonesFragment;

    /**
     * Only read by submitItems: value 2 picks updateEmptyView, and every other value picks
     * updateEmptyViewAfterFiltering.
     */
    public final int methodType;

    public RoamingZonesSelectionListener(final RoamingZonesFragment fragment, final int methodType)
    {
        this.zonesFragment = fragment;
        this.methodType = methodType;
    }

    @Override
    public void onTextEntered(final String query)
    {
        RoamingZonesFragment.filterList(this.zonesFragment, query);
    }

    @Override
    public void submitItems(final ArrayList arrayList)
    {
        // Example: a listener built with type 2 calls updateEmptyView for each submitted list,
        // while one built with 0 or 3 calls the after-filtering variant.
        switch (this.methodType)
        {
            case 2:
                RoamingZonesFragment.updateEmptyView(this.zonesFragment, arrayList);
                break;
            default:
                RoamingZonesFragment.updateEmptyViewAfterFiltering(this.zonesFragment, arrayList);
                break;
        }
    }

    @Override
    public void onButtonClicked(final CustomAlertDialog alertDialog)
    {
        RoamingZonesFragment.navigateBack(this.zonesFragment);
    }
}
