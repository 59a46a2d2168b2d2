/*
 * Abstract RecyclerView view holder that keeps the WifiMenuAdapter it was created with, so
 * subclasses can reach that adapter from a bound row.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    final WifiMenuAdapter wifiMenuAdapter;

    public BaseViewHolder(WifiMenuAdapter wifiMenuAdapter, View view) {
        super(view);
        this.wifiMenuAdapter = wifiMenuAdapter;
    }
}
