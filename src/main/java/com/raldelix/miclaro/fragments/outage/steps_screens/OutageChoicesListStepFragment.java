/*
 * Shows one troubleshooting step as a scrolling list. The page config from the arguments becomes a
 * header item followed by one row item per next step, and these are handed to OutageStepsAdapter
 * together with a StepActionDispatcher for item interactions. The host activity must implement
 * OutageStepContract, which receives the next-step and close requests sent through the static
 * helpers. The progress view is hidden once the adapter is attached.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.MutableAdapterItem;
import com.raldelix.miclaro.fragments.outage.common.OutageStepContract;
import com.raldelix.miclaro.fragments.outage.common.OutageTroubleshootPageConfig;
import com.raldelix.miclaro.types.AdapterItemType;

import java.util.ArrayList;
import java.util.List;

import app.outage.adapter.OutageStepsAdapter;

public class OutageChoicesListStepFragment extends Fragment {

    private OutageStepContract contract;
    /**
     * Set to true after the first adapter is built. The first view creation therefore passes true
     * as the adapter's last argument, and any later re-creation of the view in the same fragment
     * instance passes false.
     */
    private boolean contentAnimated;
    private OutageTroubleshootPageConfig outageTroubleshootPageConfig;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement OutageStepContract fails here with a ClassCastException.
        this.contract = (OutageStepContract) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the config stays null, and onViewCreated then builds an empty list
        // with no header.
        if (getArguments() != null)
            this.outageTroubleshootPageConfig = getArguments().getParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.outage_troubleshooting_list_step_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView choicesContainer = view.findViewById(R.id.choices_container);
        choicesContainer.setLayoutManager(new LinearLayoutManager(requireContext()));
        StepActionDispatcher itemInteractionListener = new StepActionDispatcher(this, 4);
        FragmentActivity activity = requireActivity();
        List adapterData = new ArrayList<>();
        // For example, a config with three next steps yields four items: the header at position 0
        // and rows at 1 to 3, in the order getNextSteps returns them.
        if (outageTroubleshootPageConfig != null) {
            MutableAdapterItem headerItem = new MutableAdapterItem();
            headerItem.setItemType(AdapterItemType.HEADER_VIEW);
            headerItem.setItemValue(outageTroubleshootPageConfig);
            adapterData.add(headerItem);
            for (OutageTroubleshootPageConfig nextStep : outageTroubleshootPageConfig.getNextSteps()) {
                MutableAdapterItem rowItem = new MutableAdapterItem();
                rowItem.setItemType(AdapterItemType.ROW_VIEW);
                rowItem.setItemValue(nextStep);
                adapterData.add(rowItem);
            }
        }
        OutageStepsAdapter choicesAdapter = new OutageStepsAdapter(activity, choicesContainer, (ArrayList) adapterData, itemInteractionListener, getLifecycle(), !contentAnimated);
        contentAnimated = true;
        choicesContainer.setAdapter(choicesAdapter);
        view.findViewById(R.id.progress_view).setVisibility(View.GONE);
    }

    /**
     * Static helper that lets other classes ask the contract for the next step without reaching
     * the private field.
     */
    public static void proceed(OutageChoicesListStepFragment instance) {
        instance.contract.onNextStep();
    }

    /**
     * Closing the error dialog also closes the whole flow, as in OutageInformationRequestFragment.
     */
    public static void onDialogDismissed(OutageChoicesListStepFragment instance,
            com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog dialog) {
        // A null dialog is accepted; the close request goes to the contract either way.
        if (dialog != null) dialog.dismiss();
        instance.contract.onCloseRequested();
    }
}
