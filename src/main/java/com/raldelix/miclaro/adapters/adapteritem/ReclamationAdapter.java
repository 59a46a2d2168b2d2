package com.raldelix.miclaro.adapters.adapteritem;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.model.u_2;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.ForwardingClickListener;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.entities.reclamations.Reclamation;
import com.raldelix.miclaro.entities.reclamations.ReclamationInformation;
import com.raldelix.miclaro.entities.reclamations.ReclamationSubscriptionsItem;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.fragments.inquiry.PresenterCallbacks;
import com.raldelix.miclaro.fragments.inquiry.ReclamationListFragment;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.ArrayList;

/**
 * Adapter that is used for the reclamation list management.
 */
public final class ReclamationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The context in which this adapter is used.
     */
    private Activity mContext;

    /**
     * A list which contains items to present in this adapter view.
     */
    private ArrayList<GenericAdapterItem> mDataSource;

    /**
     * Listener that methods are invoked when a list selection has been made.
     */
    private ReclamationListener mOnReclamationListener;

    /**
     * Animator helper to animate the views.
     */
    private final AnimatorViewHelper mAnimatorViewHelper;

    /**
     * ReboundAnimatorManager responsible for the animation applied to the views that the adapter inflates.
     */
    private final ReboundAnimatorManager mReboundAnimatorManager;

    /**
     * Formatter that is used for the formatting of the reclamations displayed in this adapter view.
     */
    private final StringFormatter mStringFormatter;

    /**
     * ReclamationAdapter with initial data.
     *
     * @param context A reference to the context that the new ReclamationAdapter will be used to.
     * @param dataSource A reference to the dataSource that is used to show this data.
     * @param recyclerView A reference to the RecyclerView that this ReclamationAdapter will attach to.
     * @param onReclamationListener Listener that is notified when a reclamation is selected.
     */
    public ReclamationAdapter(final Activity context, final ArrayList<GenericAdapterItem> dataSource, final RecyclerView recyclerView, final PresenterCallbacks onReclamationListener) {

        super();

        this.mContext = context;
        // Keeps the caller's list itself, not a copy. Later changes to it must be followed by a
        // RecyclerView notify call, or counts and positions fall out of step.
        this.mDataSource = dataSource;
        // Stored as a ReclamationListener, so PresenterCallbacks must implement it;
        // openReclamationDetails casts it back to PresenterCallbacks.
        this.mOnReclamationListener = onReclamationListener;

        // The layout manager is read once here, so it must be set on the RecyclerView before this
        // adapter is built.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        mAnimatorViewHelper = new AnimatorViewHelper(mContext, layoutManager);

        mReboundAnimatorManager = new ReboundAnimatorManager(context, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);

        StringFormatter stringFormatter = new StringFormatter(mContext);
        // One formatter is shared by every row and set to phone-number format only once. Each row
        // resets its input before calling format.
        stringFormatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER);
        this.mStringFormatter = stringFormatter;
    }

    /**
     * Forwards the selected reclamation to the listener of the given adapter, if there is one.
     *
     * @param adapter The adapter whose listener is notified.
     * @param reclamationSubscriptionsItem Contains information about the selected reclamation.
     */
    public static void openReclamationDetails(final ReclamationAdapter adapter, final ReclamationSubscriptionsItem reclamationSubscriptionsItem) {

        // Does nothing when no listener was given.
        ReclamationListener reclamationListener = adapter.mOnReclamationListener;
        if (reclamationListener != null) {

            final Reclamation reclamation = reclamationSubscriptionsItem.getReclamation();
            ReclamationListFragment.openReclamationDetails(((PresenterCallbacks) reclamationListener).presenter, reclamation);
        }
    }

    @Override
    public final int getItemCount() {

        return mDataSource.size();
    }

    @Override
    public final int getItemViewType(final int position) {

        // The enum ordinal is the view type, and onCreateViewHolder maps it back with
        // AdapterItemType.values(), so both directions stay consistent even if the enum is
        // reordered.
        return mDataSource.get(position).getItemViewType().ordinal();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder recyclerViewHolder, final int position) {

        if (recyclerViewHolder instanceof TextViewHolder) {

            TextViewHolder viewHolder = (TextViewHolder) recyclerViewHolder;
            GenericAdapterItem adapterItem = mDataSource.get(position);
            TextView textView = TextViewHolder.getTextView(viewHolder);
            // Non-row items must hold a String, or this cast throws ClassCastException.
            textView.setText((String) adapterItem.getItemObject());

            View itemView = viewHolder.itemView;
            Animator[] animators = mReboundAnimatorManager.getAnimators(itemView);
            mAnimatorViewHelper.animateView(position, itemView, animators);

        } else if (recyclerViewHolder instanceof ReclamationViewHolder) {

            ReclamationViewHolder viewHolder = (ReclamationViewHolder) recyclerViewHolder;
            GenericAdapterItem adapterItem = mDataSource.get(position);

            // Row items must hold a ReclamationSubscriptionsItem whose reclamation and details are
            // non-null.
            ReclamationSubscriptionsItem reclamationSubscriptionsItem = (ReclamationSubscriptionsItem) adapterItem.getItemObject();
            Reclamation reclamation = reclamationSubscriptionsItem.getReclamation();
            ReclamationInformation reclamationInformation = reclamation.getReclamationDetails();
            TextView reclamationDescription = ReclamationViewHolder.getReclamationDescription(viewHolder);
            reclamationDescription.setText(reclamationInformation.getStatus());

            //if the reclamation is in subscription, the label is the subscription number
            if (reclamationSubscriptionsItem.getReclamation().getReclamationDetails().isHasAssociatedService()) {
                Reclamation reclamationTemp = reclamationSubscriptionsItem.getReclamation();
                ReclamationInformation reclamationDetail = reclamationTemp.getReclamationDetails();
                // setUnFormattedString and format must run back to back because the formatter is
                // shared. Binding runs on the main thread, so rows do not interleave.
                mStringFormatter.setUnFormattedString(String.valueOf(reclamationDetail.getLabel()));
                TextView reclamationService = ReclamationViewHolder.getReclamationService(viewHolder);
                reclamationService.setText(mStringFormatter.format());

                //picture adding
                Subscriptions subscriptionObject = reclamationTemp.getSubscription();
                // No picture is requested for subscriptions without service categories.
                if (subscriptionObject.getServiceCategories() != null) {
                    // Runs before getDefaultSmallImageResourceId is read on the same subscription.
                    subscriptionObject.setBillingType();
                    AsyncTaskExecutionHelper helper = new AsyncTaskExecutionHelper(mContext);
                    ImageView servicePictureView = ReclamationViewHolder.getServicePictureView(viewHolder);
                    View servicePictureLoading = ReclamationViewHolder.getServicePictureLoading(viewHolder);
                    // The width is read in pixels from the service picture width dimension.
                    int imageWidth = mContext.getResources().getDimensionPixelSize(R.dimen.service_selection_service_pic_width);
                    helper.setSubscriptionPicture(subscriptionObject, servicePictureView, subscriptionObject.getDefaultSmallImageResourceId(), servicePictureLoading, imageWidth);
                } else {
                    ReclamationViewHolder.getServicePictureView(viewHolder).setImageDrawable(null);
                }
            }

            //if the reclamation is not in subscription, the label is the service label and the image is the service claim icon
            else {

                ReclamationInformation reclamationDetail = reclamationSubscriptionsItem.getReclamation().getReclamationDetails();
                TextView reclamationService = ReclamationViewHolder.getReclamationService(viewHolder);
                reclamationService.setText(reclamationDetail.getLabel());

                // A missing icon URL is passed on as an empty string rather than null.
                String url = reclamationSubscriptionsItem.getServiceClaimIcon() != null ? reclamationSubscriptionsItem.getServiceClaimIcon() : "";
                // The constructor loads the icon into the service picture view
                new u_2(mContext, url, ReclamationViewHolder.getServicePictureView(viewHolder), R.drawable.icon_claim);
            }

            // Rebuilt on each bind so the listener carries this row's item rather than the item of
            // a recycled row.
            viewHolder.itemView.setOnClickListener(new ForwardingClickListener(13, this, reclamationSubscriptionsItem));

            //if the position is the last one we remove the divider
            if (position == this.mDataSource.size() - 1) {
                // Only the last position hides its divider here.
                TextView dividerView = ReclamationViewHolder.getDividerView(viewHolder);
                dividerView.setVisibility(View.GONE);
            } else {
                ReclamationViewHolder.getDividerView(viewHolder).setVisibility(View.VISIBLE);
            }

            final View itemView = viewHolder.itemView;
            final Animator[] animators = mReboundAnimatorManager.getAnimators(itemView);
            // Both row kinds animate through the same helper, keyed by adapter position.
            mAnimatorViewHelper.animateView(position, itemView, animators);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        final Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View resultView;

        // Header rows use the informative header layout, which must provide the text and divider
        // ids that TextViewHolder looks up.
        if (viewType == AdapterItemType.HEADER_VIEW.ordinal()) {

            resultView = inflater.inflate(R.layout.list_view_informative_header_row_layout_two, parent, false);

        } else if (viewType == AdapterItemType.ROW_VIEW.ordinal()) {

            resultView = inflater.inflate(R.layout.reclamation_row_layout, parent, false);

        } else {

            // Unknown view types are logged with their raw number instead of being thrown.
            final String m = AppUtils.buildLogTag(ReclamationAdapter.class, "onCreateView()", "Invalid view type");
            final String message = String.valueOf(viewType);

            AppUtils.log(Log.ERROR, m, message);
            resultView = new View(context);
        }

        // values()[viewType] throws ArrayIndexOutOfBoundsException for a number outside the enum's
        // range.
        final AdapterItemType itemViewType = AdapterItemType.values()[viewType];
        // Every type except ROW_VIEW, including EMPTY_VIEW and unknown types, gets a
        // TextViewHolder.
        if (itemViewType == AdapterItemType.ROW_VIEW) {

            return new ReclamationViewHolder(resultView);

        } else {

            // Text view
            return new TextViewHolder(resultView);
        }
    }
}
