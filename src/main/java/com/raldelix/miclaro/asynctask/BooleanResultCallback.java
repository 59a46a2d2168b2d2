package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.networking.ApiResponse;

public abstract interface BooleanResultCallback
{
  public abstract void onBooleanResult(boolean result);

  /** The result of a user-existence check: true when the user exists. */
  default void onUserExistenceVerified(boolean exists)
  {
    onBooleanResult(exists);
  }

  public abstract void onTaskCompletedWithError(ApiResponse response);
}
