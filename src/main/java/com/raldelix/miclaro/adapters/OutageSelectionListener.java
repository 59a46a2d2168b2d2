package com.raldelix.miclaro.adapters;

import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageConfigurations;

import java.util.List;

/**
 * Receives the outage the user picked in the outage selection list: either a group, whose
 * configurations are listed next, or a single configuration.
 */
public interface OutageSelectionListener extends AdapterItemMarker3 {

    void onOutageGroupSelected(String title, List outageGroupedConfigurations);

    void onConfigurationSelected(OutageConfigurations outageConfiguration, String title);
}
