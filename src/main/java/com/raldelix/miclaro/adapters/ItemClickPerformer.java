/*
 * Click listener that performs a click on the whole item view of a ServiceViewHolder2, so a tap on
 * a child view runs the row's own click handling; mode 0 and every other mode act alike.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;

public final class ItemClickPerformer implements View.OnClickListener {

    public final ServiceViewHolder2 holder;
    public final int mode;

    public ItemClickPerformer(ServiceViewHolder2 paramServiceViewHolder, int paramInt) {
        this.mode = paramInt;
        this.holder = paramServiceViewHolder;
    }

    @Override
    public void onClick(View paramView) {
        switch (this.mode) {
            case 0:
                this.holder.itemView.performClick();
                return;
        }
        this.holder.itemView.performClick();
    }
}
