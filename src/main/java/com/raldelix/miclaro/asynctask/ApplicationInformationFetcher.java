/*
 * Fetches application information on demand. The constructor only stores the activity and the
 * callback. Each fetch() call starts a new GetAppInformationAsyncTask with the loading-dialog flag
 * set to true, so nothing is requested until fetch() runs.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;

public final class ApplicationInformationFetcher
{
  private final Activity mContext;
  private final ApplicationInformationCallback mUpdateOldVersionCallback;
  private final boolean mShowLoadingDialog;

  public ApplicationInformationFetcher(Activity context, ApplicationInformationCallback callback)
  {
    this.mContext = context;
    this.mUpdateOldVersionCallback = callback;
    // Fixed to true, and no constructor lets callers turn the loading dialog off.
    this.mShowLoadingDialog = true;
  }

  public final void fetch()
  {
    // When com.bumptech.glide.f_2.isNetworkAvailable rejects the context, no task runs and the callback, if
    // present, gets onTaskCompletedWithError(null).
    if (com.bumptech.glide.f_2.isNetworkAvailable(this.mContext))
    {
      // A fresh task is built on every call, so fetch() can be repeated; an AsyncTask instance
      // cannot be executed twice.
      new GetAppInformationAsyncTask(this.mContext, this.mUpdateOldVersionCallback, this.mShowLoadingDialog, 0).execute(new Void[0]);
      return;
    }
    ApplicationInformationCallback callback = this.mUpdateOldVersionCallback;
    if (callback != null)
    {
      callback.onTaskCompletedWithError(null);
    }
  }
}
