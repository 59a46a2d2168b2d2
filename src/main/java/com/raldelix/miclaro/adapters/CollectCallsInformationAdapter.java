/*
 * Fills a RecyclerView from a list of CollectCallsAdapterItem objects using two layouts.
 * HEADER_VIEW items become an image and title row on a white background. ROW_VIEW items become an
 * HTML description with tappable links on a light grey background. On every bind, the bound view
 * gets fresh bottom-to-top rebound animators, which are handed to AnimatorViewHelper together with
 * the adapter position.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.CollectCallsAdapterItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.controller.CollectCallsInformation;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.ArrayList;
import java.util.List;

public final class CollectCallsInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Builds bottom-to-top rebound animators for each view as it is bound.
   */
  private final ReboundAnimatorManager mReboundAnimatorManager;
  /**
   * Receives the position, the view and its animators on every bind.
   */
  private final AnimatorViewHelper mAnimatorViewHelper;
  private final Activity mContext;
  /**
   * Held by reference, not copied, so changes the caller makes to the list show up in getItemCount
   * and binding. No notify calls are made from this adapter.
   */
  private final List<CollectCallsAdapterItem> mInformationAdapterItemArrayList;

  public CollectCallsInformationAdapter(CollectCallsInformation activityContext, RecyclerView recyclerView,
                                        ArrayList<CollectCallsAdapterItem> informationAdapterItemArrayList){

    mContext = activityContext;
    mInformationAdapterItemArrayList = informationAdapterItemArrayList;
    // The layout manager is read only once, here, so one set on the RecyclerView after this point
    // never reaches the helper.
    mAnimatorViewHelper = new AnimatorViewHelper(activityContext,recyclerView.getLayoutManager());
    mReboundAnimatorManager = new ReboundAnimatorManager(activityContext,ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP);
    // Uses the same light grey as the description rows, while header rows paint themselves white
    // on bind.
    recyclerView.setBackgroundColor(ContextCompat.getColor(activityContext, R.color.light_grey));
  }

  @Override
  public final int getItemViewType(int position) {
    // The view type is the enum ordinal, and onCreateViewHolder compares against those same
    // ordinals to choose a layout.
    return mInformationAdapterItemArrayList.get(position).getItemViewType().ordinal();
  }

  @Override
  public final int getItemCount() {
    return mInformationAdapterItemArrayList.size();
  }

  /**
   * Inflates the header or row layout according to the view type. The parent is passed with
   * attachToRoot false, so RecyclerView attaches the view itself while the layout params still
   * come from the parent.
   */
  @Nullable
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // check if the viewType is of HEADER_VIEW type
    if(viewType == AdapterItemType.HEADER_VIEW.ordinal()){
      View itemView = mContext.getLayoutInflater()
          .inflate(R.layout.banner_layout_header_one, parent,false);
      return new TitleImageViewHolder(itemView);
    }// check if the viewType is of ROW_VIEW type
    else if(viewType == AdapterItemType.ROW_VIEW.ordinal()){
      View itemView = mContext.getLayoutInflater()
          .inflate(R.layout.left_marker_with_shape_row, parent,false);
      return new DescriptionDividerViewHolder(itemView);
    }
    // Any other view type, EMPTY_VIEW for example, gets no holder, so the list passed in should
    // hold only HEADER_VIEW and ROW_VIEW items.
    return null;
  }

  @Override
  public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    // check if the holder is a TitleImageViewHolder
    if(holder instanceof TitleImageViewHolder){
      TitleImageViewHolder titleImageViewHolder = (TitleImageViewHolder) holder;
      // get a reference to the AdapterItem
      CollectCallsAdapterItem collectCallsAdapterItem = mInformationAdapterItemArrayList.get(position);
      // set data
      TitleImageViewHolder.getImageView(titleImageViewHolder).setImageResource(collectCallsAdapterItem.getImageResourceId());
      TitleImageViewHolder.getTitleView(titleImageViewHolder).setText(collectCallsAdapterItem.getTitle());
      // The header background is set to white on each bind so it stands out from the grey
      // RecyclerView behind it.
      titleImageViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
      // set up an Animator, configure it and pass it to the helper for execution at
      // adapter item binding on the ViewHolder
      View itemView = titleImageViewHolder.itemView;
      // A new set of animators is built for this view on every bind, and the position lets the
      // helper decide how to run them.
      Animator[] animators = mReboundAnimatorManager.getAnimators(itemView);
      mAnimatorViewHelper.animateView(position, itemView,animators);
    }else if(holder instanceof DescriptionDividerViewHolder){
      DescriptionDividerViewHolder descriptionDividerViewHolder = (DescriptionDividerViewHolder) holder;
      // get a reference to the AdapterItem
      CollectCallsAdapterItem collectCallsAdapterItem = mInformationAdapterItemArrayList.get(position);
      // set data
      final String contentTextStr = collectCallsAdapterItem.getDescription();
      // The description is treated as HTML and converted to a Spanned. LinkMovementMethod, set two
      // lines below, lets any link spans in that text respond to taps.
      final Spanned processedDescription = HtmlUtils.fromHtml(contentTextStr);
      DescriptionDividerViewHolder.getDescriptionView(descriptionDividerViewHolder).setText(processedDescription);
      DescriptionDividerViewHolder.getDescriptionView(descriptionDividerViewHolder).setMovementMethod(LinkMovementMethod.getInstance());
      descriptionDividerViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.light_grey));
      // A divider is shown only at position 1, which is the first row when the list starts with
      // one header. The GONE branch is required because holders are recycled: without it, a holder
      // reused from position 1 would keep its divider visible at other positions.
      if(position == 1){
        DescriptionDividerViewHolder.getDividerView(descriptionDividerViewHolder).setVisibility(View.VISIBLE);
      }else{
        DescriptionDividerViewHolder.getDividerView(descriptionDividerViewHolder).setVisibility(View.GONE);
      }

      // set up an Animator, configure it and pass it to the helper for execution at
      // adapter item binding on the ViewHolder
      View itemView = descriptionDividerViewHolder.itemView;
      // Rows use the same animation step as the header, with their own position.
      Animator[] animators = mReboundAnimatorManager.getAnimators(itemView);
      mAnimatorViewHelper.animateView(position,itemView,animators);
    }
  }
}
