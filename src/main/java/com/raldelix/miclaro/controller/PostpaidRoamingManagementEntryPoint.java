/*
 * Empty interface that Hilt installs into the activity component, tied to
 * PostpaidRoamingManagementActivity through its originating-element annotation.
 */
package com.raldelix.miclaro.controller;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PostpaidRoamingManagementActivity.class)
@InstallIn(value = ActivityComponent.class)
@GeneratedEntryPoint
public interface PostpaidRoamingManagementEntryPoint {}
