/*
 * Lists the offers of one category taken from the fragment arguments and shows bottom sheets with
 * offer details. onCreateView turns the category's optional legend into a header row and each
 * offer into a row for an OffersAdapter, or animates in the empty view when nothing is left.
 * showAppsAndNetworksSheet builds a sheet from offer fields alone; fetchCmsMessages requests four
 * CMS texts with an OfferDetailsCallback, and showOfferSheetWithMessages builds a sheet from such
 * a message map. The host, cast to OffersMenuListener in onAttach, receives the toolbar title, the
 * animation request and the chosen offer.
 */
package com.raldelix.miclaro.controller.offers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.MutableAdapterItem;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.customviews.CustomImagesContainer;
import com.raldelix.miclaro.entities.offers.Offer;
import com.raldelix.miclaro.entities.offers.OfferCondition;
import com.raldelix.miclaro.entities.offers.OffersMenuOption;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.utilities.ActivityConstants;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.offers.OffersAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class OffersMenuFragment2 extends BaseFragment {

  /**
   * Set in onAttach; used as the Context for the layout manager, the adapter, both bottom sheets
   * and the CMS task.
   */
  private
  AppCompatActivity context;
  private RecyclerView offersView;
  private View emptyView;
  private OffersMenuListener fragmentContract;
  /**
   * Lives as long as the fragment instance, across view recreation; the adapter is asked to
   * animate only while this is still false, and it turns true only once a view is built with
   * items.
   */
  private boolean contentAnimated;

  /**
   * A host that is not an AppCompatActivity implementing OffersMenuListener fails here with
   * ClassCastException.
   */
  @Override
  public void onAttach(
      Context context) {
    super.onAttach(context);
    this.context = (AppCompatActivity) context;
    this.fragmentContract = (OffersMenuListener) context;
  }

  @Override
  public void onAttach(
      Activity activity) {
    super.onAttach(activity);
    this.context = (AppCompatActivity) activity;
    this.fragmentContract = (OffersMenuListener) activity;
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    final View fragmentView = inflater.inflate(
        R.layout.offer_menu_fragment_layout, container, false);
    this.offersView = fragmentView.findViewById(R.id.recycler_view);
    this.emptyView = fragmentView.findViewById(R.id.empty_view_layout);

    if (getArguments() != null) {
      final OffersMenuOption offerCategory = this.getOfferCategory();
      if (offerCategory != null)
        this.fragmentContract.setToolbarTitle(offerCategory.getText());
    }

    // Order matters: the legend header, when present, comes first, followed by one row per offer
    // in the category's own order.
    final ArrayList<MutableAdapterItem> adapterData = new ArrayList<>();
    final OffersMenuOption offersCategory = getOfferCategory();
    if (offersCategory != null && !TextUtils.isEmpty(offersCategory.getLegend())) {
      final MutableAdapterItem legendItem = new MutableAdapterItem();
      legendItem.setItemType(AdapterItemType.HEADER_VIEW);
      legendItem.setItemValue(offersCategory.getLegend());
      adapterData.add(legendItem);
    }

    // True only when the EXTRA_ACTION argument equals this action string; missing arguments or a
    // missing extra give false.
    final boolean isSelectPacketFlow =
        getArguments() != null && "com.raldelix.miclaro.GIVE_DATA_PACKET".equals(getArguments().getString(
            "EXTRA_ACTION", ""));

    if (offersCategory != null)
      for (final Offer offer : offersCategory.getOffers()) {
        // In this flow every offer is marked AVAILABLE before display, overwriting the condition
        // it arrived with.
        if (isSelectPacketFlow)
          offer.setOfferCondition(OfferCondition.AVAILABLE);

        final MutableAdapterItem offersItem = new MutableAdapterItem();
        offersItem.setItemType(AdapterItemType.ROW_VIEW);
        offersItem.setItemValue(offer);
        adapterData.add(offersItem);
      }

    // Example: a category with a legend and two offers gives three items and a list; no category,
    // or one with no legend and no offers, gives zero items and falls through to the empty view.
    if (adapterData.size() > 0) {
      // The two listeners differ only in their integer argument; the adapter receives both.
      final OfferItemClickListener offerItemClickListener = new OfferItemClickListener(this, 0);
      final OfferItemClickListener appsAndNetworksItemClickListener = new OfferItemClickListener(this, 1);
      offersView.setLayoutManager(new LinearLayoutManager(context));
      final OffersAdapter offersAdapter = new OffersAdapter(
          context, this.offersView, !contentAnimated, adapterData, offerItemClickListener, appsAndNetworksItemClickListener);
      offersView.setAdapter(offersAdapter);
      contentAnimated = true;
      return fragmentView;
    }

    // Reached only when adapterData is empty, so the freshly inflated RecyclerView is left without
    // an adapter.
    fragmentContract.animateViewIn(emptyView, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);

    return fragmentView;
  }

  /**
   * Null when there are no arguments or nothing is stored under OFFER_CATEGORY.
   */
  public OffersMenuOption getOfferCategory() {
    return this.getArguments() == null ? null : ((OffersMenuOption) this.getArguments().getParcelable(
        ActivityConstants.Extras.OFFER_CATEGORY.toString()));
  }

  public void onOfferSelected(
      Offer offer) {
    this.fragmentContract.onOfferChosen(getOfferCategory(), offer);
  }

  /**
   * An offer with an empty legend is treated as mobile: its image container is shown and the
   * header shows headerText when that is not empty. For other offers both are hidden, and the
   * legend can fill the disclaimer.
   */
  public static
  void showAppsAndNetworksSheet(OffersMenuFragment2 fragment, Offer offer, String headerText) {
    final BottomSheetDialog modalBottomSheet = new BottomSheetDialog(fragment.context);
    modalBottomSheet.setContentView(R.layout.offers_app_and_networks_bottom_sheet_layout);
    final boolean isMobileOffer = TextUtils.isEmpty(offer.getLegend());
    final TextView offerTitleView = modalBottomSheet.findViewById(R.id.offer_title);
    if (offerTitleView != null) {
      final OffersMenuOption category = fragment.getOfferCategory();
      // Title precedence: remote-work name, then entertainment name, then the HTML-rendered name,
      // then, for non-mobile offers only, a built string; without a category, or for a mobile
      // offer with no name, the layout's title stays.
      if (category != null)
        if (offer.isRemoteWorkOffer())
          offerTitleView.setText(offer.getRemoteWorkOfferName(category));
        else if (offer.isEntertainmentOffer())
          offerTitleView.setText(offer.getEntertainmentOfferName(category));
        else if (!TextUtils.isEmpty(offer.getName()))
          offerTitleView.setText(HtmlUtils.fromHtml(offer.getName()));
        else if (!isMobileOffer) {
          // Example: duration 30 with duration text "days" gives "30 Days / " followed by the
          // description; only the first letter is uppercased, using the default locale.
          final String durationText = offer.getDurationText(offerTitleView.getContext());
          offerTitleView.setText(
              (offer.getDuration() + " " +
                  durationText.substring(0, 1).toUpperCase(Locale.getDefault()) +
                  durationText.substring(1)) + " / " + offer.getDescription());
        }
    }
    final TextView headerTextView = modalBottomSheet.findViewById(R.id.header_text_view);
    if (headerTextView != null) {
      if (isMobileOffer && !TextUtils.isEmpty(headerText))
        headerTextView.setText(HtmlUtils.fromHtml(headerText));
      else
        headerTextView.setVisibility(View.GONE);
    }

    final CustomImagesContainer appsAndNetworksContainer = modalBottomSheet.findViewById(
        R.id.apps_and_networks_container);

    if (appsAndNetworksContainer != null) {
      appsAndNetworksContainer.setVisibility(isMobileOffer ? View.VISIBLE : View.GONE);
      // Images are filled in once the container has been drawn; the integer argument is 1 here,
      // matching the two button listeners below, and 0 in showOfferSheetWithMessages.
      appsAndNetworksContainer.setOnViewDrawnCallback(
          new OfferImagesCallback(appsAndNetworksContainer, offer, 1));
    }

    final TextView disclaimer = modalBottomSheet.findViewById(R.id.disclaimer_text_view);
    if (disclaimer != null) {
      // Additional info wins over the legend; a mobile offer without additional info keeps the
      // disclaimer as laid out.
      if (!TextUtils.isEmpty(offer.getAdditionalInfo()))
        disclaimer.setText(HtmlUtils.fromHtml(offer.getAdditionalInfo()));
      else if (!isMobileOffer)
        disclaimer.setText(HtmlUtils.fromHtml(offer.getLegend()));
    }
    Button btnBack = (Button) modalBottomSheet.findViewById(R.id.close_button);
    if (btnBack != null)
      btnBack.setOnClickListener(new BottomSheetDismissListener(modalBottomSheet, 1));

    Button btnBuy = (Button) modalBottomSheet.findViewById(R.id.buy_button);
    if (btnBuy != null)
      btnBuy.setOnClickListener(new OfferSheetClickListener(fragment, modalBottomSheet, offer, 1));

    modalBottomSheet.show();
  }

  /**
   * Builds a TaskLauncher for four CMS keys with an OfferDetailsCallback bound to this fragment
   * and offer; the launcher object is not kept.
   */
  public static
  void fetchCmsMessages(OffersMenuFragment2 fragment, Offer offer) {
    final ArrayList<String> infoKeysList = new ArrayList<>();

    infoKeysList.add(CmsMessageInformation.OFFER_NAVIGATE_IN_APPS_MESSAGE.getValue());
    infoKeysList.add(CmsMessageInformation.MOBILE_OFFER_INCLUDED_NETWORKS_INFO_HEADER_TEXT.getValue());
    infoKeysList.add(CmsMessageInformation.MOBILE_PACKAGE_INFO_PURCHASE_BUTTON_TEXT.getValue());
    infoKeysList.add(CmsMessageInformation.MOBILE_PACKAGE_INFO_CANCEL_BUTTON_TEXT.getValue());

    final OfferDetailsCallback taskCallback = new OfferDetailsCallback(fragment, offer);
    new TaskLauncher(fragment.context, infoKeysList, taskCallback, true);
  }

  /**
   * The message map must not be null. A missing networks header becomes an empty string, which
   * hides the header, and missing button labels fall back to the cancel and buy string resources.
   */
  public static
  void showOfferSheetWithMessages(OffersMenuFragment2 fragment, Offer offer, HashMap<String, String> cmsMessages) {

    final CmsMessageInformation networksInformationHeader = CmsMessageInformation.MOBILE_OFFER_INCLUDED_NETWORKS_INFO_HEADER_TEXT;
    final String mobileHeader = cmsMessages.get(networksInformationHeader.getValue()) == null
        ? "" : cmsMessages.get(networksInformationHeader.getValue());

    final String cancelText =
        cmsMessages.get(CmsMessageInformation.MOBILE_PACKAGE_INFO_CANCEL_BUTTON_TEXT.getValue()) == null
            ? fragment.getString(R.string.cancel)
            : cmsMessages.get(CmsMessageInformation.MOBILE_PACKAGE_INFO_CANCEL_BUTTON_TEXT.getValue());

    final String purchaseText =
        cmsMessages.get(CmsMessageInformation.MOBILE_PACKAGE_INFO_PURCHASE_BUTTON_TEXT.getValue()) == null
            ? fragment.getString(R.string.buy_capitalized)
            : cmsMessages.get(CmsMessageInformation.MOBILE_PACKAGE_INFO_PURCHASE_BUTTON_TEXT.getValue());

    final BottomSheetDialog modalBottomSheet = new BottomSheetDialog(fragment.context);
    modalBottomSheet.setContentView(R.layout.apps_and_networks_bottom_sheet_layout);

    // Makes the Material sheet container transparent, so only the inflated layout's own background
    // is visible.
    final View contentView = modalBottomSheet.findViewById(R.id.design_bottom_sheet);
    if (contentView != null)
      contentView.setBackgroundColor(Color.TRANSPARENT);

    final boolean isMobileOffer = TextUtils.isEmpty(offer.getLegend());

    final TextView offerTitleView = modalBottomSheet.findViewById(R.id.offer_title);
    if (offerTitleView != null) {
      // Unlike the other sheet, the title is always set and puts the description first:
      // description "X", duration 30 and text "days" give "X / 30 Days".
      final String durationText = offer.getDurationText(offerTitleView.getContext());
      offerTitleView.setText(
          offer.getDescription() + " / " +
              (offer.getDuration() + " " +
                  durationText.substring(0, 1).toUpperCase(Locale.getDefault()) +
                  durationText.substring(1)));
    }
    // Here the header depends only on the CMS text, not on whether the offer is mobile.
    final TextView headerTextView = modalBottomSheet.findViewById(R.id.header_text_view);
    if (headerTextView != null) {
      if (!TextUtils.isEmpty(mobileHeader))
        headerTextView.setText(HtmlUtils.fromHtml(mobileHeader));
      else
        headerTextView.setVisibility(View.GONE);
    }
    final CustomImagesContainer networksContainer = modalBottomSheet.findViewById(
        R.id.apps_and_networks_container);
    if (networksContainer != null) {
      networksContainer.setOnViewDrawnCallback(new OfferImagesCallback(networksContainer, offer, 0));
    }

    final TextView disclaimer = modalBottomSheet.findViewById(R.id.disclaimer_text_view);

    if (disclaimer != null) {
      if (!TextUtils.isEmpty(offer.getAdditionalInfo()))
        disclaimer.setText(HtmlUtils.fromHtml(offer.getAdditionalInfo()));
      else if (!isMobileOffer)
        disclaimer.setText(HtmlUtils.fromHtml(offer.getLegend()));
    }

    final Button btnBack = modalBottomSheet.findViewById(R.id.close_button);
    if (btnBack != null) {
      btnBack.setText(cancelText);
      btnBack.setOnClickListener(new BottomSheetDismissListener(modalBottomSheet, 0));
    }

    final Button btnBuy = modalBottomSheet.findViewById(R.id.buy_button);
    if (btnBuy != null) {
      btnBuy.setText(purchaseText);
      btnBuy.setOnClickListener(new OfferSheetClickListener(fragment, modalBottomSheet, offer, 0));
    }
    modalBottomSheet.show();
  }
}
