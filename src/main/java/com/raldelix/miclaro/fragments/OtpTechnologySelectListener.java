/*
 * Marker type with no methods; OtpTypesFragment casts it to reach the hosting activity.
 */
package com.raldelix.miclaro.fragments;

public interface OtpTechnologySelectListener {}
