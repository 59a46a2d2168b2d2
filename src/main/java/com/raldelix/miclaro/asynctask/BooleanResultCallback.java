package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.networking.ApiResponse;

public abstract interface BooleanResultCallback
{
  public abstract void onBooleanResult(boolean result);

  public abstract void onTaskCompletedWithError(ApiResponse response);
}
