/*
 * Shows bills in a RecyclerView: a header row with a fixed prompt, then one row per bill with its
 * date and formatted amount, where a tap reports the chosen bill. Each item's AdapterItemType
 * ordinal is its view type. onCreateViewHolder turns that type into a PaymentRowViewHolder or a
 * HeaderViewHolder5, and onBindViewHolder fills the row according to the holder's class. Every
 * bound row is also given a bottom-to-top rebound animation.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.BillAdapterItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.controller.DownloadBill;
import com.raldelix.miclaro.controller.DownloadBillListener;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.types.AdapterItemType;

import java.util.ArrayList;

public final class BillDownloadAdapter
      extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   /**
    * The listener passed in as a DownloadBillListener, stored only as a ClickCallback and exposed
    * through the static getter below.
    */
   private final ClickCallback         mBillSelectedListenerCallback;
   private final ArrayList<BillAdapterItem> mDownloadBillAdapterItemList;
   /**
    * One formatter is shared by all rows: each bind loads the raw amount and then formats it, so
    * those two calls must stay together and in that order.
    */
   private final StringFormatter            mStringFormatter;
   private final ReboundAnimatorManager     mReboundAnimatorManager;
   private final AnimatorViewHelper         mAnimatorViewHelper;
   private final Activity                   mContext;

   public BillDownloadAdapter(final DownloadBill context,
                              final ArrayList<BillAdapterItem> downloadBillAdapterItemList,
                              final DownloadBillListener downloadBillListener,
                              final RecyclerView recyclerView) {

      super();

      this.mContext = context;
      this.mDownloadBillAdapterItemList = downloadBillAdapterItemList;
      this.mBillSelectedListenerCallback = downloadBillListener;
      this.mStringFormatter = new StringFormatter(context);
      // Every row's amount is shown in the money-for-presentation format.
      this.mStringFormatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION);
      // The helper gets the list's layout manager as it is at this moment, read once.
      this.mAnimatorViewHelper = new AnimatorViewHelper(context, recyclerView.getLayoutManager());
      this.mReboundAnimatorManager = new ReboundAnimatorManager(context, ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP);
   }

   /**
    * Static accessor that lets code outside the class reach the selection callback held by a given
    * adapter.
    */
   public static ClickCallback getBillSelectedListenerCallback(final BillDownloadAdapter adapter) {
      return adapter.mBillSelectedListenerCallback;
   }

   @Override
   public int getItemCount() {
      return mDownloadBillAdapterItemList.size();
   }

   @Override
   public int getItemViewType(final int position) {
      // The enum ordinal doubles as the view type, so the values compared in onCreateViewHolder
      // must come from the same enum.
      return mDownloadBillAdapterItemList.get(position).getItemViewType().ordinal();
   }

   @Override
   public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder,
                                final int position) {

      if(holder instanceof PaymentRowViewHolder) {

         final PaymentRowViewHolder viewHolder = (PaymentRowViewHolder) holder;
         final BillAdapterItem viewItem = mDownloadBillAdapterItemList.get(position);

         // A new listener is bound to this row's item on each bind, so a recycled holder never
         // reports the bill it showed before.
         viewHolder.getContainerView().setOnClickListener(new DownloadBillClickListener(BillDownloadAdapter.this, viewItem));

         // Loads this bill's raw amount into the shared formatter just before format() is called
         // below.
         mStringFormatter.setUnFormattedString(viewItem.getBillDetails().getBillAmount());

         PaymentRowViewHolder.getDateView(viewHolder).setText(viewItem.getBillDetails().getBillDate());
         // The shown text is the amount_with_colon string, a space, then the formatted amount.
         viewHolder.getAmountView()
               .setText(mContext.getString(R.string.amount_with_colon).concat(" ").concat(mStringFormatter.format()));

         // Animators are built fresh on each bind and passed to the helper together with the row's
         // position.
         final Animator[] animators = mReboundAnimatorManager.createAnimators(viewHolder.getContainerView());
         mAnimatorViewHelper.animateItem(position, viewHolder.getContainerView(), animators);

      } else if(holder instanceof HeaderViewHolder5) {

         final HeaderViewHolder5 viewHolder = (HeaderViewHolder5) holder;
         viewHolder.getText().setText(mContext.getString(R.string.select_the_bill_to_download_as_pdf));

         final Animator[] animators = mReboundAnimatorManager.createAnimators(viewHolder.getContainer());
         mAnimatorViewHelper.animateItem(position, viewHolder.getContainer(), animators);
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                     final int viewType) {

      // ROW_VIEW items get the bill row layout and HEADER_VIEW items the header layout; any other
      // type reaches the null return below.
      if(viewType == AdapterItemType.ROW_VIEW.ordinal())
         return new PaymentRowViewHolder(this, mContext.getLayoutInflater()
               .inflate(R.layout.download_bill_row_layout, parent, false));
      else if(viewType == AdapterItemType.HEADER_VIEW.ordinal())
         return new HeaderViewHolder5(this, mContext.getLayoutInflater()
               .inflate(R.layout.list_view_header_row_layout, parent, false));

      return null;
   }
}
