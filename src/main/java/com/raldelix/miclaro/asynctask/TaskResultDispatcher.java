/*
 * Delivers an ApiResponse to a GenericTaskCallback when run, as LoginRequestRunnable does by
 * posting it to a Handler. Modes 0, 1 and 2 all go through LazyFactory.dispatchResult. Mode 3 and
 * any other value call the callback directly: success for response code 200, error for every other
 * code.
 */
package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.networking.ApiResponse;

public final class TaskResultDispatcher
  implements Runnable
{
  public final int mode;
  public final GenericTaskCallback callback;
  public final ApiResponse response;

  public TaskResultDispatcher(ApiResponse response, GenericTaskCallback callback, int mode)
  {
    this.mode = mode;
    this.response = response;
    this.callback = callback;
  }

  /**
   * Only the parameter order differs from the other constructor, so either form builds an
   * identical dispatcher.
   */
  public TaskResultDispatcher(GenericTaskCallback callback, ApiResponse response, int mode)
  {
    this.mode = mode;
    this.callback = callback;
    this.response = response;
  }

  @Override
  public final void run()
  {
    switch (this.mode) {
    case 0:
      LazyFactory.dispatchResult(this.callback, this.response);
      return;
    case 1:
      LazyFactory.dispatchResult(this.callback, this.response);
      return;
    case 2:
      LazyFactory.dispatchResult(this.callback, this.response);
      return;
    // Needs a non-null response and callback, because the code is read and a callback method is
    // called straight away; for example, code 201 goes to onTaskCompletedWithError.
    case 3:
    {
      ApiResponse response = this.response;
      int responseCode = response.getResponseCode();
      GenericTaskCallback callback = this.callback;
      if (responseCode == 200) {
        callback.onTaskCompletedSuccessfully(response);
      } else {
        callback.onTaskCompletedWithError(response);
      }
      return;
    }
    default:
    {
      ApiResponse response = this.response;
      int responseCode = response.getResponseCode();
      GenericTaskCallback callback = this.callback;
      if (responseCode == 200) {
        callback.onTaskCompletedSuccessfully(response);
      } else {
        callback.onTaskCompletedWithError(response);
      }
      return;
    }
    }
  }
}
