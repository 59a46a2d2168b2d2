/*
 * Builds a RecyclerView of payment-agreement entries from MutableAdapterItems. Each item's
 * AdapterItemType picks the row: a header text, a service row for a PaExtDescriptionItem, or an
 * empty-state message with an up-arrow image; any other type gets a blank View. Every bound row
 * receives a right-to-left rebound animation. A click on a service row reaches
 * openPaymentAgreement through an AdapterItemClickListener. That method uses the
 * DialogActionListener from the constructor, whose target must be a
 * PaymentAgreementSelectionActivity and whose payload must be a list of PaExtInfo. An active
 * agreement opens PaymentAgreementActivity for a result, while an inactive one opens
 * PaymentAgreementHistoryActivity with the payload entries that share its getBan value.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.MutableAdapterItem;
import com.raldelix.miclaro.adapters.adapteritem.PaExtDescriptionItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.controller.DialogActionListener;
import com.raldelix.miclaro.controller.PaymentAgreementActivity;
import com.raldelix.miclaro.controller.PaymentAgreementHistoryActivity;
import com.raldelix.miclaro.controller.PaymentAgreementSelectionActivity;
import com.raldelix.miclaro.entities.payments.pa_ext.PaExtInfo;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.utilities.SubscriptionRowsController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PaymentAgreementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final List<MutableAdapterItem> dataSource;
    /**
     * The listener is stored under the ServiceItemMarker type, and openPaymentAgreement casts it
     * back to DialogActionListener to read its target and payload.
     */
    private final ServiceItemMarker     mOnItemClickListener;
    private final ReboundAnimatorManager mReboundAnimatorManager;
    private final Activity mContext;
    private final AnimatorViewHelper mAnimatorViewHelper;

    public PaymentAgreementAdapter(PaymentAgreementSelectionActivity context,
                                   RecyclerView recyclerView,
                                   ArrayList<MutableAdapterItem> listViewItems,
                                   DialogActionListener onItemClickListener)
    {
        mContext = context;
        dataSource = listViewItems;
        mOnItemClickListener = onItemClickListener;
        mAnimatorViewHelper = new AnimatorViewHelper(mContext, recyclerView.getLayoutManager());
        mReboundAnimatorManager = new ReboundAnimatorManager(context, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // viewType is the ordinal returned by getItemViewType, so both methods must map the same
        // AdapterItemType constants to the same rows.
        if(viewType == AdapterItemType.HEADER_VIEW_TITLE_DESCRIPTION.ordinal())
        {
            View view = mContext.getLayoutInflater().inflate(R.layout.list_view_header_text_description_row_layout, parent, false);
            return new TextViewHolder(view);
        }

        else
        if(viewType == AdapterItemType.ROW_VIEW.ordinal())
        {
            View view = mContext.getLayoutInflater().inflate(R.layout.service_row_with_left_margin_layout, parent, false);
            return new ServiceRowViewHolder(view);
        }

        else
        if(viewType == AdapterItemType.EMPTY_VIEW.ordinal())
        {
            View view = mContext.getLayoutInflater().inflate(R.layout.empty_view_image_right_layout, parent, false);
            return new EmptyViewHolder(view);
        }

        else
        {
            // Any other type gets an EmptyViewHolder wrapped around a bare View that has no
            // inflated layout.
            return new EmptyViewHolder(new View(parent.getContext()));
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        AdapterItemType adapterItemType = dataSource.get(position).getItemType();
        return adapterItemType.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Binding dispatches on the holder's class, not on the view type. This works because
        // onCreateViewHolder builds exactly one holder class for each handled type.
        if(holder instanceof TextViewHolder)
        {
            TextViewHolder textViewHolder = (TextViewHolder) holder;

            MutableAdapterItem adapterItem = dataSource.get(position);
            // Header items must hold a Spanned value, or this cast throws ClassCastException.
            Spanned spannableString = (Spanned) adapterItem.getItemValue();
            TextViewHolder.getTextView(textViewHolder).setText(spannableString);

            Animator[] animators = mReboundAnimatorManager.getAnimators(textViewHolder.itemView);
            mAnimatorViewHelper.animateView(position, textViewHolder.itemView, animators);
        }

        else
        if(holder instanceof ServiceRowViewHolder)
        {
            ServiceRowViewHolder serviceRowViewHolder = (ServiceRowViewHolder)holder;

            MutableAdapterItem adapterItem = dataSource.get(position);
            // Row items must hold a PaExtDescriptionItem as their value.
            PaExtDescriptionItem paExtDescriptionItem = (PaExtDescriptionItem) adapterItem.getItemValue();

            PaExtInfo paExtInfo = paExtDescriptionItem.getPaExtInfo();

            List<Subscriptions> subscriptions = paExtInfo.getSubscriptions();
            // Only the first subscription is shown, so each agreement must carry at least one, or
            // get(0) throws IndexOutOfBoundsException.
            Subscriptions subscription = subscriptions.get(0);

            // This call runs on the subscription before any of its fields are read for display.
            SubscriptionRowsController.populateSubscription(mContext, subscription);
            ServiceRowViewHolder.getServiceNameView(serviceRowViewHolder).setText(subscription.getServiceNumber());

            // The description line is hidden on every agreement row in this list.
            ServiceRowViewHolder.getServiceDescriptionView(serviceRowViewHolder).setVisibility(View.GONE);

            // The picture is requested only when the subscription has service categories.
            // setBillingType runs before the request, which uses the subscription's default small
            // image id as its fallback and the service picture width as its size.
            if(subscription.getServiceCategories() != null)
            {
                subscription.setBillingType();

                AsyncTaskExecutionHelper asyncTaskExecutionHelper = new AsyncTaskExecutionHelper(mContext);

                asyncTaskExecutionHelper.setSubscriptionPicture(
                        subscription,
                        ServiceRowViewHolder.getServiceTypeImageView(serviceRowViewHolder),
                        subscription.getDefaultSmallImageResourceId(),
                        ServiceRowViewHolder.getServicePictureLoadingView(serviceRowViewHolder),
                        mContext.getResources().getDimensionPixelSize(R.dimen.service_selection_service_pic_width));
            }

            if(paExtInfo.isActive())
            {
                StringFormatter stringFormatter = new StringFormatter(mContext);
                // The amount is converted to its String form and then formatted with
                // MONEY_FOR_PRESENTATION for display.
                stringFormatter.setUnFormattedString(String.valueOf(paExtInfo.getAgreementAmount()));
                stringFormatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION);

                String formattedAmount = stringFormatter.format();

                // TextUtils.isEmpty is true for both null and "", and either case falls back to
                // the generic amount label.
                if(TextUtils.isEmpty(paExtDescriptionItem.getDescriptionText()))
                {
                    ServiceRowViewHolder.getServiceCategoryTypeView(serviceRowViewHolder).setText(mContext.getString(R.string.amount_agreements_with_colon));
                }

                else
                {
                    ServiceRowViewHolder.getServiceCategoryTypeView(serviceRowViewHolder).setText(paExtDescriptionItem.getDescriptionText());
                }

                ServiceRowViewHolder.getServiceAmountView(serviceRowViewHolder).setText(formattedAmount);
                // The amount is made visible explicitly because the inactive branch hides it, and
                // a recycled holder would otherwise stay hidden.
                ServiceRowViewHolder.getServiceAmountView(serviceRowViewHolder).setVisibility(View.VISIBLE);
            }

            else
            {
                // An inactive agreement hides the amount view. The category line
                // falls back to the subscription's category description when the item has no
                // description text.
                ServiceRowViewHolder.getServiceAmountView(serviceRowViewHolder).setVisibility(View.GONE);

                if(TextUtils.isEmpty(paExtDescriptionItem.getDescriptionText()))
                {
                    ServiceRowViewHolder.getServiceCategoryTypeView(serviceRowViewHolder).setText(subscription.getServiceCategoryDescription());
                }

                else
                {
                    ServiceRowViewHolder.getServiceCategoryTypeView(serviceRowViewHolder).setText(paExtDescriptionItem.getDescriptionText());
                }
            }

            // The listener carries the PaExtDescriptionItem that openPaymentAgreement later
            // receives.
            serviceRowViewHolder.itemView.setOnClickListener(new AdapterItemClickListener(7,this, paExtDescriptionItem));

            Animator[] animators = mReboundAnimatorManager.getAnimators(serviceRowViewHolder.itemView);
            mAnimatorViewHelper.animateView(position, serviceRowViewHolder.itemView, animators);
        }

        else
        if(holder instanceof EmptyViewHolder)
        {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;

            MutableAdapterItem adapterItem = dataSource.get(position);
            // Empty-state items also hold a Spanned value as their message.
            Spanned spannableString = (Spanned)adapterItem.getItemValue();

            EmptyViewHolder.getTextView(emptyViewHolder).setText(spannableString);
            EmptyViewHolder.getImageView(emptyViewHolder).setImageResource(R.drawable.arrow_up_blue_50dp);

            Animator[] animators = mReboundAnimatorManager.getAnimators(emptyViewHolder.itemView);
            mAnimatorViewHelper.animateView(position, emptyViewHolder.itemView, animators);
        }
    }

    /**
     * Both branches cast the stored listener and read its target before checking anything else, so
     * a wrongly typed listener throws ClassCastException on any click.
     */
    public static void openPaymentAgreement(PaymentAgreementAdapter adapter, PaExtDescriptionItem paExtDescriptionItem)
    {
        ServiceItemMarker onItemClickListener = adapter.mOnItemClickListener;
        PaExtInfo paExtInfo = paExtDescriptionItem.getPaExtInfo();

        DialogActionListener onItemClickListenerCallback =
                (DialogActionListener) onItemClickListener;
        PaymentAgreementSelectionActivity selectionActivity =
                (PaymentAgreementSelectionActivity) onItemClickListenerCallback.target;
        // The payload is cast to a raw List and assumed to contain PaExtInfo elements; a null
        // payload stops only the inactive branch.
        List<PaExtInfo> data = (List) onItemClickListenerCallback.payload;

        int requestCode = PaymentAgreementSelectionActivity.PAYMENT_AGREEMENT_RQ;

        if(paExtInfo.isActive())
        {
            Bundle bundle = new Bundle();
            bundle.putParcelable("com.raldelix.miclaro.PAYMENT_AGREEMENT_INFORMATION", paExtInfo);

            Intent intent = new Intent(selectionActivity, PaymentAgreementActivity.class);
            // The action string is the name of the CONSULT_FROM_MENU constant, produced by its
            // toString.
            intent.setAction(PaymentAgreementActivity.ViewModeActivity.CONSULT_FROM_MENU.toString());
            intent.putExtras(bundle);

            // Because the activity is started for a result, the selection activity receives the
            // outcome through onActivityResult.
            selectionActivity.startActivityForResult(intent, 56);
            selectionActivity.overridePendingTransition(R.anim.activity_transition_from_bottom, R.anim.activity_transition_stay_visible);
        }

        else
        {
            // When the payload is null, clicking an inactive agreement opens nothing.
            if (data != null)
            {
                ArrayList<PaExtInfo> paExtInfoArrayList = new ArrayList<>();

                Iterator<PaExtInfo> iterator = data.iterator();

                while (iterator.hasNext())
                {
                    PaExtInfo _paExtInfo = iterator.next();

                    // getBan on the clicked agreement must not be null. For example, with payload
                    // getBan values A, B and A and a clicked value of A, the history receives two
                    // entries, which include the clicked one if it is in the payload.
                    if (paExtInfo.getBan().equals(_paExtInfo.getBan()))
                    {
                        paExtInfoArrayList.add(_paExtInfo);
                    }
                }

                Bundle bundle = new Bundle();
                // The history branch uses the same key as the active branch, but stores a list
                // under it instead of a single parcelable.
                bundle.putParcelableArrayList("com.raldelix.miclaro.PAYMENT_AGREEMENT_INFORMATION", paExtInfoArrayList);

                Intent intent = new Intent(selectionActivity, PaymentAgreementHistoryActivity.class);
                intent.putExtras(bundle);

                // The history screen is started without a request code, so no result returns to
                // the selection activity.
                selectionActivity.startActivity(intent);
                selectionActivity.overridePendingTransition(R.anim.activity_transition_from_bottom, R.anim.activity_transition_stay_visible);
            }
        }
    }

    @Override
    public int getItemCount()
    {
        return this.dataSource.size();
    }
}
