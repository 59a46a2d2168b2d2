package com.raldelix.miclaro;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Has no members; the annotations install it into the singleton component.
 */
@InstallIn(value = {SingletonComponent.class})
@OriginatingElement(topLevelClass = MiClaroApplication.class)
@GeneratedEntryPoint
public interface SingletonEntryPoint {
}
