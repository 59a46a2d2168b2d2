/*
 * Payment row holder that keeps the BillDownloadAdapter it belongs to and finds a container, a
 * date view and an amount view once at construction. The date is read through a static accessor,
 * while the amount and the container use instance getters.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;

public final class PaymentRowViewHolder extends RecyclerView.ViewHolder {

  final BillDownloadAdapter adapter;
  private LinearLayout containerView;
  private TextView mDateView;
  private TextView mAmountView;

  /**
   * A layout missing any of the three ids leaves that field null.
   */
  public PaymentRowViewHolder(BillDownloadAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    containerView = itemView.findViewById(R.id.container_view);
    mDateView = itemView.findViewById(R.id.date_view);
    mAmountView = itemView.findViewById(R.id.amount_view);
  }

  public static TextView getDateView(PaymentRowViewHolder holder) {
    return holder.mDateView;
  }

  public final TextView getAmountView() {
    return mAmountView;
  }

  public final LinearLayout getContainerView() {
    return containerView;
  }
}
