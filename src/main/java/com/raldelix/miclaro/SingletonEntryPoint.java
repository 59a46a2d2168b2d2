package com.raldelix.miclaro;

import com.raldelix.miclaro.application.MiClaroApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The application's injector; the annotations install it into the singleton component.
 */
@InstallIn(value = {SingletonComponent.class})
@OriginatingElement(topLevelClass = MiClaroApplication.class)
@GeneratedEntryPoint
public interface SingletonEntryPoint {
    void injectMiClaroApplication(MiClaroApplication miClaroApplication);
}
