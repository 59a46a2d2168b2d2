/*
 * Starts outage report selection once a subscription row is picked from the service number list.
 */
package com.raldelix.miclaro.controller;

import android.view.View;
import android.widget.AdapterView;

import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.types.AdapterItemType;

public final class RequestServiceNumberItemClickListener implements AdapterView.OnItemClickListener {
    final RequestServiceNumberActivity activity;

    public RequestServiceNumberItemClickListener(RequestServiceNumberActivity requestServiceNumberActivity) {
        this.activity = requestServiceNumberActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // The cast assumes every adapter item is a GenericAdapterItem2.
        GenericAdapterItem2 genericAdapterItem2 = (GenericAdapterItem2) adapterView.getItemAtPosition(i);
        // Only SUBSCRIPTION items react; taps on rows of any other type are ignored.
        if (genericAdapterItem2.getItemType().equals(AdapterItemType.SUBSCRIPTION)) {
            this.activity.setFormattedServiceNumber(((Subscriptions) genericAdapterItem2.getItemValue()).getServiceNumber());
            // 8 is View.GONE, which hides the continue button while the selection flow proceeds.
            RequestServiceNumberActivity.getContinueButton(this.activity).setVisibility(8);
            this.activity.startOutageReportSelection();
        }
    }
}
