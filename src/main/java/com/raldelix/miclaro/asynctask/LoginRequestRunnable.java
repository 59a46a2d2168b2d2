/*
 * Runs the login flow on whatever thread executes it and reports back through the handler. It
 * requests login tokens with the stored credentials and device data. On HTTP 200 it saves the
 * returned tokens and, if they are valid, fetches the customer profile with the new access token.
 * Each outcome is wrapped in a TaskResultDispatcher and posted to the handler, so the callback
 * runs on the handler's thread.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.Handler;

import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;

public final class LoginRequestRunnable
  implements Runnable
{
  public final Activity activity;
  public final String username;
  public final String password;
  public final String msisdn;
  public final String accessCode;
  public final String deviceId;
  public final String appVersion;
  public final Handler handler;
  public final GenericTaskCallback callback;

  public LoginRequestRunnable(Activity activity, String username, String password, String msisdn, String accessCode, String deviceId, String appVersion, Handler handler, GenericTaskCallback callback)
  {
    this.activity = activity;
    this.username = username;
    this.password = password;
    this.msisdn = msisdn;
    this.accessCode = accessCode;
    this.deviceId = deviceId;
    this.appVersion = appVersion;
    this.handler = handler;
    this.callback = callback;
  }

  @Override
  public final void run()
  {
    ApiResponse response;
    int responseCode;
    try
    {
      // If the login request or reading its status throws, the exception is printed and a
      // failure is posted with mode 2 and a 303 response, so the callback still hears of it.
      response = LazyFactory.requestLoginTokens(this.activity, this.username, this.password, this.msisdn, this.accessCode, this.deviceId, this.appVersion);
      responseCode = response.getResponseCode();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      ApiResponse failure = new ApiResponse();
      ApiClient.handleException(exception, failure, "LoginRequestRunnable.run()");
      this.handler.post(new TaskResultDispatcher(this.callback, failure, 2));
      return;
    }
    Handler handler = this.handler;
    GenericTaskCallback callback = this.callback;
    try
    {
      if (responseCode == 200)
      {
        // The body is cast to String, so a 200 response must carry string content; a null from
        // Tokens.save is treated like invalid tokens.
        Tokens tokens = Tokens.save(this.activity, (String) response.getResponseContent());
        if ((tokens != null) && (tokens.isValid()))
        {
          String accessToken = tokens.getAccessToken();
          // On this path the callback gets the profile response, not the login response,
          // dispatched with mode 0.
          ApiResponse profileResponse = ApiClient.performHttpRequest2(new ApiRequest(accessToken, ApiEndpoints.getNewCustomerProfileUrl(), null, this.activity));
          handler.post(new TaskResultDispatcher(callback, profileResponse, 0));
          return;
        }
        // A 200 that does not yield valid tokens is reported with the original login response and
        // mode 1.
        handler.post(new TaskResultDispatcher(callback, response, 1));
        return;
      }
      // Any status other than 200 passes the login response on with mode 2.
      handler.post(new TaskResultDispatcher(callback, response, 2));
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
}
