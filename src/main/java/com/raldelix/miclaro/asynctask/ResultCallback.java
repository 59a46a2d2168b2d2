/*
 * Single-method callback that receives a domain Result.
 */
package com.raldelix.miclaro.asynctask;

import com.raldelix.miclaro.domain.model.Result;

public abstract interface ResultCallback
{
  public abstract void onResult(Result result);
}
