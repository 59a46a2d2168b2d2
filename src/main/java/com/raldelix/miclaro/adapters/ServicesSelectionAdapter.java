/*
 * Supplies ListView rows for a list of mixed items: subscriptions, section headers, extra actions
 * and empty-state rows, each typed by AdapterItemType. getView inflates a layout and attaches a
 * view holder as the view's tag when the ListView passes no view to reuse, then binds the row by
 * the item's type through that tag. Because getItemViewType and getViewTypeCount both use
 * AdapterItemType ordinals, the ListView only hands back a recycled view of the same type, so the
 * tag cast matches. Each returned row starts a rebound animation keyed by its position.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;
import com.raldelix.miclaro.adapters.adapteritem.IconTextItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.entities.provisioningorders.ProvisioningOrderSubscriptionWrapper;
import com.raldelix.miclaro.entities.subscriptions.OutageSubscriptionWrapper;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;

public final class ServicesSelectionAdapter extends BaseAdapter {

    /**
     * Subscriptions marked for removal; membership is tested with the subscriptions' own equals
     * and hashCode to pick each row's selection animation state.
     */
    private final HashSet<Subscriptions> subscriptionsToRemove;
    private final int subscriptionRowLayoutResourceId;

    private RowMarker onServiceSelectedForDeletionListener;
    private final ArrayList<GenericAdapterItem2> servicesAdapterItemList;
    private AnimatorViewHelper animatorViewHelper;
    private ReboundAnimatorManager reboundAnimatorManager;
    private final Activity context;

    private boolean deleteServiceModeActivated;
    private final boolean animateListViewRows;

    /**
     * Padding of the extra-action container as inflated, kept to restore it on reused rows.
     */
    private int[] extraActionContainerPadding;

    /**
     * The row layout and the animation flag are fixed here; the animator helper is bound to the
     * given ListView and the rebound manager to the given direction, and both are shared by all
     * rows.
     */
    public ServicesSelectionAdapter(Activity context, ArrayList<GenericAdapterItem2> servicesAdapterItemList,
                                    ListView listView, ReboundAnimator.ReboundAnimatorType reboundAnimatorType) {
        super();
        this.context = context;
        this.subscriptionRowLayoutResourceId = R.layout.service_row_with_left_margin_layout;
        this.animateListViewRows = true;
        this.servicesAdapterItemList = servicesAdapterItemList;
        this.subscriptionsToRemove = new HashSet<>();
        this.animatorViewHelper = new AnimatorViewHelper(context, listView);
        this.reboundAnimatorManager = new ReboundAnimatorManager(context, reboundAnimatorType);
    }

    @Override
    public int getCount() {
        return this.servicesAdapterItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.servicesAdapterItemList.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // One view type per AdapterItemType constant, matching the ordinals returned below;
        // ListView requires every returned type to be below this count.
        return AdapterItemType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        final GenericAdapterItem2 genericAdapterItem = this.servicesAdapterItemList.get(position);
        return genericAdapterItem.getItemType().ordinal();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever items are inserted or removed before
        // a row.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final GenericAdapterItem2 genericAdapterItem = this.servicesAdapterItemList.get(position);
        final Subscriptions subscriptions;

        // A null view means there is nothing to reuse: the layout for the item's type is inflated
        // and its holder is stored as the tag, which the binding switch below reads back.
        if(view == null) {
            switch(genericAdapterItem.getItemType()) {
                case SUBSCRIPTION:
                    view = this.context.getLayoutInflater().inflate(this.subscriptionRowLayoutResourceId, viewGroup, false);
                    view.setTag(new MinimizedServiceViewHolder2(view));
                    break;
                case HEADER_VIEW:
                    view = this.context.getLayoutInflater().inflate(R.layout.list_view_header_row_layout, viewGroup, false);
                    view.setTag(new SimpleTextViewHolder(view));
                    break;
                case EXTRA_ACTION:
                    view = this.context.getLayoutInflater().inflate(R.layout.list_view_row_extra_action, viewGroup, false);
                    view.setTag(new ImageTextViewHolder(view));
                    // Padding is captured from the first extra-action row only, before any bind
                    // changes it; since an extra-action row is always inflated by this adapter
                    // before one is bound, the array is set by the time binding reads it.
                    if(this.extraActionContainerPadding == null) {
                        final View containerView = ImageTextViewHolder.getContainerView((ImageTextViewHolder) view.getTag());
                        this.extraActionContainerPadding = new int[] {containerView.getPaddingLeft(), containerView.getPaddingTop(),
                                containerView.getPaddingRight(), containerView.getPaddingBottom()};
                    }
                    break;
                // The default branch serves EMPTY_VIEW and any other type not listed above, all
                // with the empty-state layout and a MainContainerViewHolder.
                default:
                    view = this.context.getLayoutInflater().inflate(R.layout.empty_view_image_left_layout, viewGroup, false);
                    view.setTag(new MainContainerViewHolder(view));
                    break;
            }
        } else {
            // A recycled row gets its height reset to wrap content, undoing any fixed height left
            // on the view before it is rebound.
            view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        switch(genericAdapterItem.getItemType()) {
            case SUBSCRIPTION:
                final MinimizedServiceViewHolder2 serviceViewHolder = (MinimizedServiceViewHolder2) view.getTag();
                subscriptions = (Subscriptions) genericAdapterItem.getItemValue();

                // The background is cleared before the picture load starts, so a recycled row does
                // not keep the previous subscription's background.
                MinimizedServiceViewHolder2.getMinimizedServicePictureView(serviceViewHolder).setBackground(null);
                // A new helper is created on every bind to start the picture load, given the
                // default small image and the pixel width from
                // service_selection_service_pic_width.
                new AsyncTaskExecutionHelper(this.context).setSubscriptionPicture(subscriptions,
                        MinimizedServiceViewHolder2.getMinimizedServicePictureView(serviceViewHolder),
                        subscriptions.getDefaultSmallImageResourceId(),
                        MinimizedServiceViewHolder2.getMinimizedServicePictureLoadingView(serviceViewHolder),
                        this.context.getResources().getDimensionPixelSize(R.dimen.service_selection_service_pic_width));

                // Outage subscriptions show their street address in the footer, or hide the footer
                // when the street name is empty.
                if(subscriptions instanceof OutageSubscriptionWrapper) {
                    MinimizedServiceViewHolder2.getServiceNicknameView(serviceViewHolder).setText(subscriptions.getServiceNicknameIfAvailable());

                    if(!TextUtils.isEmpty(((OutageSubscriptionWrapper) subscriptions).getAddress().getStreetName())) {
                        // Example: street type "Av", street name "Central" and street number 25
                        // give "Av Central ", then the abbreviated-number string, then "25".
                        String streetAddress = ((OutageSubscriptionWrapper) subscriptions).getAddress().getStreetType().concat(" ").concat(
                                ((OutageSubscriptionWrapper) subscriptions).getAddress().getStreetName()).concat(" ").concat(
                                this.context.getString(R.string.number_abbreviated_with_space)).concat(String.valueOf(
                                ((OutageSubscriptionWrapper) subscriptions).getAddress().getStreetNumber()));

                        MinimizedServiceViewHolder2.getFooterTextView(serviceViewHolder).setText(streetAddress);
                        MinimizedServiceViewHolder2.getFooterTextView(serviceViewHolder).setVisibility(View.VISIBLE);
                    }
                    else
                        MinimizedServiceViewHolder2.getFooterTextView(serviceViewHolder).setVisibility(View.GONE);
                } else if(subscriptions instanceof ProvisioningOrderSubscriptionWrapper) {
                    // For a provisioning order, an empty nickname is replaced by the request
                    // label, a dash and the order number, and the footer shows the order type.
                    final ProvisioningOrderSubscriptionWrapper provisioningOrderSubscriptionWrapper = (ProvisioningOrderSubscriptionWrapper) subscriptions;
                    final String serviceNickname = subscriptions.getServiceNicknameIfAvailable(), serviceNicknameText =
                            (TextUtils.isEmpty(serviceNickname)) ? this.context.getString(R.string.request) + " - "+ provisioningOrderSubscriptionWrapper.getOrder().getNumber() : serviceNickname;
                    MinimizedServiceViewHolder2.getServiceNicknameView(serviceViewHolder).setText(serviceNicknameText);
                    MinimizedServiceViewHolder2.getFooterTextView(serviceViewHolder).setText(provisioningOrderSubscriptionWrapper.getOrder().getType());

                    // The bottom divider is hidden when this row is last or the next item is a
                    // header; checking last first keeps position + 1 inside the list. Example: for
                    // items header, order, order, header, order, position 1 shows the divider,
                    // while positions 2 and 4 hide it.
                    boolean visibility = position == (this.servicesAdapterItemList.size() - 1);
                    if(!visibility)
                        visibility =
                                AdapterItemType.HEADER_VIEW.equals(this.servicesAdapterItemList.get(position + 1).getItemType());

                    MinimizedServiceViewHolder2.getBottomDivider(serviceViewHolder).setVisibility((visibility) ? View.GONE : View.VISIBLE);
                } else {
                    // Any other subscription shows its nickname and its service category
                    // description.
                    MinimizedServiceViewHolder2.getServiceNicknameView(serviceViewHolder).setText(subscriptions.getServiceNicknameIfAvailable());
                    MinimizedServiceViewHolder2.getFooterTextView(serviceViewHolder).setText(subscriptions.getServiceCategoryDescription());
                }

                // The phone number row is shown only when the raw nickname has no text, as checked
                // by StringUtils.hasText; otherwise it is hidden, so a recycled row does not keep
                // an old number.
                if(!StringUtils.hasText(subscriptions.getServiceNickname())) {
                    MinimizedServiceViewHolder2.getServicePhoneNumberView(serviceViewHolder).setVisibility(View.VISIBLE);
                    MinimizedServiceViewHolder2.getServicePhoneNumberView(serviceViewHolder).setText(subscriptions.getServiceNumber());
                } else
                    MinimizedServiceViewHolder2.getServicePhoneNumberView(serviceViewHolder).setVisibility(View.GONE);

                // In delete mode, marked subscriptions play the selection animation at speed 100
                // and unmarked ones at speed 0, so each row reflects its membership in
                // subscriptionsToRemove.
                if(this.deleteServiceModeActivated) {
                    MinimizedServiceViewHolder2.getServiceSelectionContainer(serviceViewHolder).setVisibility(View.VISIBLE);
                    if(this.subscriptionsToRemove.contains(subscriptions))
                        MinimizedServiceViewHolder2.getServiceSelectionAnimationView(serviceViewHolder).setSpeed(100);
                    else
                        MinimizedServiceViewHolder2.getServiceSelectionAnimationView(serviceViewHolder).setSpeed(0);
                    MinimizedServiceViewHolder2.getServiceSelectionAnimationView(serviceViewHolder).playAnimation();
                } else if(MinimizedServiceViewHolder2.getServiceSelectionContainer(serviceViewHolder) != null)
                    MinimizedServiceViewHolder2.getServiceSelectionContainer(serviceViewHolder).setVisibility(View.GONE);
                break;
            case HEADER_VIEW:
                final SimpleTextViewHolder simpleTextViewHolder =  (SimpleTextViewHolder) view.getTag();
                // A header item's value must be an Integer string resource id; it is unboxed and
                // set as the text resource.
                final int titleResourceId = (Integer) genericAdapterItem.getItemValue();
                SimpleTextViewHolder.getTextView(simpleTextViewHolder).setText(titleResourceId);
                break;
            case EMPTY_VIEW:
                final IconTextItem iconTextItem = (IconTextItem) genericAdapterItem.getItemValue();
                final MainContainerViewHolder mainContainerViewHolder = (MainContainerViewHolder) view.getTag();
                // Empty rows have their main container's click listener cleared on every bind and
                // show an icon and text taken from the item's resource ids.
                MainContainerViewHolder.getMainContainer(mainContainerViewHolder).setOnClickListener(null);
                MainContainerViewHolder.getTextView(mainContainerViewHolder).setText(this.context.getString(iconTextItem.getTextResourceId()));
                MainContainerViewHolder.getImageView(mainContainerViewHolder).setImageResource(iconTextItem.getImageResourceId());
                view.setContentDescription("NO_DISMISSIBLE_VIEW");
                break;
            case EXTRA_ACTION:
                final ImageTextViewHolder imageTextViewHolder = (ImageTextViewHolder) view.getTag();
                final IconTextItem iconTextDataItem = (IconTextItem) genericAdapterItem.getItemValue();

                // Rows without left padding get zero padding; the others get the padding captured
                // from the first inflated extra-action row, so recycled rows switch correctly
                // between both.
                if(!iconTextDataItem.isUseLeftPadding())
                    ImageTextViewHolder.getContainerView(imageTextViewHolder).setPadding(0, 0, 0, 0);
                else
                    ImageTextViewHolder.getContainerView(imageTextViewHolder).setPadding(this.extraActionContainerPadding[0],
                            this.extraActionContainerPadding[1], this.extraActionContainerPadding[2], this.extraActionContainerPadding[3]);

                // An image resource id of 0 means none was given, and the app's default icon is
                // used instead.
                if(iconTextDataItem.getImageResourceId() == 0)
                    ImageTextViewHolder.getImageView(imageTextViewHolder).setImageResource(AppUtils.getDefaultIconResourceId(this.context));
                else
                    ImageTextViewHolder.getImageView(imageTextViewHolder).setImageResource(iconTextDataItem.getImageResourceId());

                ImageTextViewHolder.getTextView(imageTextViewHolder).setText(this.context.getString(iconTextDataItem.getTextResourceId()));
                break;
        }

        // animateListViewRows is set true in the only constructor, so every returned row, new or
        // recycled, gets fresh animators with its position.
        if(this.animateListViewRows) {
            final Animator[] animators = this.reboundAnimatorManager.createAnimators(view);
            this.animatorViewHelper.startAnimators(position, view, animators);
        }

        return view;
    }

    /**
     * Casts the item value to Subscriptions, so the position must hold a SUBSCRIPTION item; a
     * header's Integer value or an IconTextItem throws ClassCastException.
     */
    public Subscriptions getSubscriptionAt(int position) {
        return (Subscriptions) this.servicesAdapterItemList.get(position).getItemValue();
    }

}
