/*
 * A ServiceRowHolder subtype that adds nothing beyond passing the row view to its parent.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;

public final class SimpleViewHolder extends ServiceRowHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
