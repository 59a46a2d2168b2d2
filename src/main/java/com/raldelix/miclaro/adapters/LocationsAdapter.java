/*
 * Shows CacLocation rows in a RecyclerView, highlights the current search text in each name and
 * address line, and plays a right-to-left rebound animation as rows bind. getFilter builds an
 * AdapterFilter and passes it this adapter as its FilterConstraintListener. onFilterResult is the
 * callback that swaps in the filtered list and the normalized lowercase constraint that
 * highlightText later searches for. Tapping a row calls showLocationOnMap on the hosting
 * LocationActivity with that location's coordinates.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.controller.LocationActivity;
import com.raldelix.miclaro.entities.maps.CacLocation;
import com.raldelix.miclaro.fragments.locationsmap.LocationsListFragment;
import com.raldelix.miclaro.utilities.StringUtils;
import com.raldelix.miclaro.utilities.Utils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import filter.FilterConstraintListener;
import filter.FilterableItem;
import filter.AdapterFilter;

/**
 * Companion adapter for {@link com.raldelix.miclaro.fragments.locationsmap.LocationsListFragment}
 */

public final class LocationsAdapter extends RecyclerView.Adapter<LocationViewHolder>
        implements Filterable, FilterConstraintListener {

    private final Activity context;
    /**
     * The rows currently shown. It starts as the list passed in, and onFilterResult replaces it
     * whole. Elements must be CacLocation, since onBindViewHolder casts each one.
     */
    private ArrayList<? extends FilterableItem> locationsList;
    /**
     * Created on the first getFilter call and reused after that, so it is built from whichever
     * list is held at that moment.
     */
    private AdapterFilter adapterFilter;
    /**
     * Only openLocationOnMap reads this; its getOwner() result must be a LocationsListFragment.
     */
    private final androidx.core.view.inputmethod.c_2 itemClickListener;
    private final AnimatorViewHelper animatorViewHelper;
    private final ReboundAnimatorManager reboundAnimatorManager;
    /**
     * Normalized lowercase search text that highlightText looks for in every bound row.
     */
    private String filterConstraint;

    /**
     * The RecyclerView's layout manager is read once here for the animation helper, so a layout
     * manager set later is not seen.
     */
    public LocationsAdapter(final Activity context, final ArrayList locationsList, final RecyclerView locationListRecyclerView, final androidx.core.view.inputmethod.c_2 itemClickListener) {
        this.context = context;
        this.locationsList = locationsList;
        this.itemClickListener = itemClickListener;

        this.animatorViewHelper = new AnimatorViewHelper(
                context, locationListRecyclerView.getLayoutManager());
        this.reboundAnimatorManager = new ReboundAnimatorManager(
                context, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
        // Starts empty rather than null, so the indexOf call in highlightText cannot throw before
        // the first filter result arrives.
        this.filterConstraint = "";
    }

    /**
     * The constraint is lowercased with the default locale and then normalized, the same steps
     * highlightText applies to row text, so both sides compare alike. It must be non-null because
     * toLowerCase is called on it. notifyDataSetChanged rebinds every row, so highlights follow
     * the new text.
     */
    @Override
    public void onFilterResult(final String filterConstraint, final ArrayList locationsList) {
        this.locationsList = locationsList;
        this.filterConstraint = Utils.normalizeText(filterConstraint.toLowerCase(Locale.getDefault()));

        notifyDataSetChanged();
    }

    /**
     * Finds the first match of the constraint in the normalized lowercase text and paints that
     * range yellow on the original text. Example: constraint "mall" and source "Plaza Mall" give
     * found 6 and end 10, so characters 6 to 9 get the span.
     */
    public void highlightText(final TextView textView, final String sourceText) {
        final String originalTextLower = Utils.normalizeText(sourceText.toLowerCase(Locale.getDefault()));
        final int found = originalTextLower.indexOf(filterConstraint);

        if (found != -1) {
            final int end = found + filterConstraint.length();
            final SpannableString spannableString = new SpannableString(sourceText);
            spannableString.setSpan(new BackgroundColorSpan(
                            ContextCompat.getColor(context, R.color.yellow)),
                    found, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else {
            // With no match, plain text is set, which also drops any span left from a recycled
            // row.
            textView.setText(sourceText);
        }

        // Forced visible because onBindViewHolder hides the address view for rows without an
        // address, and a recycled holder would otherwise stay hidden.
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public Filter getFilter() {
        if (adapterFilter == null) {
            this.adapterFilter = new AdapterFilter(this, locationsList);
        }

        return adapterFilter;
    }

    @Override
    public int getItemCount() {
        return locationsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder holder, final int position) {
        // The cast throws ClassCastException if the list holds anything other than CacLocation.
        final CacLocation location = (CacLocation) locationsList.get(position);

        LocationViewHolder.getIconView(holder).setImageResource(R.drawable.map_pin_red_32dp);

        highlightText(LocationViewHolder.getNameView(holder), location.getName());

        // A null address and an empty line both hide the address view; getLine is only called
        // after the null check.
        if (location.getAddress() != null) {
            if (!StringUtils.isEmpty(location.getAddress().getLine())) {
                highlightText( LocationViewHolder.getAddressView(holder), location.getAddress().getLine());
            } else {
                LocationViewHolder.getAddressView(holder).setVisibility(View.GONE);
            }
        } else {
            LocationViewHolder.getAddressView(holder).setVisibility(View.GONE);
        }

        // The listener is set on every bind, so it captures this row's location and not the
        // location of the item the recycled view held before.
        holder.itemView.setOnClickListener(v -> openLocationOnMap(this, location));

        final View view = holder.itemView;
        final Animator[] animators = reboundAnimatorManager.getAnimators(view);
        animatorViewHelper.animate(position, view, animators);
    }

    @NonNull
    @Override
    public LocationViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int i) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        final LayoutInflater layoutInflater = context.getLayoutInflater();
        final View view = layoutInflater.inflate(R.layout.locations_list_row_layout, parent, false);

        return new LocationViewHolder(view);
    }

    /**
     * The item-click listener's owner must be a LocationsListFragment whose activity is a
     * LocationActivity. requireNonNull throws NullPointerException when getActivity returns null
     * because the fragment is not attached. Any other activity class throws ClassCastException.
     */
    public static void openLocationOnMap(final LocationsAdapter locationsAdapter, final CacLocation location) {
        final FragmentActivity activity = ((LocationsListFragment)
                locationsAdapter.itemClickListener.getOwner()).getActivity();
        Objects.requireNonNull(activity);
        ((LocationActivity) activity).showLocationOnMap(
                location.getLatitude(), location.getLongitude());
    }
}
