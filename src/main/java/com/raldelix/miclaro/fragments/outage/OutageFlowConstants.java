/*
 * Final class declaring no fields or methods, so it supplies no constants.
 */
package com.raldelix.miclaro.fragments.outage;

public final class OutageFlowConstants {
}
