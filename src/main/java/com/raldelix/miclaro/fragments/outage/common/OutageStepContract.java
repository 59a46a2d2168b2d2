package com.raldelix.miclaro.fragments.outage.common;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The host activity must implement this, because PinStepScreenFragment casts its attached context
 * to this type.
 */
public interface OutageStepContract {
    void onNextStep();

    void onPhoneDialed(String phoneNumberToCall);

    void onSupportRequested();

    void onRetry();

    void showStepImage(String picUrl, ImageView targetView, Drawable targetPhImage, PinStepFragment fragment);

    void onFlowFinished();

    void onOutageFixed();

    void onStepsCompleted();

    void onStepShown();

    void onCallSupport();

    void onCloseRequested();

}
