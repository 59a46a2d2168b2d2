/*
 * Marker interface that Hilt installs in the fragment component for NotificationSettingsFragment;
 * it declares no methods of its own.
 */
package com.raldelix.miclaro.fragments.notifications;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = NotificationSettingsFragment.class)
@GeneratedEntryPoint
public interface NotificationFragmentEntryPoint {

}
