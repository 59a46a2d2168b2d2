/*
 * Shows a list of outage symptoms built from a JSON array of grouped configurations passed in the
 * fragment arguments. On attach the host is kept as a PinValueListener, and it receives the
 * activity title each time the view is created. setOnSymptomSelectedCallback has to be called
 * before the view is created, because the callback is handed to the adapter at that point. The
 * JSON is parsed with Gson and turned into a header followed by row items, which are sorted and
 * shown in a RecyclerView through FaultReportingAdapter.
 */
package com.raldelix.miclaro.fragments.outage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.y_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.AdapterItemMarker3;
import com.raldelix.miclaro.adapters.FaultReportingAdapter;
import com.raldelix.miclaro.adapters.adapteritem.OutageAdapterItem;
import com.raldelix.miclaro.controller.outagereports.OutageSelectionCallbacks;
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageConfigurations;
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageGroupedConfigurations;
import com.raldelix.miclaro.fragments.outage.common.PinValueListener;
import com.raldelix.miclaro.types.AdapterItemType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;

public class OutageSymptomsFragment extends Fragment
{
    /**
     * The keys are the package prefix plus a suffix, for example
     * "com.raldelix.miclaro.ACTIVITY_TITLE".
     */
    public static final String ACTIVITY_TITLE = "com.raldelix.miclaro".concat(".ACTIVITY_TITLE");
    public static final String FRAGMENT_TITLE = "com.raldelix.miclaro".concat(".FRAGMENT_TITLE");

    private PinValueListener mOnSymptomsFragmentShownCallback;
    private AdapterItemMarker3 mOnSymptomSelectedCallback;
    /**
     * True only until the first adapter is built; it is then set false so later view creations
     * pass false to the adapter.
     */
    private boolean animateContent = true;

    public final void setOnSymptomSelectedCallback(OutageSelectionCallbacks outageSelectionCallbacks)
    {
        mOnSymptomSelectedCallback = outageSelectionCallbacks;
    }

    @Override
    public final void onAttach(Context context){
        super.onAttach(context);
        // The cast throws ClassCastException unless the host implements PinValueListener.
        mOnSymptomsFragmentShownCallback = (PinValueListener)context;
    }

    /**
     * Keeps the activity as the callback notified when the symptoms are shown
     */
    @Override
    public final void onAttach(Activity activity){
        super.onAttach(activity);
        mOnSymptomsFragmentShownCallback = (PinValueListener)activity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        ViewGroup v = (ViewGroup)inflater.inflate(R.layout.fault_reporting_selection_view, container, false);
        // The host receives the title through onValueEntered on every view creation; a missing key
        // passes null.
        if (getArguments() != null){
            String activityTitle = getArguments().getString(ACTIVITY_TITLE);
            mOnSymptomsFragmentShownCallback.onValueEntered(activityTitle);
        }
        if(getArguments() != null){
            String jsonArray = getArguments().getString("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS");
            Gson gson = new GsonBuilder().create();
            //from a json array we create an array list of configurations
            ArrayList<OutageGroupedConfigurations> groupedOutageConfigurations =
                    gson.fromJson(jsonArray, new GroupedConfigurationsTypeToken(this).getType());
            ArrayList symptoms = new ArrayList<>();
            // The header is added only when at least one group was parsed; a null or empty array
            // leaves the list empty, and the adapter is still attached.
            if(groupedOutageConfigurations != null && !groupedOutageConfigurations.isEmpty()){
                String titleSymptom = getArguments().getString(FRAGMENT_TITLE);
                symptoms.add(new OutageAdapterItem(AdapterItemType.HEADER_VIEW, titleSymptom));
                for(OutageGroupedConfigurations group : groupedOutageConfigurations){
                    for(OutageConfigurations symptom : group.getOutageConfigurations()){
                        // Each direct configuration becomes a row carrying its element order, and
                        // each child group becomes one row for the whole group.
                        symptoms.add(new OutageAdapterItem(AdapterItemType.ROW_VIEW, symptom, symptom.getElementOrder()));
                    }
                    if(!group.getChildren().isEmpty()){
                        for(OutageGroupedConfigurations parent : group.getChildren()){
                            symptoms.add(new OutageAdapterItem(AdapterItemType.ROW_VIEW, parent));
                        }
                    }
                }
                // The list is sorted only when items were added, so an empty list never reaches
                // the comparator.
                Collections.sort(symptoms, new y_2(9));
            }
            RecyclerView mRecyclerView = v.findViewById(R.id.recycler_view);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
            // Nested scrolling is turned off, so the list does not scroll on its own inside a
            // scrolling parent.
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setAdapter(new FaultReportingAdapter(getActivity(),
                    mRecyclerView, symptoms, mOnSymptomSelectedCallback, animateContent));
            animateContent = false;
        }
        return v;
    }

/**
 * Subclassing TypeToken with a concrete generic type lets Gson read
 * ArrayList<OutageGroupedConfigurations> through getType and build group objects.
 */
private static final class GroupedConfigurationsTypeToken extends TypeToken<ArrayList<OutageGroupedConfigurations>>{
    final OutageSymptomsFragment outerFragment;

    public GroupedConfigurationsTypeToken(OutageSymptomsFragment fragment)
    {
        super();
        this.outerFragment = fragment;
    }
}
}
