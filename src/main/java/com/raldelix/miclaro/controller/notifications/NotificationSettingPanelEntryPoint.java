/*
 * Hilt entry point generated for NotificationSettingPanelActivity and installed in the activity
 * component; it declares no members of its own.
 */
package com.raldelix.miclaro.controller.notifications;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = NotificationSettingPanelActivity.class)
@GeneratedEntryPoint
public interface NotificationSettingPanelEntryPoint
{
}
