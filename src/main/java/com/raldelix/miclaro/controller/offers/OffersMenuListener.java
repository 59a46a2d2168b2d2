/*
 * Callbacks the host activity of OffersMenuFragment2 must provide; the fragment casts its context
 * to this type in onAttach and uses it for animation, offer selection and the toolbar title.
 */
package com.raldelix.miclaro.controller.offers;

import android.view.View;

import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.entities.offers.Offer;
import com.raldelix.miclaro.entities.offers.OffersMenuOption;

public interface OffersMenuListener {

    void animateViewIn(
        View view,
        ReboundAnimator.ReboundAnimatorType type);

    void onOfferChosen(
        OffersMenuOption offersMenuOption,
        Offer offer);

    void onOffersMenuOptionChosen(
        OffersMenuOption offersMenuOption);

    void setToolbarTitle(String toolbarTitle);
}
