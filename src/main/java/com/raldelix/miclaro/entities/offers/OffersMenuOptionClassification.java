/*
 * Kinds of menu entry; DYNAMIC_ROAMING marks the roaming category.
 */
package com.raldelix.miclaro.entities.offers;

public enum OffersMenuOptionClassification
{ REGULAR, HEADER, SIMPLE_LIST, DYNAMIC_ROAMING }
