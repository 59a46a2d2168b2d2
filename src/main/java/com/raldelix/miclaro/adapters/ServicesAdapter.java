/*
 * Drives a RecyclerView of mixed rows (headers, descriptions, subscriptions, extra actions and
 * empty states) from one list of GenericAdapterItem2. getItemViewType turns each item's type into
 * its enum ordinal, and onCreateViewHolder maps that ordinal back to a layout and holder class.
 * onBindViewHolder then picks a branch by holder class and fills it from the item's value. State
 * is shared across calls: a delete mode with a set of subscriptions marked for removal, one
 * selected position for single-select rows, and optional callbacks that receive clicks and
 * selection counts. Every bind also runs the rebound animation on its row.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.material.ripple.y_2;
import androidx.recyclerview.widget.RecyclerView;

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
import com.raldelix.miclaro.entities.suspendsubscription.SubscriptionToSuspendGroupCategory;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.fragments.menu.RegisteredServicesCallbacks;
import com.raldelix.miclaro.fragments.menu.RegisteredServicesFragment;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.ui.utils.SingleTextBinderBuilder;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.raldelix.miclaro.utilities.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class ServicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to create the string formatter and to build text binders for Pair-valued rows.
     */
    private final Activity activity;
    private final List<GenericAdapterItem2> servicesAdapterItemList;
    /**
     * One formatter is shared by all rows. Its format type and input are set again before each
     * format call, so no row inherits another row's settings.
     */
    private final StringFormatter mStringFormatter;
    /**
     * Subscriptions checked in delete mode. toggleSubscriptionSelection adds and removes them, and
     * disableDeleteMode clears them. Lookups rely on Subscriptions equality and hashing.
     */
    private final HashSet<Subscriptions> subscriptionsToRemove;
    private final AnimatorViewHelper animatorViewHelper;
    private final ReboundAnimatorManager reboundAnimatorManager;
    /**
     * Adapter position of the chosen single-select row. -1 means none, which is also the value
     * resetSelectedIndex restores.
     */
    private int lastSubscriptionIndexSelected = -1;
    private boolean deleteServiceModeActivated;
    /**
     * Only ever set from a RegisteredServicesCallbacks, which toggleSubscriptionSelection relies
     * on when it casts this back.
     */
    private AdapterItemMarker onServiceSelectedForDeletionListenerCallback;
    /**
     * While this is null, binding attaches no item click listener to any row.
     */
    private AdapterItemActionListener onItemSelectedListenerCallback;

    public ServicesAdapter(Activity activity,
                           ArrayList<GenericAdapterItem2> servicesAdapterItemList,
                           RecyclerView recyclerView,
                           ReboundAnimator.ReboundAnimatorType reboundAnimatorType) {
        this.activity = activity;
        this.servicesAdapterItemList = servicesAdapterItemList;
        this.mStringFormatter = new StringFormatter(activity);
        this.subscriptionsToRemove = new HashSet<>();
        // Both animation helpers take the RecyclerView's context cast to Activity. The view must
        // therefore run in an Activity context, or construction throws ClassCastException.
        this.animatorViewHelper = new AnimatorViewHelper((Activity) recyclerView.getContext(), recyclerView.getLayoutManager());
        this.reboundAnimatorManager = new ReboundAnimatorManager((Activity) recyclerView.getContext(), reboundAnimatorType);
    }

    /** The same for any list: an ArrayList is still kept by reference, another list is copied. */
    public ServicesAdapter(Activity activity,
                           java.util.List<GenericAdapterItem2> servicesAdapterItemList,
                           RecyclerView recyclerView,
                           ReboundAnimator.ReboundAnimatorType reboundAnimatorType) {
        // An argument whose static type is ArrayList resolves to the first constructor, so this
        // one only sees ArrayLists that were passed as a plain List.
        this(activity, servicesAdapterItemList instanceof ArrayList
                ? (ArrayList<GenericAdapterItem2>) servicesAdapterItemList
                : new ArrayList<>(servicesAdapterItemList), recyclerView, reboundAnimatorType);
    }

    public static void notifyItemSelected(ServicesAdapter adapter, GenericAdapterItem2 adapterItem,
                                          RecyclerView.ViewHolder viewHolder) {
        // Reports the holder's current adapter position, not the position it was bound at, so the
        // callback gets the right index after inserts or removals.
        adapter.onItemSelectedListenerCallback.onAdapterItemAction(adapterItem, viewHolder.getAdapterPosition(), viewHolder);
    }

    public void enableDeleteMode() {
        this.deleteServiceModeActivated = true;
        // A full refresh is needed because every subscription row must rebind to show its
        // checkbox.
        this.notifyDataSetChanged();
    }

    public void insertServiceItem(int index, GenericAdapterItem2 item) {
        // index must lie between 0 and the list size. Notifying only this one insertion lets the
        // RecyclerView animate just the new row.
        this.servicesAdapterItemList.add(index, item);
        this.notifyItemInserted(index);
    }

    public void disableDeleteMode() {
        this.deleteServiceModeActivated = false;
        // Clearing the marks here means the next enableDeleteMode starts with no boxes checked.
        this.subscriptionsToRemove.clear();
        this.notifyDataSetChanged();
    }

    public List getServiceItems() {
        // Returns the live list. Changes made through it do not notify the RecyclerView.
        return this.servicesAdapterItemList;
    }

    public GenericAdapterItem2 getServiceItem(int position) {
        return this.servicesAdapterItemList.get(position);
    }

    @Override
    public int getItemCount() {
        return this.servicesAdapterItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal is the view type, and onCreateViewHolder compares against the same
        // ordinals.
        return this.servicesAdapterItemList.get(position).getItemType().ordinal();
    }

    public int getLastSelectedIndex() {
        return this.lastSubscriptionIndexSelected;
    }

    public Subscriptions getSubscriptionAt(int position) {
        // The item at this position must hold a Subscriptions value, or the cast throws.
        return (Subscriptions) this.servicesAdapterItemList.get(position).getItemValue();
    }

    public int findSubscriptionPosition(String serviceNumber) {
        // The index counts every item, headers included, so the result is an adapter position.
        // Example: a header at 0 and a SUBSCRIPTION with number N at 1 give 1 for N. Only
        // SUBSCRIPTION and SUBSCRIPTION_SINGLE_SELECT items are compared, the first match wins,
        // and no match gives -1.
        int index = 0;
        for (GenericAdapterItem2 adapterItem : this.servicesAdapterItemList) {
            if (adapterItem.getItemType().equals(AdapterItemType.SUBSCRIPTION) ||
                    adapterItem.getItemType().equals(AdapterItemType.SUBSCRIPTION_SINGLE_SELECT)) {
                Subscriptions subscription = (Subscriptions) adapterItem.getItemValue();
                if (subscription.getServiceNumber().equals(serviceNumber)) {
                    return index;
                }
            }
            index++;
        }
        return -1;
    }

    public HashSet getSubscriptionsToRemove() {
        return this.subscriptionsToRemove;
    }

    public void removeSubscriptions(HashSet<Subscriptions> itemValues) {
        // Each requested subscription is matched against the list by service id, and the first
        // match is removed.
        for (Subscriptions itemToBeDeleted : itemValues) {
            int index = 0;
            for (GenericAdapterItem2 adapterItem : this.servicesAdapterItemList) {
                Subscriptions item = (Subscriptions) adapterItem.getItemValue();
                if (itemToBeDeleted.getServiceId().equals(item.getServiceId())) {
                    this.servicesAdapterItemList.remove(index);
                    // The inner loop ends right after remove, so the for-each iterator is never
                    // advanced over a changed list, which would throw
                    // ConcurrentModificationException.
                    break;
                }
                index++;
            }
        }
        // Removed rows may sit at scattered positions, so the whole list is refreshed rather than
        // notified item by item.
        notifyDataSetChanged();
    }

    public void removeServiceItem(int position) {
        // Removal goes by equality, so it takes out the first element equal to the one at this
        // position.
        this.servicesAdapterItemList.remove(getServiceItem(position));
        this.notifyItemRemoved(position);
    }

    public void clearDeletionCallback() {
        // Afterwards toggleSubscriptionSelection stops reporting counts.
        this.onServiceSelectedForDeletionListenerCallback = null;
    }

    public void resetSelectedIndex() {
        lastSubscriptionIndexSelected = -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GenericAdapterItem2 adapterItem = this.servicesAdapterItemList.get(position);
        // The branch is chosen by holder class, which onCreateViewHolder ties to the view type.
        // The first matching class wins.
        if (viewHolder instanceof HeaderViewHolder4) {
            TextView headerTextView = ((HeaderViewHolder4) viewHolder).textView;
            Object itemValue = adapterItem.getItemValue();
            // A string value is rendered as HTML. Any other value is taken as an Integer string
            // resource id; the description branch below follows the same rule.
            if (itemValue instanceof CharSequence) {
                headerTextView.setText(HtmlUtils.fromHtml((String) itemValue));
            } else {
                headerTextView.setText((Integer) itemValue);
            }
        } else if (viewHolder instanceof DescriptionViewHolder2) {
            TextView descriptionTextView = ((DescriptionViewHolder2) viewHolder).textView;
            Object itemValue = adapterItem.getItemValue();
            if (itemValue instanceof CharSequence) {
                descriptionTextView.setText(HtmlUtils.fromHtml((String) itemValue));
            } else {
                descriptionTextView.setText((Integer) itemValue);
            }
        } else if (viewHolder instanceof ServiceViewHolder2) {
            ServiceViewHolder2 serviceViewHolder = (ServiceViewHolder2) viewHolder;

            Subscriptions subscription = (Subscriptions) adapterItem.getItemValue();
            String serviceCommercialName;
            // The commercial name is preferred. The category description is used when it is null,
            // and the result feeds the footer text below.
            if (subscription.getCommercialName() != null) {
                serviceCommercialName = subscription.getCommercialName();
            } else {
                serviceCommercialName = subscription.getServiceCategoryDescription();
            }

            // Clearing the background first stops a reused holder from keeping one left by an
            // earlier bind.
            serviceViewHolder.minimizedServicePictureView.setBackground(null);
            // A new helper is created for each bind. It loads the subscription picture into the
            // small image, given the default small image id, the loading view and the width from
            // R.dimen.service_selection_service_pic_width.
            AsyncTaskExecutionHelper asyncTaskExecutionHelper = new AsyncTaskExecutionHelper(
                    (Activity) serviceViewHolder.itemView.getContext());
            asyncTaskExecutionHelper.setSubscriptionPicture(
                    subscription,
                    serviceViewHolder.minimizedServicePictureView,
                    subscription.getDefaultSmallImageResourceId(),
                    serviceViewHolder.minimizedServicePictureLoadingView,
                    serviceViewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.service_selection_service_pic_width));
            serviceViewHolder.serviceNicknameView.setText(subscription.getServiceNicknameIfAvailable());

            // With a nickname present, the number is shown on its own line and the footer takes
            // the commercial name. Without one, the number line is hidden.
            if (!StringUtils.isNullOrEmpty(subscription.getServiceNickname())) {
                serviceViewHolder.servicePhoneNumberView.setVisibility(View.VISIBLE);
                serviceViewHolder.servicePhoneNumberView.setText(subscription.getServiceNumber());

                serviceViewHolder.footerTextView.setText(serviceCommercialName);
            } else {
                serviceViewHolder.servicePhoneNumberView.setVisibility(View.GONE);
            }

            // A due amount is formatted as money for presentation. Both formatter settings are set
            // each time because the formatter is shared across rows.
            if (!TextUtils.isEmpty(subscription.getServiceDueAmount())) {
                serviceViewHolder.billPaymentGrouped.setVisibility(View.VISIBLE);
                TextView billPaymentGroupedTextView = serviceViewHolder.billPaymentGrouped;
                this.mStringFormatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION);
                this.mStringFormatter.setUnFormattedString(subscription.getServiceDueAmount());
                billPaymentGroupedTextView.setText(this.mStringFormatter.format());
            } else {
                serviceViewHolder.billPaymentGrouped.setVisibility(View.GONE);
            }

            Context context = serviceViewHolder.itemView.getContext();
            // Subscriptions in the theft-or-loss gray list are disabled, lose their container
            // backgrounds and are drawn at half opacity. All others are re-enabled at full
            // opacity, which matters for recycled holders.
            if (subscription.getSuspensionGroupCategory() != null &&
                    subscription.getSuspensionGroupCategory().equals(SubscriptionToSuspendGroupCategory.SUSPENDED_THEFT_OR_LOSS_GRAY_LIST)) {
                serviceViewHolder.itemView.setEnabled(false);
                serviceViewHolder.mainContainer.setBackground(null);
                serviceViewHolder.innerContainer.setBackground(null);
                serviceViewHolder.itemView.setAlpha(0.5f);
            } else {
                serviceViewHolder.itemView.setEnabled(true);
                serviceViewHolder.itemView.setAlpha(1f);
            }

            // The footer depends on the subscription kind. Outage rows show an address or the
            // commercial name, provisioning orders show the order type and manage a divider, and
            // the rest show a non-empty commercial name or hide the footer.
            if (subscription instanceof OutageSubscriptionWrapper ) {
                OutageSubscriptionWrapper outageSubscription = (OutageSubscriptionWrapper) subscription;
                if (!TextUtils.isEmpty(outageSubscription.getAddress().getStreetName())) {
                    // Joins street type, a space, street name, a space, the abbreviation string
                    // and the street number. For example, type T, name S and number 5 give "T S "
                    // followed by the abbreviation and "5".
                    String streetName = outageSubscription.getAddress().getStreetType()
                            .concat(" ")
                            .concat(outageSubscription.getAddress().getStreetName())
                            .concat(" ")
                            .concat(context.getString(R.string.number_abbreviated_with_space))
                            .concat(String.valueOf(outageSubscription.getAddress().getStreetNumber()));
                    serviceViewHolder.footerTextView.setText(streetName);
                    serviceViewHolder.footerTextView.setVisibility(View.VISIBLE);
                } else {
                    serviceViewHolder.footerTextView.setText(serviceCommercialName);
                    serviceViewHolder.footerTextView.setVisibility(View.VISIBLE);
                }

            } else if (subscription instanceof ProvisioningOrderSubscriptionWrapper) {
                ProvisioningOrderSubscriptionWrapper subscriptionWrapper = (ProvisioningOrderSubscriptionWrapper) subscription;
                String title = subscription.getServiceNicknameIfAvailable();
                // An empty nickname is replaced by the request label, " - " and the order number.
                if (TextUtils.isEmpty(title)) {
                    title = context.getString(R.string.request) + " - " + subscriptionWrapper.getOrder().getNumber();
                }

                serviceViewHolder.serviceNicknameView.setText(title);

                serviceViewHolder.footerTextView.setText(subscriptionWrapper.getOrder().getType());

                // The divider is shown only when a next row exists and it is not a header.
                int adapterPosition = serviceViewHolder.getAdapterPosition();
                boolean isServiceNotLastHeader = false;
                if (servicesAdapterItemList.size() < 2) {
                    isServiceNotLastHeader = false;
                } else {
                    // Example: with 5 items and this row at 2, the item at 3 decides, and if it is
                    // a HEADER_VIEW the divider hides. A last row stays false, so it never shows a
                    // divider.
                    if (adapterPosition < servicesAdapterItemList.size() - 1) {
                        GenericAdapterItem2 nextItem = servicesAdapterItemList.get(adapterPosition + 1);
                        isServiceNotLastHeader = !AdapterItemType.HEADER_VIEW.equals(nextItem.getItemType());
                    }
                }
                serviceViewHolder.bottomDivider.setVisibility(isServiceNotLastHeader ? View.VISIBLE : View.GONE);
            } else {
                if (serviceCommercialName != null && !serviceCommercialName.isEmpty()) {
                    serviceViewHolder.footerTextView.setText(serviceCommercialName);
                    serviceViewHolder.footerTextView.setVisibility(View.VISIBLE);
                } else {
                    serviceViewHolder.footerTextView.setVisibility(View.GONE);
                }
            }

            // In delete mode the checkbox reflects membership in subscriptionsToRemove, so checks
            // survive scrolling and rebinding. Outside delete mode the checkbox is hidden.
            if (this.deleteServiceModeActivated) {
                serviceViewHolder.multipleSelectionView.setVisibility(View.VISIBLE);
                serviceViewHolder.multipleSelectionView
                        .setChecked(subscriptionsToRemove.contains(subscription));
                serviceViewHolder.multipleSelectionView.setOnClickListener(
                        new ItemClickPerformer(serviceViewHolder, /*action=*/0));
            } else {
                if (serviceViewHolder.multipleSelectionView != null) {
                    serviceViewHolder.multipleSelectionView.setVisibility(View.GONE);
                }
            }

            // PlainViewHolder rows, which onCreateViewHolder builds for suspended and external
            // subscriptions, get the red warning icon. Every other row hides it so reused holders
            // do not keep it.
            if (serviceViewHolder instanceof PlainViewHolder) {
                serviceViewHolder.rightIconView.setVisibility(View.VISIBLE);
                serviceViewHolder.rightIconView.setImageResource(R.drawable.warning_icon_red_stroke);
            } else {
                serviceViewHolder.rightIconView.setVisibility(View.GONE);
            }

            if (serviceViewHolder instanceof SubscriptionRowViewHolder) {
                serviceViewHolder.singleSelectionView.setVisibility(View.VISIBLE);
                // A row is checked when the first position found for its service number equals the
                // stored selection. Example: with selection 3 and this number first found at 3,
                // the row is checked.
                boolean checked = this.findSubscriptionPosition(subscription.getServiceNumber()) ==
                        lastSubscriptionIndexSelected;
                serviceViewHolder.singleSelectionView.setChecked(checked);
                serviceViewHolder.singleSelectionView
                        .setOnClickListener(new ItemClickPerformer(serviceViewHolder, /*action=*/1));
                serviceViewHolder.footerTextView.setText(serviceCommercialName);
            } else {
                serviceViewHolder.singleSelectionView.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof ExtraActionViewHolder) {
            ExtraActionViewHolder serviceViewHolder = (ExtraActionViewHolder) viewHolder;
            IconTextItem iconTextItem = (IconTextItem) adapterItem.getItemValue();

            // An image id of 0 means none was given, so the app's default icon is used.
            if (iconTextItem.getImageResourceId() == 0) {
                int imageResource = AppUtils.getDefaultIconResourceId(
                        ExtraActionViewHolder.getImageView(serviceViewHolder).getContext());
                ExtraActionViewHolder.getImageView(serviceViewHolder).setImageResource(imageResource);
            } else {
                ExtraActionViewHolder.getImageView(serviceViewHolder).setImageResource(iconTextItem.getImageResourceId());
            }

            ExtraActionViewHolder.getTextView(serviceViewHolder)
                    .setText(serviceViewHolder.itemView.getContext().getString(iconTextItem.getTextResourceId()));
        } else if (viewHolder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) viewHolder;
            IconTextItem iconTextItem = (IconTextItem) adapterItem.getItemValue();
            // Clearing the action view's listener keeps a reused holder from carrying over an
            // earlier listener.
            EmptyViewHolder.getActionView(emptyViewHolder).setOnClickListener(null);
            EmptyViewHolder.getTextView(emptyViewHolder)
                    .setText(emptyViewHolder.itemView.getContext().getString(iconTextItem.getTextResourceId()));
            EmptyViewHolder.getImageView(emptyViewHolder).setImageResource(iconTextItem.getImageResourceId());
        } else if (viewHolder instanceof TextViewHolder3) {
            TextViewHolder3 headerViewHolder = (TextViewHolder3) viewHolder;

            Object itemValue = adapterItem.getItemValue();
            if (itemValue instanceof CharSequence) {
                headerViewHolder.textView.setText(HtmlUtils.fromHtml((String) itemValue));
            } else if (itemValue instanceof Pair) {
                // A Pair holds two resource ids, the CMS key first and the placeholder second.
                // Both are handed to a SingleTextBinderBuilder that writes into the text view.
                Pair<Integer, Integer> cmsKeyPair = (Pair<Integer, Integer>) itemValue;
                SingleTextBinderBuilder binderBuilder = new SingleTextBinderBuilder(this.activity);
                binderBuilder.setCmsKeyResourceId(cmsKeyPair.first);
                binderBuilder.setPlaceholderResourceId(cmsKeyPair.second);
                binderBuilder.setViewHolder(headerViewHolder.textView);
                binderBuilder.build2();
            } else {
                headerViewHolder.textView.setText((Integer) itemValue);
            }

            headerViewHolder.textView.post(new y_2(headerViewHolder, 10));
        }


        // Every bind, for any row type, runs the rebound animators through the helper, which also
        // receives the position.
        View itemToAnimate = viewHolder.itemView;
        Animator[] animator = this.reboundAnimatorManager.getAnimators(itemToAnimate);
        animatorViewHelper.animateItem(position, viewHolder.itemView, animator);

        // Item clicks are wired only when a selection callback is set, and only for extra-action
        // and service rows. Each click goes through an AdapterClickListener given this adapter and
        // the item.
        if (this.onItemSelectedListenerCallback != null) {
            if (viewHolder instanceof ExtraActionViewHolder || viewHolder instanceof ServiceViewHolder2) {
                viewHolder.itemView.setOnClickListener(new AdapterClickListener(this, adapterItem, viewHolder, /*action=*/4));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Each view-type ordinal maps to a layout and holder. The five subscription-like types
        // share service_row_layout but differ in holder class, and that class steers
        // onBindViewHolder.
        if (viewType == AdapterItemType.HEADER_VIEW.ordinal()) {
            return new HeaderViewHolder4(inflater, viewGroup);
        } else if (viewType == AdapterItemType.HEADER_VIEW_WITH_SPACING.ordinal()) {
            View view = inflater.inflate(R.layout.list_view_header_with_spacing_row_layout, viewGroup, false);
            TextViewHolder3 headerViewHolder = new TextViewHolder3(view);
            // The text view is assigned after construction, so the holder can be bound only once
            // this field is set.
            headerViewHolder.textView = (TextView) view.findViewById(R.id.text);
            return headerViewHolder;
        } else if (viewType == AdapterItemType.SECTION_HEADER.ordinal()) {
            View view = inflater.inflate(R.layout.list_view_informative_header_row_layout_two, viewGroup, false);
            DescriptionViewHolder2 descriptionViewHolder = new DescriptionViewHolder2(view);
            descriptionViewHolder.textView = (TextView) view.findViewById(R.id.text);
            return descriptionViewHolder;
        } else if (viewType == AdapterItemType.SUBSCRIPTION.ordinal()) {
            View view = inflater.inflate(R.layout.service_row_layout, viewGroup, false);
            return new ServiceViewHolder2(view);
        } else if (viewType == AdapterItemType.BILL_PAYMENT_GROUPED.ordinal()) {
            View view = inflater.inflate(R.layout.service_row_layout, viewGroup, false);
            return new ServiceViewHolder2(view);
        } else if (viewType == AdapterItemType.SUBSCRIPTION_SUSPENDED.ordinal()) {
            View view = inflater.inflate(R.layout.service_row_layout, viewGroup, false);
            return new PlainViewHolder(view);
        } else if (viewType == AdapterItemType.SUBSCRIPTION_SINGLE_SELECT.ordinal()) {
            View view = inflater.inflate(R.layout.service_row_layout, viewGroup, false);
            return new SubscriptionRowViewHolder(view);
        } else if (viewType == AdapterItemType.EXTRA_ACTION.ordinal()) {
            View view = inflater.inflate(R.layout.list_view_row_extra_action, viewGroup, false);
            return new ExtraActionViewHolder(view);
        } else if (viewType == AdapterItemType.EMPTY_VIEW.ordinal()) {
            View view = inflater.inflate(R.layout.empty_view_image_left_layout, viewGroup, false);
            return new EmptyViewHolder(view);
        } else if (viewType == AdapterItemType.EXTERNAL_SUBSCRIPTION.ordinal()) {
            View view = inflater.inflate(R.layout.service_row_layout, viewGroup, false);
            return new PlainViewHolder(view);
        } else if (viewType == AdapterItemType.WIFI_EMPTY_VIEW.ordinal()) {
            View view = inflater.inflate(R.layout.wifi_management_services_list_empty_stage_layout, viewGroup, false);
            return new EmptyViewHolder(view);
        } else {
            // Any type not listed gets an EmptyViewHolder around a bare View with no layout.
            return new EmptyViewHolder(new View(viewGroup.getContext()));
        }
    }

    public void toggleSubscriptionSelection(Subscriptions subscription, ServiceViewHolder2 viewHolder) {
        // The checkbox and the set are flipped together, so the view matches subscriptionsToRemove
        // without a rebind.
        if (this.subscriptionsToRemove.contains(subscription)) {
            viewHolder.multipleSelectionView.setChecked(false);
            this.subscriptionsToRemove.remove(subscription);
        } else {
            viewHolder.multipleSelectionView.setChecked(true);
            this.subscriptionsToRemove.add(subscription);
        }

        // The new count goes to the fragment held by the deletion callback. setDeletionCallback
        // only accepts RegisteredServicesCallbacks, so the cast holds.
        if (this.onServiceSelectedForDeletionListenerCallback != null) {
            int selectedServicesCount = this.subscriptionsToRemove.size();
            RegisteredServicesFragment.onSelectedServicesCountChanged(
                    ((RegisteredServicesCallbacks) this.onServiceSelectedForDeletionListenerCallback).fragment,
                    selectedServicesCount);
        }
    }

    public void selectSubscriptionItem(ServiceViewHolder2 viewHolder) {
        int adapterPosition = viewHolder.getAdapterPosition();
        // Rows are refreshed only when the position changes: the old row is redrawn to uncheck and
        // the new one to check. Example: with selection 2, a tap at 5 redraws rows 2 and 5 and
        // stores 5.
        if (adapterPosition != lastSubscriptionIndexSelected) {
            notifyItemChanged(lastSubscriptionIndexSelected);

            lastSubscriptionIndexSelected = adapterPosition;
            notifyItemChanged(lastSubscriptionIndexSelected);
        }
    }

    public void setItemSelectedCallback(AdapterItemActionListener adapterItemActionListener) {
        this.onItemSelectedListenerCallback = adapterItemActionListener;
    }

    public void setDeletionCallback(RegisteredServicesCallbacks registeredServicesCallbacks) {
        this.onServiceSelectedForDeletionListenerCallback = registeredServicesCallbacks;
    }

    /** Same as getServiceItem; the name the screens call. */
    public GenericAdapterItem2 getItem(int position) {
        return getServiceItem(position);
    }

    /** Same as removeServiceItem; the name the screens call. */
    public void removeItem(int position) {
        removeServiceItem(position);
    }

    /** Position of the subscription with this service number, as findSubscriptionPosition. */
    public int getPositionOf(String serviceNumber) {
        return findSubscriptionPosition(serviceNumber);
    }

    /** Position of the subscription with this service number, as findSubscriptionPosition. */
    public int getItemPosition(String serviceNumber) {
        return findSubscriptionPosition(serviceNumber);
    }

    /** Same as toggleSubscriptionSelection; the name the screens call. */
    public void toggleSelection(Subscriptions subscription, ServiceViewHolder2 viewHolder) {
        toggleSubscriptionSelection(subscription, viewHolder);
    }

    /** Same as selectSubscriptionItem; the name the screens call. */
    public void dispatchItemSelected(ServiceViewHolder2 viewHolder) {
        selectSubscriptionItem(viewHolder);
    }
}
