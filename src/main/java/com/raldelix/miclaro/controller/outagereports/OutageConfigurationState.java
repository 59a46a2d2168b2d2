package com.raldelix.miclaro.controller.outagereports;

import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageConfigurations;
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageGroupedConfigurations;

import java.util.List;

/**
 * Holds the outage configurations together with
 * the selection state and the description text.
 */
public final class OutageConfigurationState {
	/**
	 * Fields are package-private with no initial values, so references start null and
	 * childrenSelected starts false.
	 */
	boolean childrenSelected;
	String descriptionText;
	List<OutageGroupedConfigurations> outageGroupedConfigurations;
	OutageConfigurations outageConfigurations;
}
