package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.adapters.adapteritem.CollectCallAdapterItem;
import com.raldelix.miclaro.controller.ActionListener;
import com.raldelix.miclaro.controller.CollectCallsActivity;
import com.raldelix.miclaro.controller.RequestServiceNumberCollectCalls;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.types.AdapterItemType;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter with three row kinds chosen by the AdapterItemType ordinal: HEADER_VIEW, EXTRA_ACTION
 * and ROW_VIEW. The EXTRA_ACTION and ROW_VIEW rows are tinted and enabled according to
 * mEnableViews.
 */
public final class CollectCallsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	//region Attributes
	/**
     * The data  source for this adapter
     */
	private final List<CollectCallAdapterItem> mCollectCallsAdapterItems;
    
    /**
     * Activity used to inflate the rows and resolve resources
     */
	private final Activity mContext;
    
    /**
     * This action is called when the add service button is clicked
     */
	private final AdapterCallback mAddServiceToListListenerCallback;
	
    /**
     * This will handle all the animation process
     */
	private final AnimatorViewHelper mAnimatorViewHelper;
    
    /**
     * Whether the rows are shown as enabled
     */
	private boolean mEnableViews;
	  
    /**
     * Handles animations on each list view's row on {@link #onBindViewHolder(RecyclerView.ViewHolder, int)}
     */
	private final ReboundAnimatorManager mReboundAnimatorManager;
	//endregion
	
	//region Constructors
    /**
     * Public constructor.
     * @param context the activity hosting the list.
     * @param recyclerView where is going to represent the item
     * @param adapterItems the list of {@link CollectCallAdapterItem} to
     *                      represent into the recycler view.
     * @param addServiceToListListenerCallback {@link ActionListener} which will be fired
     *                                    on select a collect call to add.
     */
    public CollectCallsAdapter(CollectCallsActivity context, RecyclerView recyclerView,
    		@SuppressWarnings("SameParameterValue") final ArrayList adapterItems,
			ActionListener addServiceToListListenerCallback){
    	this.mContext = context;
    	// The list is stored by reference, so insertItem and removeItem also change the list the
    	// caller passed in.
    	this.mCollectCallsAdapterItems = adapterItems;
    	this.mAddServiceToListListenerCallback = addServiceToListListenerCallback;
		// The layout manager is read only once, here, so it must already be set on recyclerView
		// when the adapter is built.
		this.mAnimatorViewHelper = new AnimatorViewHelper(context, recyclerView.getLayoutManager());
		this.mReboundAnimatorManager = new ReboundAnimatorManager(context, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
    }
	//endregion
    
	//region Public Methods
	/**
     * Insert a new {@link CollectCallAdapterItem} at a given position.
     * @param collectCallAdapterItem items parameters
     * @param position to insert the given {@link CollectCallAdapterItem}.
     */
    public void insertItem(final int position, final CollectCallAdapterItem collectCallAdapterItem) {
    	// If position is outside the list, List.add throws and the item is appended at the end
    	// instead. For example, position 5 on a list of 3 items lands at index 3, and that index
    	// is the one notified.
    	try {
            mCollectCallsAdapterItems.add(position, collectCallAdapterItem);
            notifyItemInserted(position);
        } catch (Exception ex) {
			mCollectCallsAdapterItems.add(collectCallAdapterItem);
			notifyItemInserted(mCollectCallsAdapterItems.size() - 1);
        }
    }
    
    /**
     * Get the {@link CollectCallAdapterItem} at the specified position.
     * @param position of the item to get.
     * @return {@link CollectCallAdapterItem} at the specified position.
     */
    public CollectCallAdapterItem getItem(int position) {
    	// Throws IndexOutOfBoundsException for a position outside the list.
    	return mCollectCallsAdapterItems.get(position);
    }
    
    @SuppressWarnings("unused")
    public void removeItem(final int position) {
        // There is no range fallback here as in insertItem. List.remove shifts later items down by
        // one, which is the shift that notifyItemRemoved reports.
        mCollectCallsAdapterItems.remove(position);
        notifyItemRemoved(position);
    }

	/**
	 * Changes the attribute and refreshes all the rows.
	 * @param enable to set on the views
	 */
	public void setEnableViews(boolean enable){
    	// Only a full rebind applies the new colours and enabled state to rows already on screen.
    	this.mEnableViews = enable;
    	notifyDataSetChanged();
	}
	//endregion
	
	//region Overridden Methods
    @Override
    public int getItemCount() {
        return mCollectCallsAdapterItems.size();
    }
    
    @Override
    public int getItemViewType(int position) {
    	// The ordinal is the view type that onCreateViewHolder compares against, so both methods
    	// depend on the same enum order.
    	return mCollectCallsAdapterItems.get(position).getItemViewType().ordinal();
    }
    
	@Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if(viewHolder instanceof HeaderViewHolder3) {
			HeaderViewHolder3 headerViewHolder = (HeaderViewHolder3) viewHolder;
			CollectCallAdapterItem item = mCollectCallsAdapterItems.get(position);
			// Header text is upper-cased using the default locale.
			HeaderViewHolder3.getTextHeader(headerViewHolder).setText(item.getDescription().toUpperCase());
			View view = headerViewHolder.itemView;
			Animator[] animations = mReboundAnimatorManager.getAnimators(view);
			mAnimatorViewHelper.animateView(position, view, animations);

		}else if(viewHolder instanceof DescriptionRowHolder) {
			final CollectCallAdapterItem item = mCollectCallsAdapterItems.get(position);
			DescriptionRowHolder descriptionRowHolder = (DescriptionRowHolder) viewHolder;
			DescriptionRowHolder.getDescriptionView(descriptionRowHolder).setText(item.getDescription());
			// The listener is attached even when the row is disabled. Once setEnabled(false) below
			// runs, the row no longer reports taps to it.
			descriptionRowHolder.itemView.setOnClickListener(new ForwardingClickListener(1, this, item));
			// Both branches set the text colour, background and enabled state, so a recycled row
			// never keeps the look of its previous item.
			if (mEnableViews) {
				DescriptionRowHolder.getDescriptionView(descriptionRowHolder).setTextColor(
						ContextCompat.getColorStateList(mContext, R.color.red_text_color_selector));
				descriptionRowHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
				descriptionRowHolder.itemView.setEnabled(true);
			} else {
				DescriptionRowHolder.getDescriptionView(descriptionRowHolder).setTextColor(ContextCompat.getColor(mContext, R.color.dark_grey));
				descriptionRowHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_grey_2));
				descriptionRowHolder.itemView.setEnabled(false);
			}
			View view = descriptionRowHolder.itemView;
			Animator[] animations = mReboundAnimatorManager.getAnimators(view);
			mAnimatorViewHelper.animateView(position, view, animations);

		}else if (viewHolder instanceof DividerTextViewHolder){
			DividerTextViewHolder dividerTextViewHolder = (DividerTextViewHolder) viewHolder;
			final CollectCallAdapterItem item = mCollectCallsAdapterItems.get(position);
			// The description of these rows is shown formatted as a phone number. A new formatter
			// is created on every bind.
			StringFormatter stringFormatter = new StringFormatter(mContext);
			stringFormatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER);
			stringFormatter.setUnFormattedString(item.getDescription());
			DividerTextViewHolder.getTextDescription(dividerTextViewHolder).setText(stringFormatter.format());
			if (mEnableViews) {
				DividerTextViewHolder.getTextDescription(dividerTextViewHolder).setTextColor(ContextCompat.getColor(mContext, R.color.charcoal_2));
				dividerTextViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
				dividerTextViewHolder.itemView.setEnabled(true);
			} else {
				DividerTextViewHolder.getTextDescription(dividerTextViewHolder).setTextColor(ContextCompat.getColor(mContext, R.color.dark_grey));
				dividerTextViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_grey_2));
				dividerTextViewHolder.itemView.setEnabled(false);
			}
			View view = dividerTextViewHolder.itemView;
			Animator[] animations = mReboundAnimatorManager.getAnimators(view);
			mAnimatorViewHelper.animateView(position, view, animations);
		}
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int position) {
		// The position parameter holds the view type returned by getItemViewType, not a list
		// position. A type with no branch returns null, which RecyclerView cannot use.
		RecyclerView.ViewHolder viewHolder = null;
		if(position == AdapterItemType.HEADER_VIEW.ordinal()) {
			viewHolder = new HeaderViewHolder3(mContext.getLayoutInflater().inflate(R.layout.list_view_informative_header_row_layout_two, viewGroup, false));
		} else if(position == AdapterItemType.EXTRA_ACTION.ordinal()) {
			viewHolder = new DescriptionRowHolder(mContext.getLayoutInflater().inflate(R.layout.list_view_row_extra_action_two, viewGroup, false));
		}else if(position == AdapterItemType.ROW_VIEW.ordinal()) {
			// EXTRA_ACTION and ROW_VIEW inflate the same layout and differ only in the holder that
			// wraps it.
			viewHolder = new DividerTextViewHolder(mContext.getLayoutInflater().inflate(R.layout.list_view_row_extra_action_two, viewGroup, false));
		}
		return viewHolder;
    }
	//endregion
	
	//region Static Methods
    /**
     * Opens the screen to request a new service number for the
     * collect call type of the given item.
     */
    public static void startServiceNumberRequest(CollectCallsAdapter collectCallsAdapter, CollectCallAdapterItem collectCallAdapterItemItem) {
		// Does nothing when no callback was given. Otherwise the callback must be an
		// ActionListener whose host is a CollectCallsActivity, or the casts throw
		// ClassCastException.
		AdapterCallback addServiceToListListenerCallback = collectCallsAdapter.mAddServiceToListListenerCallback;
		if (addServiceToListListenerCallback != null) {
			CollectCallsActivity.CollectCallListTypes collectCallTypes = collectCallAdapterItemItem.getCollectCallTypes();
			CollectCallsActivity activity = (CollectCallsActivity) ((ActionListener) addServiceToListListenerCallback).host;
			Intent intent = new Intent(activity, RequestServiceNumberCollectCalls.class);
			// The current screen's extras and action are passed on, then the collect call type is
			// added on top of them.
			if (activity.getIntent().getExtras() != null) {
				intent.putExtras(activity.getIntent().getExtras());
			}
			intent.setAction(activity.getIntent().getAction());
			intent.putExtra("com.raldelix.miclaro.COLLECT_CALL_TYPE", collectCallTypes);
			// The result comes back to the activity's onActivityResult under request code 44.
			activity.startActivityForResult(intent, 44);
			// Called right after starting the activity so the bottom-up transition applies to that
			// start.
			activity.overridePendingTransition(R.anim.activity_transition_from_bottom, R.anim.activity_transition_stay_visible);
		}
    }
	//endregion
	
}
