/*
 * Fills a RecyclerView with rows explaining prepaid favorite subscriptions, choosing each row's
 * layout from the ordinal of its item's view type. onCreateViewHolder inflates the layout for a
 * type and, for informative rows, copies the layout's own padding into adapter fields;
 * onBindViewHolder later reads those fields to restore padding on recycled rows. Informative rows
 * show an image, a title and an HTML description, while disclaimer rows show a centered bold title
 * with a click listener. Every bound row of either kind gets a rebound animation started through
 * one shared animator helper, keyed by its position.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.PrepaidFavoriteSubscriptionsInfoItem;
import com.raldelix.miclaro.adapters.adapteritem.PrepaidFavoriteSubscriptionsInfoItem.PrepaidFavoriteSubscriptionsInformationItemViewType;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.controller.PrepaidFavoriteSubscriptionsInformation;
import com.raldelix.miclaro.controller.PrepaidFavoriteTermsAndConditions;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.ArrayList;

/**
 * Adapter class that inflates recycler view rows with the information required
 * in order to understand how manage prepaid subscription favorites work.
 */
public final class PrepaidFavoriteSubscriptionsInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, kept by reference rather than copied; positions index into it for view type,
     * binding and count, so changes to it must be followed by a RecyclerView notify call.
     */
    private final ArrayList<PrepaidFavoriteSubscriptionsInfoItem> mPrepaidFavoriteSubscriptionsInformationItems;
    private final Activity mContext;
    /**
     * Both animation objects are built once in the constructor and reused for every bound row.
     */
    private final AnimatorViewHelper mAnimatorViewHelper;
    private final ReboundAnimatorManager mReboundAnimatorManager;
    /**
     * Padding of the informative row layout as inflated, copied in onCreateViewHolder and used to
     * undo the last-row padding when a holder is rebound at another position; zero until the first
     * informative row is created.
     */
    private int mRowPaddingLeft;
    private int mRowPaddingTop;
    private int mRowPaddingRight;
    private int mRowPaddingBottom;

    public PrepaidFavoriteSubscriptionsInformationAdapter(PrepaidFavoriteSubscriptionsInformation context,
                                                          ArrayList<PrepaidFavoriteSubscriptionsInfoItem> prepaidFavoriteSubscriptionsInformationItems,
                                                          RecyclerView recyclerView) {
        super();

        this.mContext = context;
        this.mPrepaidFavoriteSubscriptionsInformationItems = prepaidFavoriteSubscriptionsInformationItems;
        // The layout manager is read only here, so a RecyclerView that has no layout manager yet
        // passes null to AnimatorViewHelper.
        this.mAnimatorViewHelper = new AnimatorViewHelper(context, recyclerView.getLayoutManager());
        this.mReboundAnimatorManager = new ReboundAnimatorManager(context, ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP);
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal is the view type number and is compared again in onCreateViewHolder, so
        // both sides stay consistent even if the constants are reordered.
        return mPrepaidFavoriteSubscriptionsInformationItems.get(position).getViewType().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is chosen by holder class, not by view type; a holder that is neither
        // InformativeViewHolder nor SimpleRowViewHolder2 falls through both branches and is left
        // unbound.
        if (holder instanceof InformativeViewHolder) {
            final InformativeViewHolder informativeViewHolder = (InformativeViewHolder) holder;

            final PrepaidFavoriteSubscriptionsInfoItem prepaidFavoriteSubscriptionsInformation =
                    this.mPrepaidFavoriteSubscriptionsInformationItems.get(position);

            // Image, title and description are all set on every bind, so a recycled holder never
            // keeps the previous row's content.
            InformativeViewHolder.getImageView(informativeViewHolder).setImageResource(prepaidFavoriteSubscriptionsInformation.getImageResourceId());
            InformativeViewHolder.getTitleView(informativeViewHolder).setText(prepaidFavoriteSubscriptionsInformation.getTitle());

            // A null description clears the description view.
            if (prepaidFavoriteSubscriptionsInformation.getDescription() != null) {
                InformativeViewHolder.getDescriptionView(informativeViewHolder).setText(HtmlUtils.fromHtml(prepaidFavoriteSubscriptionsInformation.getDescription()));
            } else {
                InformativeViewHolder.getDescriptionView(informativeViewHolder).setText(null);
            }

            // Only the last row gets activity_vertical_margin on all four sides; other positions
            // get the layout's own padding back.
            if(position == this.mPrepaidFavoriteSubscriptionsInformationItems.size() - 1) {
                // Example: with five items only position 4 equals size minus one and gets the
                // margin dimension on every side; an empty list binds nothing, so the value -1
                // never matters.
                int padding = this.mContext.getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
                informativeViewHolder.itemView.setPadding(padding, padding, padding, padding);
            } else {
                // Restoring the recorded padding is needed because holders are recycled: one that
                // last showed the final row would otherwise keep its larger padding at a new
                // position.
                informativeViewHolder.itemView.setPadding(this.mRowPaddingLeft, this.mRowPaddingTop, this.mRowPaddingRight, this.mRowPaddingBottom);
            }

            final View itemView = informativeViewHolder.itemView;
            // Animators are created fresh on every bind, including rebinds of recycled holders,
            // and both row kinds go through the same helper.
            final Animator[] animators = this.mReboundAnimatorManager.createAnimators(itemView);
            this.mAnimatorViewHelper.startAnimators(position, itemView, animators);
        } else if(holder instanceof SimpleRowViewHolder2) {
            final SimpleRowViewHolder2 simpleRowViewHolder = (SimpleRowViewHolder2) holder;
            final PrepaidFavoriteSubscriptionsInfoItem prepaidFavoriteSubscriptionsInformation =
                    this.mPrepaidFavoriteSubscriptionsInformationItems.get(position);

            // The existing layout params are cast to RecyclerView.LayoutParams and edited in
            // place; the 40 dp top margin is converted to pixels and applied again with
            // setLayoutParams so the change takes effect.
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) simpleRowViewHolder.itemView.getLayoutParams();
            layoutParams.topMargin = AppUtils.dpToPx(this.mContext, 40);
            simpleRowViewHolder.itemView.setLayoutParams(layoutParams);

            // Title styling is reapplied on every bind, so the row does not depend on what
            // simple_row_layout declares: centered, amx_medium with bold style, 16 sp and the
            // dark_blue_2 color.
            SimpleRowViewHolder2.getTitleView(simpleRowViewHolder).setText(prepaidFavoriteSubscriptionsInformation.getTitle());
            SimpleRowViewHolder2.getTitleView(simpleRowViewHolder).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            final Typeface amxMedium = ResourcesCompat.getFont(this.mContext, R.font.amx_medium);
            SimpleRowViewHolder2.getTitleView(simpleRowViewHolder).setTypeface(amxMedium, Typeface.BOLD);
            SimpleRowViewHolder2.getTitleView(simpleRowViewHolder).setTextSize(16);
            SimpleRowViewHolder2.getTitleView(simpleRowViewHolder).setTextColor(ContextCompat.getColor(this.mContext, R.color.dark_blue_2));

            // A new listener is attached on every bind and replaces the one from this holder's
            // previous bind.
            SimpleRowViewHolder2.getTitleView(simpleRowViewHolder).setOnClickListener(new DispatchingClickListener(this, 1));

            final View itemView = simpleRowViewHolder.itemView;
            final Animator[] animators = this.mReboundAnimatorManager.createAnimators(itemView);
            this.mAnimatorViewHelper.startAnimators(position, itemView, animators);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the backing list, so it always agrees with the positions
        // used for view types and binding.
        return this.mPrepaidFavoriteSubscriptionsInformationItems.size();
    }

    /**
     * Sets the appropriate view type depending on the view type and creates the RecyclerView.ViewHolder accordingly.
     *
     * @param viewGroup view group that will be inflated with the new view.
     * @param viewType view type for the new view.
     * @return appropriate RecyclerView.ViewHolder for the view type, or a SimpleRowViewHolder for any other view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

        // Compares the incoming number with the same ordinals that getItemViewType returns, so
        // each view type maps to one layout.
        if (viewType == PrepaidFavoriteSubscriptionsInfoItem.PrepaidFavoriteSubscriptionsInformationItemViewType.INFORMATIVE_VIEW.ordinal()) {
            final View informativeRow = layoutInflater.inflate(R.layout.prepaid_favorite_subscriptions_information_row_layout, viewGroup, false);
            // The padding fields are overwritten each time an informative row is inflated, and
            // onBindViewHolder reads whatever was copied last.
            this.mRowPaddingLeft = informativeRow.getPaddingLeft();
            this.mRowPaddingTop = informativeRow.getPaddingTop();
            this.mRowPaddingRight = informativeRow.getPaddingRight();
            this.mRowPaddingBottom = informativeRow.getPaddingBottom();
            return new InformativeViewHolder(informativeRow);
        } else if (viewType == PrepaidFavoriteSubscriptionsInfoItem.PrepaidFavoriteSubscriptionsInformationItemViewType.DISCLAIMER_VIEW.ordinal()) {
            return new SimpleRowViewHolder2(layoutInflater.inflate(R.layout.simple_row_layout, viewGroup, false));
        } else {
            // Any number that matches neither ordinal falls back to a SimpleRowViewHolder built
            // from the inflater and the parent.
            return new SimpleRowViewHolder(layoutInflater, viewGroup);
        }
    }

    /**
     * Takes the adapter as an argument, so it can be called without an adapter instance method; it
     * starts the terms and conditions activity from the adapter's activity, then overrides the
     * pending transition with the right-to-left slide animations, which only applies when called
     * right after startActivity.
     */
    public static void openTermsAndConditions(PrepaidFavoriteSubscriptionsInformationAdapter prepaidFavoriteSubscriptionsInformationAdapter) {
        final Intent intent = new Intent(prepaidFavoriteSubscriptionsInformationAdapter.mContext, PrepaidFavoriteTermsAndConditions.class);
        prepaidFavoriteSubscriptionsInformationAdapter.mContext.startActivity(intent);
        prepaidFavoriteSubscriptionsInformationAdapter.mContext.overridePendingTransition(R.anim.activity_transition_from_right, R.anim.activity_transition_to_left);
    }

}
