/*
 * Sends a POST with the given body to the favorites detail URL, using the activity's stored access
 * token, on whatever thread runs it. The response is then wrapped together with the callback in
 * androidx.appcompat.app.b0_2 and posted to the handler, so the result is handled on the handler's
 * thread.
 */
package com.raldelix.miclaro.asynctask;

import android.os.Handler;

import com.raldelix.miclaro.controller.ManagePrepaidFavoriteSubscriptionsActivity;
import com.raldelix.miclaro.controller.RequestCallback;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;

public final class SubscriptionDetailRunnable
  implements Runnable
{
  public final ManagePrepaidFavoriteSubscriptionsActivity activity;
  public final String subscriptionId;
  public final String serviceCode;
  public final String type;
  public final String body;
  public final Handler handler;
  public final RequestCallback callback;

  public SubscriptionDetailRunnable(ManagePrepaidFavoriteSubscriptionsActivity activity, String subscriptionId, String serviceCode, String type, String body, Handler handler, RequestCallback callback)
  {
    this.activity = activity;
    this.subscriptionId = subscriptionId;
    this.serviceCode = serviceCode;
    this.type = type;
    this.body = body;
    this.handler = handler;
    this.callback = callback;
  }

  @Override
  public final void run()
  {
    String accessToken = Tokens.getAccessToken(this.activity);
    HashMap<String, String> domains = ApiEndpoints.DOMAINS;
    // The appended suffix holds only %3$s, so type fills it: with type "x" the URL ends in
    // "/detail?type=x". subscriptionId and serviceCode are used only if the favorites base URL
    // itself holds %1$s and %2$s, since String.format ignores unused arguments.
    String url = String.format(ApiEndpoints.getFavoritesUrl() + "/detail?type=%3$s", this.subscriptionId, this.serviceCode, this.type);
    ApiResponse response = ApiClient.performHttpRequest2(new ApiRequest(this.activity, accessToken, url, "POST", this.body, null, null, false));
    androidx.appcompat.app.b0_2 resultRunnable = new androidx.appcompat.app.b0_2(8, response, this.callback);
    this.handler.post(resultRunnable);
  }
}
