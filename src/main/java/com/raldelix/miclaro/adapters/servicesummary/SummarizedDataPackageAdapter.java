/*
 * Feeds the nested RecyclerView inside a sum-offer cell with a flat list of PlanListItem entries,
 * where a header item opens a group and row items follow it. Each item's AdapterItemType ordinal
 * serves as its view type; onCreateViewHolder turns it into a header holder, a turbo-row holder or
 * a plain row holder, and onBindViewHolder fills the holder by its class. Binding a row scans the
 * list around its position to count the rows in its group, and that count decides the divider.
 * When an animator type is given, every bind also runs a rebound animation; turbo purchases go
 * through the static startTurboChargerPurchase.
 */
package com.raldelix.miclaro.adapters.servicesummary;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.balance.adapter.PlanListItem;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.ForwardingClickListener;
import com.raldelix.miclaro.adapters.SimpleRowViewHolder;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.controller.ViewAllOffersClickBinder;
import com.raldelix.miclaro.controller.ViewAllOffersConsumptionsActivity;
import com.raldelix.miclaro.entities.transaction.TransactionInfo;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.types.TransactionType;

import listeners.OnSumOfferTurboButtonClickListener;

import java.util.List;

public final class SummarizedDataPackageAdapter extends RecyclerView.Adapter {

  /**
   * Held by reference; the scans in onBindViewHolder read across the whole list, not just the
   * bound item.
   */
  private final List<PlanListItem> dataSource;
  private final OnSumOfferTurboButtonClickListener onSumOfferTurboButtonClick;

  /**
   * This field and reboundAnimatorManager stay null when no animator type is given, which turns
   * off animation in onBindViewHolder.
   */
  private AnimatorViewHelper animatorViewHelper;
  private ReboundAnimatorManager reboundAnimatorManager;

  public SummarizedDataPackageAdapter(
          Activity context, RecyclerView.LayoutManager recyclerView,
          List dataEsSource, ReboundAnimator.ReboundAnimatorType reboundAnimatorType,
          OnSumOfferTurboButtonClickListener onSumOfferTurboButtonClick
  ) {

    if (reboundAnimatorType != null) {
      this.animatorViewHelper = new AnimatorViewHelper(context, recyclerView);
      this.reboundAnimatorManager = new ReboundAnimatorManager(context, reboundAnimatorType);
    }

    this.dataSource = dataEsSource;
    this.onSumOfferTurboButtonClick = onSumOfferTurboButtonClick;
  }

  @Override
  public int getItemCount() {
    return dataSource.size();
  }

  @Override
  public int getItemViewType(int position) {
      // The type's ordinal is the view type, and onCreateViewHolder compares against the same
      // ordinals.
      return dataSource.get(position).getType().ordinal();
    }


  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    AdapterItemType adapterItemType = AdapterItemType.HEADER_VIEW;
    RecyclerView.ViewHolder viewHolder;
    View cellView;

    // HEADER_VIEW and ROW_VIEW each get their own layout and holder, with child views looked up
    // once here; any other type falls back to a SimpleRowViewHolder built from the inflater and
    // parent.
    if (adapterItemType.ordinal() == viewType) {
      cellView = inflater.inflate(R.layout.summarized_data_package_header_row_layout, parent, false);
      viewHolder = new PackageSummaryViewHolder(cellView);

      PackageSummaryViewHolder packageSummaryViewHolder = (PackageSummaryViewHolder) viewHolder;
      packageSummaryViewHolder.title = cellView.findViewById(R.id.header_date_textview);
      packageSummaryViewHolder.pkgName = cellView.findViewById(R.id.header_pkg_name_textview);
      packageSummaryViewHolder.pkgConsumed = cellView.findViewById(R.id.header_pkg_consumed_textview);
      packageSummaryViewHolder.pkgDays = cellView.findViewById(R.id.header_pkg_days_textview);
    } else {
      adapterItemType = AdapterItemType.ROW_VIEW;

      if (adapterItemType.ordinal() == viewType) {
        cellView = inflater.inflate(R.layout.summarized_data_package_detail_row_layout, parent, false);
        viewHolder = new TurboPackageViewHolder(cellView);

        TurboPackageViewHolder turboPackageViewHolder = (TurboPackageViewHolder) viewHolder;
        turboPackageViewHolder.pkgName = cellView.findViewById(R.id.detail_pkg_name_textview);
        turboPackageViewHolder.pkgConsumed = cellView.findViewById(R.id.detail_pkg_consumed_textview);
        turboPackageViewHolder.pkgDay = cellView.findViewById(R.id.detail_pkg_days_textview);
        turboPackageViewHolder.divider = cellView.findViewById(R.id.divider);
        turboPackageViewHolder.turboButton = cellView.findViewById(R.id.turbo_button);
      } else {
        viewHolder = new SimpleRowViewHolder(inflater, parent);
      }
    }

    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      PlanListItem planListItem = dataSource.get(position);
      int i, f;

