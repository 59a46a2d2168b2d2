/*
 * Fills the terms-and-conditions screen when its content task succeeds. The text stored under the
 * CMS code given at construction is rendered as HTML with tappable links, then animated in from
 * right to left; the error callback does nothing.
 */
package com.raldelix.miclaro.controller;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.HashMap;
import java.util.Map;

public final class PrepaidTermsCallback implements MapResultCallback {
    final String cmsCodeToQuery;
    final PrepaidFavoriteTermsAndConditions conditions;

    public PrepaidTermsCallback(PrepaidFavoriteTermsAndConditions prepaidFavoriteTermsAndConditions, String cmsCodeToQuery) {
        this.conditions = prepaidFavoriteTermsAndConditions;
        this.cmsCodeToQuery = cmsCodeToQuery;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map map) {
        androidx.appcompat.app.AppCompatActivity activity = this.conditions;
        String cmsCode = this.cmsCodeToQuery;
        // The lookup key is the constructor's cmsCodeToQuery, so a map without that key yields
        // null termsText, which then goes to HtmlUtils.fromHtml.
        String termsText = (String) ((HashMap) map).get(cmsCode);
        int i = PrepaidFavoriteTermsAndConditions.DEFAULT_VALUE;
        TextView textView = (TextView) activity.findViewById(R.id.terms_and_conditions_text_view);
        // LinkMovementMethod makes link spans from the HTML respond to taps and lets the text view
        // scroll.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(HtmlUtils.fromHtml(termsText));
        // The text view is the only view animated, and null is passed in the slot before it.
        ReboundAnimations.startReboundAnimation(activity, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT, null, textView);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
    }
}
