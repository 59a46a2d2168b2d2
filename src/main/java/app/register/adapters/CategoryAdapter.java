/*
 * Feeds a RecyclerView with a list of header rows and selectable category rows. The ordinal of
 * each item's type is its view type, and onCreateViewHolder uses it to pick the layout and holder.
 * onBindViewHolder fills each holder by its class, gives category rows a click listener and can
 * start a rebound entry animation. The static notifyCategorySelected passes a chosen category to
 * the SelectCategoryFragment held by the callbacks object.
 */
package app.register.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.validation.ValidationCategoryItem;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.ForwardingClickListener;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.controller.register.SelectCategoryFragment;
import com.raldelix.miclaro.controller.register.TokenValidationCallbacks;
import com.raldelix.miclaro.entities.users.CustomerSubscriptionCategory;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.types.ServiceCategoryIcon;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.ArrayList;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity mContext;
    private final AnimatorViewHelper mAnimatorViewHelper;
    /**
     * Kept as the reference the caller passed, without copying; adapter position i reads element
     * i.
     */
    private final ArrayList<ValidationCategoryItem> mDataSource;
    /**
     * May be null, in which case notifyCategorySelected does nothing.
     */
    private final TokenValidationCallbacks mOnItemSelectedListeners;
    private final ReboundAnimatorManager mReboundAnimatorManager;
    /**
     * When false, binding never creates or starts row animations.
     */
    private final boolean mAnimateRows;

    /**
     * Receives this adapter and the category of a tapped row; the callbacks' target must be a
     * SelectCategoryFragment, or the cast throws ClassCastException.
     */
    public static void notifyCategorySelected(
            CategoryAdapter adapter,
            CustomerSubscriptionCategory.ValidationCategory category) {
        if (adapter.mOnItemSelectedListeners != null) {
            // the listener holds the fragment that handles the selection
            SelectCategoryFragment.notifyCategorySelected(
                    (SelectCategoryFragment) adapter.mOnItemSelectedListeners.target,
                    category);
        }
    }

    /**
     * The raw list is read as ValidationCategoryItem elements. The animation helper takes whatever
     * layout manager the RecyclerView has at this moment, so the layout manager should be set
     * before the adapter is built.
     */
    public CategoryAdapter(Activity act,
                           RecyclerView recyclerView,
                           ArrayList data,
                           TokenValidationCallbacks listener,
                           boolean animationFlag) {
        mContext = act;
        mOnItemSelectedListeners = listener;
        mDataSource = data;
        mAnimatorViewHelper = new AnimatorViewHelper(mContext, recyclerView.getLayoutManager());
        mReboundAnimatorManager = new ReboundAnimatorManager(mContext, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
        mAnimateRows = animationFlag;
    }

    @Override
    public final int getItemViewType(int position) {
        final ValidationCategoryItem temp = mDataSource.get(position);
        // The enum ordinal is the view type, so onCreateViewHolder must compare with the same
        // AdapterItemType ordinals; for example, a HEADER_VIEW item yields HEADER_VIEW.ordinal()
        // and gets the title layout.
        return temp.getItemViewType().ordinal();
    }

    @Override
    public final int getItemCount() {
        return mDataSource.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AdapterItemType.HEADER_VIEW.ordinal()) {
            View view = mContext.getLayoutInflater().inflate(R.layout.register_title_layout, parent, false);
            return new RegisterTitleViewHolder(view);
        } else if (viewType == AdapterItemType.ROW_VIEW.ordinal()) {
            View view = mContext.getLayoutInflater().inflate(
                    R.layout.register_category_selection_item,
                    parent,
                    false);
            return new CategoryViewHolder(view);
        } else {
            View view = new View(parent.getContext());
            return new RegisterTitleViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof RegisterTitleViewHolder) {
            final RegisterTitleViewHolder holder = (RegisterTitleViewHolder) viewHolder;
            final ValidationCategoryItem userProfileItem = mDataSource.get(position);
            // The description is parsed as HTML before it is shown.
            RegisterTitleViewHolder.getTextTitle(holder).setText(HtmlUtils.fromHtml(userProfileItem.getTextDescription()));
            ViewGroup.MarginLayoutParams mParams =
                    (ViewGroup.MarginLayoutParams) RegisterTitleViewHolder.getTextTitle(holder).getLayoutParams();
            // Keeps the current left, top and right margins and replaces only the bottom margin
            // with 36.
            AppUtils.setMargins(RegisterTitleViewHolder.getTextTitle(holder), mParams.leftMargin, mParams.topMargin,
                    mParams.rightMargin, 36);
            // New animators are built on every bind and handed to the helper together with the
            // row's position and view.
            if (mAnimateRows) {
                final Animator[] animators = mReboundAnimatorManager.createAnimators(holder.itemView);
                mAnimatorViewHelper.animateView(position, holder.itemView, animators);
            }
        } else if (viewHolder instanceof CategoryViewHolder) {
            final CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
            final CustomerSubscriptionCategory.ValidationCategory item = mDataSource.get(position).getValidationCategory();

            // A category with no icon falls back to the default category icon.
            CategoryViewHolder.getImageView(holder).setImageResource(item.getIcon() != null ?
                    item.getIcon().getIconResourceId() :
                    ServiceCategoryIcon.getDefaultCategoryIcon());
            CategoryViewHolder.getTextDescription(holder).setText(HtmlUtils.fromHtml(item.getTextTitle()));
            // A new listener is set on every bind and replaces the one left on a recycled view, so
            // a tap refers to the item shown now.
            holder.itemView.setOnClickListener(new ForwardingClickListener(24, this, item));
            if (mAnimateRows) {
                final Animator[] animators = mReboundAnimatorManager.createAnimators(holder.itemView);
                mAnimatorViewHelper.animateView(position, holder.itemView, animators);
            }
        }
    }
}
