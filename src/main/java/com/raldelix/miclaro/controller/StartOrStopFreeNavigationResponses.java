/*
 * Holds two API responses for the free-navigation confirmation activity: one for the data-packet
 * purchase and one for the free-navigation request. Both are null until set. The static setters
 * write the same fields as the instance setters, taking the target object as an argument.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.networking.ApiResponse;

public final class StartOrStopFreeNavigationResponses {
    final StartOrStopFreeNavigationConfirmationActivity activity;
    private ApiResponse mBuyFreeNavigationDataPacketHttpResponse;
    private ApiResponse mFreeNavigationRequestHttpResponse;

    public StartOrStopFreeNavigationResponses(StartOrStopFreeNavigationConfirmationActivity startOrStopFreeNavigationConfirmationActivity) {
        this.activity = startOrStopFreeNavigationConfirmationActivity;
    }

    public static void setBuyFreeNavigationDataPacketHttpResponse(StartOrStopFreeNavigationResponses startOrStopFreeNavigationResponses, ApiResponse apiResponse) {
        startOrStopFreeNavigationResponses.mBuyFreeNavigationDataPacketHttpResponse = apiResponse;
    }

    public static void setFreeNavigationRequestHttpResponse(StartOrStopFreeNavigationResponses startOrStopFreeNavigationResponses, ApiResponse apiResponse) {
        startOrStopFreeNavigationResponses.mFreeNavigationRequestHttpResponse = apiResponse;
    }

    public final void setBuyFreeNavigationDataPacketHttpResponse(ApiResponse apiResponse) {
        this.mBuyFreeNavigationDataPacketHttpResponse = apiResponse;
    }

    public final void setFreeNavigationRequestHttpResponse(ApiResponse apiResponse) {
        this.mFreeNavigationRequestHttpResponse = apiResponse;
    }

    public final ApiResponse getBuyFreeNavigationDataPacketHttpResponse() {
        return this.mBuyFreeNavigationDataPacketHttpResponse;
    }

    public final ApiResponse getFreeNavigationRequestHttpResponse() {
        return this.mFreeNavigationRequestHttpResponse;
    }
}
