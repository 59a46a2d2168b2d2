/*
 * States an offer can be in, changeable on Offer by setter.
 */
package com.raldelix.miclaro.entities.offers;

public enum OfferCondition { AVAILABLE, PROVISIONED }
