/*
 * Receives PaExtInfo on success or the failing ApiResponse on error, plus hooks to start and
 * dismiss a loading animation.
 */
package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.entities.payments.pa_ext.PaExtInfo;
import com.raldelix.miclaro.networking.ApiResponse;

public abstract interface PaExtInfoCallback
{
  public abstract void onDismissLoadingAnimation();

  public abstract void onPaExtInfoLoaded(PaExtInfo paExtInfo);

  public abstract void onStartLoadingAnimation();

  public abstract void onTaskCompletedWithError(ApiResponse response);
}
