/*
 * Whether an offer is measured by capacity or by time.
 */
package com.raldelix.miclaro.entities.offers;

public enum OfferMeasuringUnit { CAPACITY, TIME }
