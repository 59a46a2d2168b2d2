/*
 * Click handler for a bill row: when the adapter has a bill-selected callback, it starts the PDF
 * download of that row's BillDetails through the callback's bill field.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;

import com.raldelix.miclaro.adapters.adapteritem.BillAdapterItem;
import com.raldelix.miclaro.controller.DownloadBill;
import com.raldelix.miclaro.controller.DownloadBillListener;
import com.raldelix.miclaro.entities.bill.BillDetails;

public final class DownloadBillClickListener implements View.OnClickListener {
  final BillDownloadAdapter adapter;
  final BillAdapterItem downloadBillAdapterItem;

  public DownloadBillClickListener(BillDownloadAdapter adapter,BillAdapterItem downloadBillAdapterItem){
    this.adapter = adapter;
    this.downloadBillAdapterItem = downloadBillAdapterItem;
  }

  @Override
  public final void onClick(View v) {
    // Nothing happens while the adapter has no callback. When a callback is set, it must be a
    // DownloadBillListener, because the cast below throws ClassCastException for any other type.
    if(BillDownloadAdapter.getBillSelectedListenerCallback(adapter) != null){
      // get a reference to the listener callback
      DownloadBillListener downloadBillListener = (DownloadBillListener) BillDownloadAdapter.getBillSelectedListenerCallback(adapter);
      // get a reference to the BillDetails
      final BillDetails billDetails = downloadBillAdapterItem.getBillDetails();
      // initiate the download procedure
      downloadBillListener.bill.startBillPdfDownload(billDetails);
    }
  }
}
