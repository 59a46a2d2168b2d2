/*
 * Shows a filterable list of countries in a RecyclerView, one text row per item, and animates each
 * row as it is bound. Filtering goes through a lazily created AdapterFilter that reports back to
 * onFilterResult. That method swaps the displayed list, refreshes every row and forwards the
 * result to an optional ItemsCallback. Items must be Country instances because binding casts each
 * one.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.entities.country.Country;

import filter.AdapterFilter;
import filter.FilterConstraintListener;
import filter.FilterableItem;

import java.util.ArrayList;

public final class CountryFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FilterConstraintListener, Filterable {

    /**
     * The list currently displayed. It starts as the constructor's list and is replaced by each
     * filter result, so getItemCount and binding always read the latest result.
     */
    private ArrayList<? extends FilterableItem> dataSource;
    private final AnimatorViewHelper viewAnimatorHelper;
    private final ReboundAnimatorManager reboundAnimator;
    private AdapterFilter adapterFilter;
    private ItemsCallback filterResultsCallback;

    /**
     * Both animation helpers take whatever layout manager the RecyclerView has at construction
     * time; rows rebound right to left.
     */
    public CountryFilterAdapter(FragmentActivity context, RecyclerView recyclerView, ArrayList<? extends FilterableItem> dataSource) {
        this.dataSource = dataSource;
        viewAnimatorHelper = new AnimatorViewHelper(context, recyclerView.getLayoutManager());
        reboundAnimator = new ReboundAnimatorManager(context, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
    }

    @Override
    public void onFilterResult(String constraint, ArrayList<? extends FilterableItem> result) {
        // The list is replaced before notifying so the refresh counts and binds the filtered
        // items; the callback then receives that same list.
        dataSource = result;
        notifyDataSetChanged();

        if (null != filterResultsCallback) {
            filterResultsCallback.submitItems(result);
        }
    }

    public void setFilterResultsCallback(ItemsCallback filterResultsCallback) {
        this.filterResultsCallback = filterResultsCallback;
    }

    @Override
    public Filter getFilter() {

        // Built once, from the list dataSource references at the first call. Later filter results
        // reassign the field, but the filter keeps the list it was given.
        if (adapterFilter == null) {
            adapterFilter = new AdapterFilter(this, dataSource);
        }

        return adapterFilter;
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Any item that is not a Country makes this cast throw ClassCastException.
        Country entity = (Country) dataSource.get(position);

        RoamingZoneCountryViewHolder.getRoamingZoneCountryView((RoamingZoneCountryViewHolder) holder).setText(entity.getName());

        // New animators are created on every bind and handed to the helper together with the
        // position.
        Animator[] animators = reboundAnimator.createAnimators(holder.itemView);
        viewAnimatorHelper.animateItemAt(position, holder.itemView, animators);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Every view type gets this same holder, so the row layout must contain the country_view
        // id that RoamingZoneCountryViewHolder looks up.
        View itemRowLayout = androidx.navigation.o_2.inflate(parent, R.layout.roaming_zone_countries_item_layout, parent, false);
        viewHolder = new RoamingZoneCountryViewHolder(itemRowLayout);
        return viewHolder;
    }

}
