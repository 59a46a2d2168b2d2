/*
 * Adds nothing to ServiceViewHolder2 beyond passing the item view to its constructor.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;

public final class PlainViewHolder extends ServiceViewHolder2 {
    public PlainViewHolder(View itemView) {
        super(itemView);
    }
}
