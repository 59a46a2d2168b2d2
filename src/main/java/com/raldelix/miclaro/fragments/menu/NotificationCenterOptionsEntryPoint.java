/*
 * An empty Hilt entry point for NotificationCenterOptionsFragment, installed in the fragment
 * component; it declares no accessors and carries only annotations.
 */
package com.raldelix.miclaro.fragments.menu;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NotificationCenterOptionsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NotificationCenterOptionsEntryPoint {
}
