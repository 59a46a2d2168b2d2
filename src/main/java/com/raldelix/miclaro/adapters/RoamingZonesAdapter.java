package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import filter.AdapterFilter;
import filter.FilterConstraintListener;
import filter.FilterableItem;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.controller.offers.RoamingZonesFragment;
import com.raldelix.miclaro.controller.offers.RoamingZonesSelectionListener;
import com.raldelix.miclaro.entities.offers.RoamingOffersMenuOption;
import com.raldelix.miclaro.entities.roamingzone.RoamingZoneItemListener;
import com.raldelix.miclaro.entities.roamingzone.SockRoamingZones;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Adapter implementation to display list of
 * {@link com.raldelix.miclaro.entities.offers.RoamingOffersMenuOption}
 * or
 * {@link com.raldelix.miclaro.entities.roamingzone.SockRoamingZones}
 * items
 */
public final class RoamingZonesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable, FilterConstraintListener {

    //region Attributes
    /**
     * Context where this adapter is getting instantiated.
     */
    private final Activity mContext;

    /**
     * Data source for this adapter
     */
    private List<? extends FilterableItem> mDataSource;

    /**
     * Adapter Filter object
     */
    private AdapterFilter adapterFilter;

    /**
     * The last constraint used to filter the data source
     */
    private String filterConstraint;

    /**
     * Callback to dispatch the selected filter results
     */
    private ItemsCallback filterResultsCallback;

    /**
     * Callback used in case the data source
     * is composed by {@link com.raldelix.miclaro.entities.offers.RoamingOffersMenuOption}
     * items.
     */
    private final OffersAdapterCallback mCallback;

    /**
     * Callback to dispatch the selected
     * {@link com.raldelix.miclaro.entities.roamingzone.SockRoamingZones}
     * object.
     */
    private final RoamingZoneItemListener zoneSelectedListener;

    /**
     * Animator helper
     */
    private AnimatorViewHelper mAnimatorViewHelper;

    /**
     * Animator plotter
     */
    private ReboundAnimatorManager mReboundAnimatorManager;
    //endregion

