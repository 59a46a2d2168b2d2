package com.raldelix.miclaro.fragments.locationsmap;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.o_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.LocationsAdapter;
import com.raldelix.miclaro.analytics.AnalyticsManager;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.entities.maps.CacLocation;
import com.raldelix.miclaro.entities.maps.CacLocations;
import analytics.AnalyticsLogger;

import java.util.ArrayList;

/**
 * Shows the cached CAC locations as a filterable list.
 */
public class LocationsListFragment extends Fragment
{
    public static final String TAG = "LocationsListFragment";

    /**
     * The {@link RecyclerView} in which the locations list should be displayed.
     */
    private RecyclerView recyclerView;

    /**
     * The AppCompat activity context.
     */
    private AppCompatActivity context;

    private View progressImage;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host must be an AppCompatActivity.
        this.context = (AppCompatActivity) context;
        AnalyticsLogger.logEvent2(this.context, AnalyticsManager.AnalyticsTool.ALL,
                context.getResources().getString(R.string.locations_list_event_name), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout root must be a RelativeLayout.
        View rootView = (RelativeLayout) inflater.inflate(R.layout.locations_list_layout, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.locations_list);
        // progress_image must be a ProgressBar. Its spinner is tinted red with MULTIPLY.
        progressImage = rootView.findViewById(R.id.progress_image);
        ((ProgressBar) progressImage).getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context,
                R.color.red), PorterDuff.Mode.MULTIPLY);
        // Called here, after the views are bound, because populateLocationsList uses them.
        populateLocationsList();
        return rootView;
    }

    /**
     * Reads the previously cached {@link CacLocations} from the {@link CacheFacade} and
     * displays them inside a {@link RecyclerView}.
     */
    public void populateLocationsList()
    {
        String cacLocationsJson = CacheFacade.getCached(CacheKeys.KEY_LOCATIONS);
        // With nothing cached, no adapter is set and the progress indicator stays visible.
        // filterLocations then does nothing.
        if (cacLocationsJson != null) {
            ArrayList<CacLocation> items = o_2.fromJson(CacLocations.class, cacLocationsJson).getLocations();
            androidx.core.view.inputmethod.c_2 adapterCallback = new androidx.core.view.inputmethod.c_2(this, 14);
            // Use a linear layout manager
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            // Lets RecyclerView skip re-measuring itself when items change.
            recyclerView.setHasFixedSize(true);
            // Scrolling is left to the enclosing scroll container.
            recyclerView.setNestedScrollingEnabled(false);
            // Specify an adapter
            LocationsAdapter mAdapter = new LocationsAdapter(context, items, recyclerView, adapterCallback);
            recyclerView.setAdapter(mAdapter);
            progressImage.setVisibility(View.GONE);
        }
    }

    /**
     * Filters the content in the {@link RecyclerView} such that only those entries containing the provided {@link CharSequence} will be
     * shown.
     *
     * @param filter A {@link CharSequence} which will be used to filter the content of the {@link RecyclerView}.
     */
    public void filterLocations(String filter)
    {
        // No-op before the view exists or while no adapter has been set.
        if ((recyclerView != null)
                && (recyclerView.getAdapter() != null)) {
            LocationsAdapter adapter = ((LocationsAdapter) recyclerView.getAdapter());
            adapter.getFilter().filter(filter);
        }
    }
}
