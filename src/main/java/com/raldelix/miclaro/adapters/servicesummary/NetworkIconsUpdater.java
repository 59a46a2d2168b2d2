/*
 * Fills a dashboard cell with a data plan's app and network icons when its action fires. The
 * constructor keeps the holder and plan. onAction then reads the URL list from
 * plan.getAgpConfiguration() and passes it to the cell's apps-and-networks container.
 */
package com.raldelix.miclaro.adapters.servicesummary;

import com.raldelix.miclaro.customviews.SimpleCallback;
import com.raldelix.miclaro.entities.balance.planes.DataRatingPlan;

public final class NetworkIconsUpdater implements SimpleCallback{

    public final int variant;
    public final DashboardCellViewHolder viewHolder;
    public final DataRatingPlan plan;

    public NetworkIconsUpdater(DashboardCellViewHolder viewHolder, DataRatingPlan plan, int variant){
        this.variant = variant;
        this.viewHolder = viewHolder;
        this.plan = plan;
    }

    @Override
    public void onAction() {
        // every variant loads the same icons
        switch (variant) {
            case 0:
                // Both getter chains are evaluated each time onAction runs, so a null
                // configuration or container throws NullPointerException here.
                this.viewHolder.getAppsAndNetworksContainer().setImagesUrls(plan.getAgpConfiguration().getAppNetworksIconUrls());
                return;
            case 1:
                this.viewHolder.getAppsAndNetworksContainer().setImagesUrls(plan.getAgpConfiguration().getAppNetworksIconUrls());
                return;
            default:
                this.viewHolder.getAppsAndNetworksContainer().setImagesUrls(plan.getAgpConfiguration().getAppNetworksIconUrls());
                return;
        }
    }
}