    //region Constructor
    /**
     * Public constructor
     * @param context where the {@link RecyclerView}
     *                will be placed.
     * @param dataSource to fill the {@link RecyclerView}
     * @param intermediateCallback the callback to be used if
     *                             the data source is composed
     *                             by {@link com.raldelix.miclaro.entities.offers.RoamingOffersMenuOption}
     *                             objects.
     * @param zoneSelectedListener the callback to be used if
     *                             the data source is composed
     *                             by {@link com.raldelix.miclaro.entities.roamingzone.SockRoamingZones}
     *                             objects.
     */
    public RoamingZonesAdapter(Activity context, ArrayList dataSource,
                               RoamingZonesSelectionListener intermediateCallback, RoamingZonesFragment zoneSelectedListener,
                               RecyclerView recyclerView, boolean animateRowsOnBind) {
        this.mContext = context;
        // Stored by reference. updateFilter later replaces it with the filtered items.
        this.mDataSource = dataSource;
        this.mCallback = intermediateCallback;
        this.zoneSelectedListener = zoneSelectedListener;
        // When animateRowsOnBind is false, both animation fields stay null. onBindViewHolder
        // checks for this before animating.
        if (animateRowsOnBind) {
            this.mAnimatorViewHelper = new AnimatorViewHelper(context, recyclerView.getLayoutManager());
            this.mReboundAnimatorManager =
                    new ReboundAnimatorManager(context, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
        }
    }
    //endregion

    //region Static Methods
    /**
     * Notifies to the listening {@link RoamingZoneItemListener}
     * about the given {@link SockRoamingZones} item.
     * @param roamingZonesAdapter {@link RoamingZonesAdapter} object.
     * @param zone {@link SockRoamingZones} to be dispatched
     */
    public static void dispatchZoneSelected(RoamingZonesAdapter roamingZonesAdapter, SockRoamingZones zone) {
        // Does nothing when no zone listener was passed.
        if (roamingZonesAdapter.zoneSelectedListener != null) {
            roamingZonesAdapter.zoneSelectedListener.onRoamingZoneSelected(zone);
        }
    }

    /**
     * Notifies to the listening {@link OffersAdapterCallback}
     * about the given {@link RoamingOffersMenuOption} item.
     * @param roamingZonesAdapter {@link RoamingZonesAdapter} object.
     * @param option {@link RoamingOffersMenuOption} to be dispatched
     */
    public static void dispatchOptionSelected(RoamingZonesAdapter roamingZonesAdapter, RoamingOffersMenuOption option) {
        // The callback must be a RoamingZonesSelectionListener. Its host receives the chosen
        // option.
        if (roamingZonesAdapter.mCallback != null) {
            RoamingZonesFragment.openRoamingOffersMenuOption(((RoamingZonesSelectionListener)roamingZonesAdapter.mCallback).
                    zonesFragment, option);
        }
    }
    //endregion

    //region Public Methods
    @Override
    public void onFilterResult(String filterConstraint, @SuppressWarnings({"unused", "SameParameterValue"}) ArrayList items) {
        // Only the shown list is replaced. The list handed to AdapterFilter in getFilter is not
        // touched here.
        this.mDataSource = items;
        // Lower-cased with the default locale and normalized in the same way highlightMatches
        // treats row text, so both compare alike. A null constraint throws here.
        this.filterConstraint = AppUtils.normalizeText(filterConstraint.toLowerCase(Locale.getDefault()));
        notifyDataSetChanged();
        if (this.filterResultsCallback != null) {
            this.filterResultsCallback.submitItems(items);
        }
    }

    /**
     * Sets the callback to be fired in
     * case of any filtering results.
     */
    public void setFilterResultsCallback(ItemsCallback filterResultsCallback) {
        this.filterResultsCallback = filterResultsCallback;
    }

    /**
     * Highlights the entered search keywords from the text
     * present at the {@link TextView}'s text property.
     * @param textView {@link TextView} to highlight the content.
     * @param textToHighlight the text to be applied along with
     *                        search highlighting (if available).
     */
    public void highlightMatches(TextView textView, String textToHighlight) {
        // A null or empty constraint shows the text with no highlighting.
        if (TextUtils.isEmpty(this.filterConstraint)) {
            textView.setText(textToHighlight);
            return;
        }

        Context context = textView.getContext();
        SpannableString spannableTextDescription = new SpannableString(textToHighlight);
        String normalizedDescription =
                AppUtils.normalizeText(textToHighlight.toLowerCase(Locale.getDefault()));
        // Each trimmed, comma-separated name that contains the constraint is kept once. For
        // example, "spain, panama" with constraint "pan" keeps only "panama".
        String[] countriesTokens = normalizedDescription.split(",");
        HashSet<String> countryWordsMatches = new HashSet<>();
        for (String countryName : countriesTokens) {
            countryName = countryName.trim();
            if (countryName.contains(this.filterConstraint)) {
                countryWordsMatches.add(countryName);
            }
        }

        if (countryWordsMatches.size() > 0) {
            for (String matchName : countryWordsMatches) {
                // Indexes come from the normalized text and are applied to textToHighlight, so
                // both must have the same length. Only the first occurrence of the name, and of
                // the constraint within it, is marked. In the example, 7 + 0 gives a span from 7
                // to 10.
                int matchWordStartIndex = indexOfCountryToken(normalizedDescription, matchName);
                int constraintMatchStartIndex = matchName.indexOf(this.filterConstraint);
                int spannableStartIndex = matchWordStartIndex + constraintMatchStartIndex;
                int spannableEndIndex = spannableStartIndex + this.filterConstraint.length();
                // The same range gets two spans: black colour and bold.
                spannableTextDescription.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)),
                        spannableStartIndex, spannableEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableTextDescription.setSpan(new StyleSpan(Typeface.BOLD),
                        spannableStartIndex, spannableEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        textView.setText(spannableTextDescription);
    }

    /**
     * Returns the start index of the first comma-separated entry
     * of the given text that, once trimmed, equals the given name.
     */
    private static int indexOfCountryToken(String text, String name) {
        int offset = 0;
        for (String part : text.split(",")) {
            if (part.trim().equals(name)) {
                return offset + part.indexOf(name);
            }
            offset += part.length() + 1;
        }
        return text.indexOf(name);
    }
    //endregion

    //region Filterable Implementation
    @Override
    public Filter getFilter() {
        // Built only on the first call, from the data source at that moment. Later updateFilter
        // calls do not change the list given to it.
        if (this.adapterFilter == null) {
            //noinspection unchecked
            this.adapterFilter = new AdapterFilter(this, this.mDataSource);
        }
        return adapterFilter;
    }
    //endregion

    //region Overridden Methods
    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // All rows share one holder type, and the item's class decides how the holder is filled.
        Object item = mDataSource.get(position);
        if (item instanceof RoamingOffersMenuOption) {
            final RoamingZoneViewHolder roamingZoneViewHolder = (RoamingZoneViewHolder) viewHolder;
            final RoamingOffersMenuOption roamingZone = (RoamingOffersMenuOption)item;
            RoamingZoneViewHolder.getInnerContainer(roamingZoneViewHolder).setOnClickListener(
                    new ForwardingClickListener(11, this, roamingZone));
            RoamingZoneViewHolder.getRoamingZoneNameView(roamingZoneViewHolder).setText(roamingZone.getText());

            // The description is hidden when there is no zone or its countries text is empty.
            // Otherwise it is shown with the current highlighting.
            if (roamingZone.getRoamingZone() != null && !(TextUtils.isEmpty(roamingZone.getRoamingZone().getFormattedCountriesText()))) {
                highlightMatches(RoamingZoneViewHolder.getRoamingZoneDescriptionView(roamingZoneViewHolder), roamingZone.getRoamingZone().getFormattedCountriesText());
                RoamingZoneViewHolder.getRoamingZoneDescriptionView(roamingZoneViewHolder).setVisibility(View.VISIBLE);
            } else {
                RoamingZoneViewHolder.getRoamingZoneDescriptionView(roamingZoneViewHolder).setVisibility(View.GONE);
            }

            // The details container is visible only while a filter constraint is set.
            RoamingZoneViewHolder.getRoamingZoneDetailsContainer(roamingZoneViewHolder).setVisibility(TextUtils.isEmpty(this.filterConstraint)?View.GONE:View.VISIBLE);
            // The disclaimer is shown for offer options and hidden for zones. Both branches set
            // it, so a recycled row never keeps the other state.
            RoamingZoneViewHolder.getBuyRoamingOfferDisclaimerContainer(roamingZoneViewHolder).setVisibility(View.VISIBLE);
        } else if (item instanceof SockRoamingZones) {
            final RoamingZoneViewHolder roamingZoneViewHolder = (RoamingZoneViewHolder) viewHolder;
            final SockRoamingZones roamingZone = (SockRoamingZones)item;
            RoamingZoneViewHolder.getInnerContainer(roamingZoneViewHolder).setOnClickListener(
                    new ForwardingClickListener(10, this, roamingZone));
            RoamingZoneViewHolder.getRoamingZoneNameView(roamingZoneViewHolder).setText(roamingZone.getZoneDescription());

            if (!(TextUtils.isEmpty(roamingZone.getFormattedCountriesText()))) {
                highlightMatches(RoamingZoneViewHolder.getRoamingZoneDescriptionView(roamingZoneViewHolder), roamingZone.getFormattedCountriesText());
                RoamingZoneViewHolder.getRoamingZoneDescriptionView(roamingZoneViewHolder).setVisibility(View.VISIBLE);
            } else {
                RoamingZoneViewHolder.getRoamingZoneDescriptionView(roamingZoneViewHolder).setVisibility(View.GONE);
            }

            RoamingZoneViewHolder.getRoamingZoneDetailsContainer(roamingZoneViewHolder).setVisibility(TextUtils.isEmpty(this.filterConstraint)?View.GONE:View.VISIBLE);
            RoamingZoneViewHolder.getBuyRoamingOfferDisclaimerContainer(roamingZoneViewHolder).setVisibility(View.GONE);
        }

        // Set together with mAnimatorViewHelper only when animateRowsOnBind was true, so checking
        // this one covers both.
        if (this.mReboundAnimatorManager != null) {
            Animator[] animators = this.mReboundAnimatorManager.getAnimators(viewHolder.itemView);
            this.mAnimatorViewHelper.animateView(position, viewHolder.itemView, animators);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The position parameter is the view type, which is ignored because every row uses the
        // same layout.
        RecyclerView.ViewHolder viewHolder =
                new RoamingZoneViewHolder(mContext.getLayoutInflater().inflate(R.layout.roaming_zone_selection_row_layout, viewGroup, false));
        return viewHolder;

    }
    //endregion

}
