/*
 * Shows the details of a service agreement in a RecyclerView: a header row with a downloaded SVG
 * image, a title and the plan description, followed by one description row per feature. Each
 * item's AdapterItemType ordinal is its view type. HEADER_VIEW rows are built as
 * ImageTitleViewHolder, and every other type becomes a DescriptionViewHolder. Header content comes
 * from a single AgreementSubscriptionDetail rather than from the item, while description rows read
 * their own item. Rows of type EXTRA_ACTION are styled as links, and a tap on one asks the
 * fragment to open the roaming countries screen.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.SubscriptionDetailAdapterItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.entities.subscriptions.PlanDetailServices.AgreementSubscriptionDetail;
import com.raldelix.miclaro.fragments.details.ServiceAgreementDetailsFragment;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.List;

public final class ServiceAgreementDetailsAdapter
      extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   /**
    * Source of the header's image URL, title and plan description, shared by every header row.
    */
   private final AgreementSubscriptionDetail          agreementSubscriptionDetail;
   private final List<SubscriptionDetailAdapterItem> serviceAgreementDetailsItems;
   private final ReboundAnimatorManager               reboundAnimatorManager;
   private final AnimatorViewHelper                   animatorViewHelper;
   /**
    * Receives taps on extra action rows; it may be null, and then those taps do nothing.
    */
   private final ServiceAgreementDetailsFragment      onItemClickListener;
   /**
    * Passed to each SVG image download builder in onBindViewHolder.
    */
   private final androidx.lifecycle.Lifecycle               lifecycle;
   private final Activity                             context;

   public ServiceAgreementDetailsAdapter(final Activity context,
                                         final List<SubscriptionDetailAdapterItem> serviceAgreementDetailsItems,
                                         final RecyclerView recyclerView,
                                         final AgreementSubscriptionDetail agreementSubscriptionDetail,
                                         final ReboundAnimator.ReboundAnimatorType animationType,
                                         final ServiceAgreementDetailsFragment onItemClickListener,
                                         final androidx.lifecycle.Lifecycle lifecycle) {

      super();

      this.context = context;
      this.agreementSubscriptionDetail = agreementSubscriptionDetail;
      this.serviceAgreementDetailsItems = serviceAgreementDetailsItems;
      this.onItemClickListener = onItemClickListener;
      this.lifecycle = lifecycle;

      // Animation helpers are built once here, and the layout manager is read from the list at
      // this moment.
      this.animatorViewHelper = new AnimatorViewHelper(context, recyclerView.getLayoutManager());
      this.reboundAnimatorManager = new ReboundAnimatorManager(context, animationType);

   }

   // Invoked by the row click listener; only extra action rows react.
   public static void onExtraActionClicked(final ServiceAgreementDetailsAdapter adapter,
                                           final SubscriptionDetailAdapterItem subscriptionDetail,
                                           final int itemPosition) {

      // Both conditions must hold: a listener was supplied and the row is an extra action. A tap
      // on a plain feature row, for example, does nothing.
      if(adapter.onItemClickListener != null && subscriptionDetail.getItemViewType().equals(AdapterItemType.EXTRA_ACTION)) {
         adapter.onItemClickListener.openRoamingCountries();
      }
   }

   @Override
   public int getItemCount() {
      return serviceAgreementDetailsItems.size();
   }

   @Override
   public int getItemViewType(final int position) {
      // The enum ordinal is the view type, and onCreateViewHolder compares it against HEADER_VIEW.
      return serviceAgreementDetailsItems.get(position).getItemViewType().ordinal();
   }

   @Override
   public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder,
                                        final int position) {

      if(holder instanceof ImageTitleViewHolder) {

         final ImageTitleViewHolder imageTitleViewHolder = (ImageTitleViewHolder) holder;
         // Passed to the download as its placeholder drawable.
         final Drawable placeholderDrawable = ContextCompat.getDrawable(context, R.drawable.bill_info);
         // The URL comes from the agreement detail and not from the row item, so every header row
         // loads the same image.
         final Uri headerImageUri = Uri.parse(agreementSubscriptionDetail.getHeaderImageUrl());

         // The builder gets its URI, target view, placeholder and lifecycle before build().load()
         // starts the download.
         final SvgImageDownloadBuilder imageDownloadBuilder = new SvgImageDownloadBuilder(context);
         imageDownloadBuilder.setUri(headerImageUri);
         imageDownloadBuilder.setImageView(ImageTitleViewHolder.getImageView(imageTitleViewHolder));
         imageDownloadBuilder.setPlaceholderDrawable(placeholderDrawable);
         imageDownloadBuilder.setLifecycle(lifecycle);
         imageDownloadBuilder.build().load();

         // The title is parsed as HTML, so its markup is rendered, while the plan description is
         // set as plain text.
         ImageTitleViewHolder.getTitleView(imageTitleViewHolder).setText(HtmlUtils.fromHtml(agreementSubscriptionDetail.getHeaderTitle()));
         ImageTitleViewHolder.getDescriptionView(imageTitleViewHolder).setText(agreementSubscriptionDetail.getPlanDescription());

         final Animator[] animators = reboundAnimatorManager.createAnimators(imageTitleViewHolder.itemView);
         animatorViewHelper.animateItem(position, imageTitleViewHolder.itemView, animators);

      } else if(holder instanceof DescriptionViewHolder) {

         final DescriptionViewHolder descriptionViewHolder = (DescriptionViewHolder) holder;
         final SubscriptionDetailAdapterItem subscriptionDetail = serviceAgreementDetailsItems.get(position);

         // Every visual property below is set on each bind, because a recycled holder may last
         // have shown a row of the other kind.
         DescriptionViewHolder.getTextDescriptionView(descriptionViewHolder).setText(subscriptionDetail.getSubscriptionDetail().getFeatureDescription());
         DescriptionViewHolder.getTextDescriptionView(descriptionViewHolder).setTypeface(ResourcesCompat.getFont(context, R.font.amx_regular));
         // Example: an EXTRA_ACTION row gets the light_blue3 color, a bold face and a visible
         // arrow, while any other row gets black, normal weight and no arrow.
         DescriptionViewHolder.getTextDescriptionView(descriptionViewHolder).setTextColor(subscriptionDetail.getItemViewType()
                                                                                       .equals(AdapterItemType.EXTRA_ACTION) ? context.getResources()
                                                                                                                                      .getColor(R.color.light_blue3) : context.getResources()
                                                                                                                                                                              .getColor(R.color.black));
         // This second setTypeface call, which takes a style, decides the final face and replaces
         // the one set two lines above.
         DescriptionViewHolder.getTextDescriptionView(descriptionViewHolder).setTypeface(ResourcesCompat.getFont(context, R.font.amx_regular), subscriptionDetail.getItemViewType()
                                                                                      .equals(AdapterItemType.EXTRA_ACTION) ? Typeface.BOLD : Typeface.NORMAL);
         // The circle marker is always shown, and the square is made INVISIBLE, so it still takes
         // up its space.
         DescriptionViewHolder.getCircleViewContainerView(descriptionViewHolder).setVisibility(View.VISIBLE);
         DescriptionViewHolder.getSquareViewContainerView(descriptionViewHolder).setVisibility(View.INVISIBLE);
         // GONE removes the arrow from the layout for rows that are not extra actions.
         DescriptionViewHolder.getRightArrowIcon(descriptionViewHolder).setVisibility(subscriptionDetail.getItemViewType()
                                                                                   .equals(AdapterItemType.EXTRA_ACTION) ? View.VISIBLE : View.GONE);
         // Each description row gets a click listener carrying the adapter, its item and its
         // position, whatever the row's type.
         descriptionViewHolder.itemView.setOnClickListener(new GenericClickListener(ServiceAgreementDetailsAdapter.this,
                                                                                    subscriptionDetail,
                                                                                    position,
                                                                                    2));

         // Description rows are animated with the same manager and helper as the header.
         final Animator[] animators = reboundAnimatorManager.createAnimators(descriptionViewHolder.itemView);
         animatorViewHelper.animateItem(position, descriptionViewHolder.itemView, animators);
      }
   }

   @NonNull
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                     final int viewType) {

      final LayoutInflater layoutInflater = context.getLayoutInflater();

      // Only HEADER_VIEW gets the banner layout; every other view type, EXTRA_ACTION included,
      // falls through to the description row layout.
      if(viewType == AdapterItemType.HEADER_VIEW.ordinal())
         return new ImageTitleViewHolder(layoutInflater.inflate(R.layout.banner_layout_header_two, parent, false));

      return new DescriptionViewHolder(layoutInflater.inflate(R.layout.left_marker_with_shape_row, parent, false));
   }
}
