/*
 * Holds a turbo package row for RecyclerView: a ConstraintLayout button plus name, day,
 * consumption and divider texts, all package-private and none set by the constructor, which only
 * passes the view on.
 */
package com.raldelix.miclaro.adapters.servicesummary;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class TurboPackageViewHolder extends RecyclerView.ViewHolder {

    ConstraintLayout turboButton;
    TextView pkgName;
    TextView  pkgDay;
    TextView  pkgConsumed;
    TextView  divider;

    /**
     * @param itemView The view for this ViewHolder.
     */
    public TurboPackageViewHolder(View itemView) {
        super(itemView);
    }
}
