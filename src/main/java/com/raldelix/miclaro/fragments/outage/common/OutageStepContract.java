package com.raldelix.miclaro.fragments.outage.common;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.util.function.Consumer;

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

    /**
     * Lets a step change the data shared by the steps of this flow.
     */
    void updateData(Consumer<OutageStepData> update);

    /**
     * The data shared by the steps of this flow.
     */
    OutageStepData getStepData();

    /**
     * Moves the flow on from the current step: to the link step named linkStepName, or, when it
     * is null, to the step the host picks from the shared step data.
     */
    void onNextRequested(@Nullable String linkStepName);

}
