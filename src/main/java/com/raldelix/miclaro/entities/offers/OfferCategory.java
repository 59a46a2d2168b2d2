/*
 * Category names; GRANEL is matched case-insensitively against a tag description.
 */
package com.raldelix.miclaro.entities.offers;

public enum OfferCategory { GRANEL }
