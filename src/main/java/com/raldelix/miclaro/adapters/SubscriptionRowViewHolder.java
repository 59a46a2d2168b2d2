/*
 * A ServiceViewHolder2 that adds no members; construction is left entirely to the parent.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;

import androidx.annotation.NonNull;

public final class SubscriptionRowViewHolder extends ServiceViewHolder2 {

    public SubscriptionRowViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
