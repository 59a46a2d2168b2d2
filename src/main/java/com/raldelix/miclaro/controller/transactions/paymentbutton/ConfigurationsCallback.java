/*
 * Handles the app configuration load for the in-transit screen. On success it fills the screen
 * from the CMS texts and the configurations, makes the main container visible and animates the
 * image, title, description and timer views in from right to left. On error it still fills the
 * screen, passing null configurations, but neither shows the container nor starts the animation.
 */
package com.raldelix.miclaro.controller.transactions.paymentbutton;

import android.view.View;
import android.widget.ImageView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.AppConfigurationsCallback;
import com.raldelix.miclaro.entities.payments.AppConfigurations;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.Map;

public final class ConfigurationsCallback implements AppConfigurationsCallback {
    final PaymentButtonTransactionInTransitActivity activity;
    final Map cmsResponses;

    public ConfigurationsCallback(final PaymentButtonTransactionInTransitActivity activity, final Map cmsResponses) {
        this.activity = activity;
        this.cmsResponses = cmsResponses;
    }

    @Override
    public final void onAppConfigurationsLoaded(AppConfigurations appConfigurations) {
        PaymentButtonTransactionInTransitActivity.populateTransitScreen(activity, cmsResponses, appConfigurations);
        // The container is made visible only after populateTransitScreen has filled it, just
        // before its child views are animated.
        activity.findViewById(R.id.main_container).setVisibility(View.VISIBLE);
        ReboundAnimations.startRebound(
                activity,
                ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT,
                null, (ImageView) activity.findViewById(R.id.image_view),
                activity.findViewById(R.id.title_text_view),
                activity.findViewById(R.id.description_text_view),
                activity.findViewById(R.id.timer_text_view));
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        // cmsResponses can itself be null here when this callback was built by
        // TransactionCompletedCallback's error path.
        PaymentButtonTransactionInTransitActivity.populateTransitScreen(activity, cmsResponses, null);
    }
}
