/*
 * Binds the payment agreement history list. Each MutableAdapterItem's AdapterItemType ordinal
 * selects one of five holder kinds or a blank fallback, and onBindViewHolder branches on the
 * holder's class to fill it. Each branch casts the item value, so every type must carry the
 * matching value: a Spanned for the header, an InformativeTextItem for the banner, or a
 * PaExtDetailsItem for the services, agreement details and single-service rows. Every branch
 * except the fallback ends by playing a bottom-to-top rebound animation. The one mutable field,
 * the expanded flag, is written through a static setter and read when the services row binds.
 */
package com.raldelix.miclaro.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.InformativeTextItem;
import com.raldelix.miclaro.adapters.adapteritem.MutableAdapterItem;
import com.raldelix.miclaro.adapters.adapteritem.PaExtDetailsItem;
import com.raldelix.miclaro.adapters.adapteritem.PaExtTexts;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.controller.PaymentAgreementHistoryActivity;
import com.raldelix.miclaro.entities.payments.pa_ext.PaExtInfo;
import com.raldelix.miclaro.entities.payments.pa_ext.PaExtQuoteDetail;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.StringUtils;
import com.raldelix.miclaro.utilities.SubscriptionRowsController;

import java.util.ArrayList;
import java.util.List;

public final class PaymentAgreementHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Activity used to inflate every row layout, resolve the status colors and build the
     * StringFormatter. The constructor's parameter narrows it to PaymentAgreementHistoryActivity.
     */
    private final Activity mContext;
    /**
     * The caller's list itself is kept, not a copy. Changes the caller makes to it show up only
     * after the adapter is notified.
     */
    private final List<MutableAdapterItem> dataSource;
    private final AnimatorViewHelper mAnimatorViewHelper;
    private final ReboundAnimatorManager mReboundAnimatorManager;
    /**
     * Starts false, so the services row binds collapsed until the setter changes it. Setting it
     * rebinds nothing, so the caller must notify the adapter for a visible row to follow.
     */
    private boolean subscriptionsContainerIsExpanded;
    /**
     * Passed to the SVG download builder along with the banner image view.
     */
    private final androidx.lifecycle.Lifecycle lifecycle;

    public PaymentAgreementHistoryAdapter(PaymentAgreementHistoryActivity mContext, @NonNull RecyclerView recyclerView, ArrayList<MutableAdapterItem> dataSource, androidx.lifecycle.Lifecycle lifecycle) {
        this.mContext = mContext;
        this.lifecycle = lifecycle;
        this.dataSource = dataSource;
        // The layout manager is read only once, here. It must already be set on the RecyclerView
        // when this adapter is built, or the animator helper gets whatever getLayoutManager
        // returns at that moment.
        mAnimatorViewHelper = new AnimatorViewHelper(mContext, recyclerView.getLayoutManager());
        // Every row animation in this adapter uses the bottom-to-top rebound type chosen here.
        mReboundAnimatorManager = new ReboundAnimatorManager(mContext, ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP);
    }


    /**
     * Static setter that only writes the flag. The next bind of the MULTIPLE_SUBSCRIPTIONS row
     * reads it.
     */
    public static void setSubscriptionsContainerIsExpanded(PaymentAgreementHistoryAdapter adapter, boolean subscriptionsContainerIsExpanded) {
        adapter.subscriptionsContainerIsExpanded = subscriptionsContainerIsExpanded;
    }

    /**
     * Builds the rebound animators for the given view and hands them, with the adapter position,
     * to the animator helper.
     */
    public void playItemAnimation(int position, View view) {
        mAnimatorViewHelper.animateView(position, view, mReboundAnimatorManager.getAnimators(view));
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the enum ordinal, which onCreateViewHolder compares against the same
        // AdapterItemType constants. For example, an item typed ROW_VIEW returns ROW_VIEW's
        // ordinal and later gets a SubscriptionDetailsViewHolder.
        return dataSource.get(position).getItemType().ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The holder's class, picked in onCreateViewHolder from the view type, selects the branch.
        // Each branch re-reads the item at this position and casts its value to what that layout
        // needs.
        if (holder instanceof TextHeaderViewHolder2) {
            TextHeaderViewHolder2 headerViewHolder = (TextHeaderViewHolder2) holder;

            MutableAdapterItem adapterItem = dataSource.get(position);

            final TextView titleTextView = TextHeaderViewHolder2.getTextHeader((headerViewHolder));
            // The header item's value must be a Spanned; any other value makes this cast throw
            // ClassCastException.
            titleTextView.setText((Spanned) adapterItem.getItemValue());

            // Margins of 0, 14, 0 and 0 are applied on every bind, so every header holder gets the
            // same spacing, recycled ones included.
            AppUtils.setViewMargins(headerViewHolder.itemView, 0, 14, 0, 0);

            playItemAnimation(position, headerViewHolder.itemView);
        } else if (holder instanceof HeaderMessageViewHolder) {
            HeaderMessageViewHolder messageViewHolder = (HeaderMessageViewHolder) holder;

            MutableAdapterItem adapterItem = dataSource.get(position);
            // Banner items carry an InformativeTextItem holding the message text and an optional
            // image URL.
            final InformativeTextItem informativeTextItem = (InformativeTextItem) adapterItem.getItemValue();

            HeaderMessageViewHolder.getHeaderMessageTitle(messageViewHolder).setText(informativeTextItem.getInformativeText());

            // The payment_agreement drawable is shown as the image when there is no URL, and
            // serves as the placeholder while a URL loads.
            Drawable placeHolder = ContextCompat.getDrawable(messageViewHolder.itemView.getContext(), R.drawable.payment_agreement);

            // TextUtils.isEmpty treats null and empty URLs alike, so either one skips the download
            // and shows the local drawable.
            if (TextUtils.isEmpty(informativeTextItem.getImageUrl())) {
                HeaderMessageViewHolder.getHeaderImage(messageViewHolder).setImageDrawable(placeHolder);
            } else {
                Context context = HeaderMessageViewHolder.getHeaderImage(messageViewHolder).getContext();
                Uri uri = Uri.parse(informativeTextItem.getImageUrl());

                // The builder needs the image view's context, the parsed URI, the target view, the
                // placeholder and the lifecycle set before build().execute() starts the load.
                SvgImageDownloadBuilder builder = new SvgImageDownloadBuilder(context);
                builder.setUri(uri);
                builder.setImageView(HeaderMessageViewHolder.getHeaderImage(messageViewHolder));
                builder.setPlaceholderDrawable(placeHolder);
                builder.setLifecycle(lifecycle);
                builder.build().execute();
            }

            playItemAnimation(position, messageViewHolder.itemView);
        } else if (holder instanceof ExpandCollapseViewHolder) {
            ExpandCollapseViewHolder expandCollapseViewHolder = (ExpandCollapseViewHolder) holder;

            MutableAdapterItem adapterItem = dataSource.get(position);
            PaExtDetailsItem paExtDetailsItem = (PaExtDetailsItem) adapterItem.getItemValue();

            final TextView titleTextView = ExpandCollapseViewHolder.getHeaderTextView(expandCollapseViewHolder);
            titleTextView.setText(paExtDetailsItem.getServicesRelatedToAgreementText());

            // Both branches set visibility because holders are recycled. Without the GONE branch,
            // a footer shown for an earlier item would stay visible with stale text.
            if (TextUtils.isEmpty(paExtDetailsItem.getIncludeAllServicesInAccountMessage())) {
                ExpandCollapseViewHolder.getFooterTextView(expandCollapseViewHolder).setVisibility(View.GONE);
            } else {
                ExpandCollapseViewHolder.getFooterTextView(expandCollapseViewHolder).setVisibility(View.VISIBLE);
                ExpandCollapseViewHolder.getFooterTextView(expandCollapseViewHolder).setText(paExtDetailsItem.getIncludeAllServicesInAccountMessage());
            }

            // A new controller is created on every bind and given a callback built from this
            // adapter. It then receives the row's views so it can fill and toggle the services
            // list.
            SubscriptionRowsController subscriptionRowsController = new SubscriptionRowsController();
            subscriptionRowsController.setECCListenerCallback(new androidx.core.view.inputmethod.c_2(this, 3));

            final Activity activity = mContext;
            final View viewContainer = ExpandCollapseViewHolder.getViewContainer(expandCollapseViewHolder);
            final LinearLayout contentContainer = ExpandCollapseViewHolder.getContentContainer(expandCollapseViewHolder);
            final View expandCollapseContainerHeader = ExpandCollapseViewHolder.getMainContainer(expandCollapseViewHolder);
            final View expandCollapseContainer = ExpandCollapseViewHolder.getExpandCollapseContainerView(expandCollapseViewHolder);
            final View expandCollapseImageContainer = ExpandCollapseViewHolder.getExpandCollapseImageViewContainer(expandCollapseViewHolder);
            final ImageView expandCollapseImageView = ExpandCollapseViewHolder.getExpandCollapseImageView(expandCollapseViewHolder);

            Context context = expandCollapseViewHolder.itemView.getContext();
            List<Subscriptions> subscriptions = paExtDetailsItem.getSubscriptions();

            // The static populateSubscriptions runs on the list before addSubscriptionRows builds
            // its rows inside the content container.
            SubscriptionRowsController.populateSubscriptions(context, subscriptions);
            subscriptionRowsController.addSubscriptionRows(activity, viewContainer, contentContainer, expandCollapseContainerHeader, expandCollapseContainer, expandCollapseImageContainer, expandCollapseImageView, subscriptions);

            // Applies the stored state without animation. Expanded means the arrow is rotated 180
            // degrees, the content is fully opaque and the container is visible; collapsed means
            // rotation 0, alpha 0 and GONE. Each branch sets all three properties, so a recycled
            // holder never mixes the two states.
            if (subscriptionsContainerIsExpanded) {
                ExpandCollapseViewHolder.getExpandCollapseImageView(expandCollapseViewHolder).setRotation(180F);
                ExpandCollapseViewHolder.getContentContainer(expandCollapseViewHolder).setAlpha(1F);
                ExpandCollapseViewHolder.getExpandCollapseContainerView(expandCollapseViewHolder).setVisibility(View.VISIBLE);
            } else {
                ExpandCollapseViewHolder.getExpandCollapseImageView(expandCollapseViewHolder).setRotation(0);
                ExpandCollapseViewHolder.getContentContainer(expandCollapseViewHolder).setAlpha(0F);
                ExpandCollapseViewHolder.getExpandCollapseContainerView(expandCollapseViewHolder).setVisibility(View.GONE);
            }

            playItemAnimation(position, expandCollapseViewHolder.itemView);
        } else if (holder instanceof SubscriptionDetailsViewHolder) {
            SubscriptionDetailsViewHolder subscriptionDetailsViewHolder = (SubscriptionDetailsViewHolder) holder;

            MutableAdapterItem adapterItem = dataSource.get(position);
            PaExtDetailsItem paExtDetailsItem = (PaExtDetailsItem) adapterItem.getItemValue();

            // Detail rows carry both the agreement data (PaExtInfo) and the label texts
            // (PaExtTexts) inside one PaExtDetailsItem.
            PaExtInfo paExtHistory = paExtDetailsItem.getPaExtInfo();
            PaExtTexts paExtTexts = paExtDetailsItem.getPaExtTexts();

            // One formatter is reused for all three values. Its input and format type are reset
            // before each format() call, so each set-then-format group must stay in this order.
            StringFormatter stringFormatter = new StringFormatter(mContext);
            stringFormatter.setUnFormattedString(paExtHistory.getAgreementStartDate());
            stringFormatter.setFormatType(StringFormatter.FormatType.DATE_SHORT_MONTH_NAME);

            SubscriptionDetailsViewHolder.getStartDateLabelView(subscriptionDetailsViewHolder).setText(paExtTexts.getCreationDateText());
            SubscriptionDetailsViewHolder.getStartDateValueView(subscriptionDetailsViewHolder).setText(stringFormatter.format());

            // The closing date comes from the last quote detail, so getQuoteDetails() must be
            // non-empty. With three details, index 2 is read; with none, get(-1) throws
            // IndexOutOfBoundsException.
            PaExtQuoteDetail lastPaExtQuoteDetail = paExtHistory.getQuoteDetails().get(paExtHistory.getQuoteDetails().size() - 1);
            stringFormatter.setUnFormattedString(lastPaExtQuoteDetail.getClosedDate());
            stringFormatter.setFormatType(StringFormatter.FormatType.DATE_SHORT_MONTH_NAME);

            SubscriptionDetailsViewHolder.getEndDateLabelView(subscriptionDetailsViewHolder).setText(paExtTexts.getClosingDateText());
            SubscriptionDetailsViewHolder.getEndDateValueView(subscriptionDetailsViewHolder).setText(stringFormatter.format());

            // The amount is turned into a string first because the formatter takes text;
            // MONEY_FOR_PRESENTATION then formats that string for display.
            stringFormatter.setUnFormattedString(String.valueOf(paExtHistory.getAgreementAmount()));
            stringFormatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION);

            SubscriptionDetailsViewHolder.getAmountLabelView(subscriptionDetailsViewHolder).setText(paExtTexts.getAgreementAmountText());
            SubscriptionDetailsViewHolder.getAmountValueView(subscriptionDetailsViewHolder).setText(stringFormatter.format());

            //para los pagos en estados sin closing status no se muestra la información de estado en el detalle del pago
            PaExtQuoteDetail paExtQuoteDetail = paExtHistory.getQuoteDetails().get(paExtHistory.getQuoteDetails().size() - 1);

            // A null or empty closing status hides the whole status container. Otherwise the
            // label, the value and a color are all set.
            if (!TextUtils.isEmpty(paExtQuoteDetail.getClosingStatus())) {
                SubscriptionDetailsViewHolder.getStatusContainer(subscriptionDetailsViewHolder).setVisibility(View.VISIBLE);
                SubscriptionDetailsViewHolder.getStatusLabelView(subscriptionDetailsViewHolder).setText(paExtTexts.getStatusText());
                SubscriptionDetailsViewHolder.getStatusValueView(subscriptionDetailsViewHolder).setText(paExtQuoteDetail.getClosingStatus());

                // Only the code "S" gets green. Any other code, null included, gets red, because
                // "S".equals is false for all of them.
                if ("S".equals(paExtQuoteDetail.getClosingStatusCode())) {
                    SubscriptionDetailsViewHolder.getStatusValueView(subscriptionDetailsViewHolder).setTextColor(ContextCompat.getColor(mContext, R.color.green));
                } else {
                    SubscriptionDetailsViewHolder.getStatusValueView(subscriptionDetailsViewHolder).setTextColor(ContextCompat.getColor(mContext, R.color.red));
                }
            } else {
                SubscriptionDetailsViewHolder.getStatusContainer(subscriptionDetailsViewHolder).setVisibility(View.GONE);
            }

            playItemAnimation(position, subscriptionDetailsViewHolder.itemView);
        } else if (holder instanceof ServiceViewHolder2) {
            ServiceViewHolder2 serviceViewHolder = (ServiceViewHolder2) holder;

            final MutableAdapterItem adapterItem = dataSource.get(position);
            final Subscriptions subscription = ((PaExtDetailsItem) adapterItem.getItemValue()).getSubscription();

            // Clearing the background first means a recycled row does not carry over a background
            // set on an earlier bind.
            serviceViewHolder.minimizedServicePictureView.setBackground(null);
            // The item view's context is cast to Activity for the helper. The load receives the
            // picture view, the default small image, the loading view and the pixel width read
            // from service_selection_service_pic_width.
            new AsyncTaskExecutionHelper(((Activity) serviceViewHolder.itemView.getContext()))
                    .setSubscriptionPicture(subscription,
                            serviceViewHolder.minimizedServicePictureView,
                            subscription.getDefaultSmallImageResourceId(),
                            serviceViewHolder.minimizedServicePictureLoadingView,
                            serviceViewHolder.itemView.getContext().getResources()
                                    .getDimensionPixelSize(R.dimen.service_selection_service_pic_width));

            serviceViewHolder.serviceNicknameView.setText(subscription.getServiceNicknameIfAvailable());

            // The phone number line appears only when the subscription has a non-empty nickname;
            // otherwise it is hidden.
            if (!StringUtils.isNullOrEmpty(subscription.getServiceNickname())) {
                serviceViewHolder.servicePhoneNumberView.setVisibility(View.VISIBLE);
                serviceViewHolder.servicePhoneNumberView.setText(subscription.getServiceNumber());
            } else {
                serviceViewHolder.servicePhoneNumberView.setVisibility(View.GONE);
            }

            // The category description is shown on every bind, and its visibility is set
            // explicitly each time.
            serviceViewHolder.footerTextView.setText(subscription.getServiceCategoryDescription());
            serviceViewHolder.footerTextView.setVisibility(View.VISIBLE);

            playItemAnimation(position, serviceViewHolder.itemView);
        } else {
            // Fallback for every other holder. The cast throws for any holder class not handled
            // above; for a TextViewHolder5 the text is cleared, so the blank row shows nothing.
            final TextViewHolder5 viewHolder = (TextViewHolder5) holder;

            if (viewHolder != null) {
                TextViewHolder5.getTextView(viewHolder).setText("");
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each AdapterItemType ordinal maps to one layout and one holder. This mapping must match
        // the instanceof branches in onBindViewHolder, because any holder class missing there
        // falls into the TextViewHolder5 cast.
        if (viewType == AdapterItemType.HEADER_VIEW_TITLE_DESCRIPTION.ordinal()) {
            // attachToRoot is false because RecyclerView attaches item views itself. The parent is
            // still passed so the layout's parameters are resolved against it.
            return new TextHeaderViewHolder2(mContext.getLayoutInflater().inflate(R.layout.list_view_header_text_description_row_layout, parent, false));
        } else if (viewType == AdapterItemType.EXTRA_ACTION.ordinal()) {
            return new HeaderMessageViewHolder(mContext.getLayoutInflater().inflate(R.layout.banner_layout_header_three, parent, false));
        } else if (viewType == AdapterItemType.MULTIPLE_SUBSCRIPTIONS.ordinal()) {
            return new ExpandCollapseViewHolder(mContext.getLayoutInflater().inflate(R.layout.payment_agreement_history_services, parent, false));
        } else if (viewType == AdapterItemType.ROW_VIEW.ordinal()) {
            return new SubscriptionDetailsViewHolder(mContext.getLayoutInflater().inflate(R.layout.historical_payments_agreement_row, parent, false));
        } else if (viewType == AdapterItemType.SUBSCRIPTION.ordinal()) {
            return new ServiceViewHolder2(mContext.getLayoutInflater().inflate(R.layout.service_row_layout, parent, false));
        }

        // Unmapped types get a bare View wrapped in a TextViewHolder5, which gives an empty row
        // instead of a failure.
        return new TextViewHolder5(new View(parent.getContext()));
    }


}