      if (viewHolder instanceof PackageSummaryViewHolder) {
        PackageSummaryViewHolder holder = (PackageSummaryViewHolder) viewHolder;
        if (planListItem != null) {
          // The header date is trimmed before it is shown; the other header texts are set as
          // given.
          holder.title.setText(planListItem.getHeaderDate().trim());
          holder.pkgName.setText(planListItem.getHeaderPkgName());
          holder.pkgConsumed.setText(planListItem.getHeaderPkgConsumed());
          holder.pkgDays.setText(planListItem.getHeaderPkgDays());
        }
      } else if (viewHolder instanceof TurboPackageViewHolder) {
        TurboPackageViewHolder holder = (TurboPackageViewHolder) viewHolder;

        int count = dataSource.size();
        if (planListItem != null) {
          holder.pkgName.setText(planListItem.getRowPkgName());
          holder.pkgConsumed.setText(planListItem.getRowPkgConsumed());
          holder.pkgDay.setText(planListItem.getRowPkgDays());

          // Find the header this row belongs to (-1 when there is none)
          for (i = position; i >= 0; i--) {
            // Walks back from this row to the nearest header at or above it; if none exists, the
            // loop ends with i at -1.
            if (dataSource.get(i).getType() == AdapterItemType.HEADER_VIEW) {
              break;
            }
          }

          // f ends as the number of rows between that header and the next header or the end of the
          // list, and stays 0 when there is no header; for [H, R, R, H, R], position 2 gives f = 2
          // and position 4 gives f = 1.
          f = 0;

          // Count the rows under that header
          if (i != -1) {
            i++;
            f = 0;

            while (i < count) {
              if (dataSource.get(i).getType() == AdapterItemType.HEADER_VIEW) {
                break;
              }

              f++;
              i++;
            }
          }

          // The divider shows only in groups of more than one row; INVISIBLE keeps its space, so
          // rows keep the same height either way.
          holder.divider.setVisibility(f > 1 ? View.VISIBLE : View.INVISIBLE);
          holder.turboButton.setVisibility(planListItem.isTurboAvailable() ? View.VISIBLE : View.GONE);
          // The listener is set whether or not the button is shown, and it is given this adapter
          // and the row item.
          holder.turboButton.setOnClickListener(new ForwardingClickListener(16, this, planListItem));
        }
      }

      // Runs on every bind, with the adapter position as the index, so rows animate again when
      // they are scrolled back into view.
      if (animatorViewHelper != null)
        animatorViewHelper.animate(position, viewHolder.itemView, reboundAnimatorManager.getAnimators(viewHolder.itemView));
  }

  /**
   * Builds a turbo data purchase for the row's plan and passes it to the activity held by the
   * click listener; the listener given to the constructor must be a ViewAllOffersClickBinder for
   * this cast to succeed.
   */
  public static void startTurboChargerPurchase(SummarizedDataPackageAdapter adapterToUse, PlanListItem rowItem) {
    TransactionInfo transactionInfo = new TransactionInfo();
    transactionInfo.setTransaction(TransactionType.BUY_TURBO_CHARGER_DATA);
    transactionInfo.setTurboChargerTransactionData(rowItem.getDataRatingPlan());
    ViewAllOffersConsumptionsActivity.applyTransactionInfo(((ViewAllOffersClickBinder) adapterToUse.onSumOfferTurboButtonClick).activity, transactionInfo);
  }
}
