/*
 * Turns list taps on outage groups or single configurations into a fresh OutageConfigurationState
 * and stores it on the activity. It then calls handleOutageSelection, which receives only the
 * activity, and logs the tapped title. Each tap builds a new state object rather than editing the
 * previous one.
 */
package com.raldelix.miclaro.controller.outagereports;

import com.raldelix.miclaro.adapters.OutageSelectionListener;
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageConfigurations;

import java.util.List;

public final class OutageSelectionCallbacks
        implements OutageSelectionListener {
    final CreateOutageReportOutageSelectionActivity activity;

    public OutageSelectionCallbacks(CreateOutageReportOutageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOutageGroupSelected(String title,List outageGroupedConfigurations) {
        // A group tap records the whole grouped list, with its title as the description text, and
        // marks childrenSelected true.
        OutageConfigurationState state = new OutageConfigurationState();
        state.outageGroupedConfigurations = outageGroupedConfigurations;
        state.descriptionText = title;
        state.childrenSelected = true;
        CreateOutageReportOutageSelectionActivity.setSubOutageSelection(activity,state);
        CreateOutageReportOutageSelectionActivity.handleOutageSelection(activity);
        CreateOutageReportOutageSelectionActivity.logOutageSelectionEvent(activity, title);
    }

    @Override
    public void onConfigurationSelected(OutageConfigurations outageConfiguration, String title) {
        // A single configuration does not set descriptionText here, and childrenSelected is false.
        OutageConfigurationState state = new OutageConfigurationState();
        state.outageConfigurations = outageConfiguration;
        state.childrenSelected = false;
        CreateOutageReportOutageSelectionActivity.setSubOutageSelection(activity,state);
        CreateOutageReportOutageSelectionActivity.handleOutageSelection(activity);
        CreateOutageReportOutageSelectionActivity.logOutageSelectionEvent(activity, title);
    }
}
