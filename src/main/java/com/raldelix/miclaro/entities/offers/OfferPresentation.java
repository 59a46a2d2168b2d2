/*
 * Presentation styles an offer configuration can carry from JSON.
 */
package com.raldelix.miclaro.entities.offers;

public enum OfferPresentation { BASE, UNLIMITED, UNLIMITED_WITH_COLOR }
