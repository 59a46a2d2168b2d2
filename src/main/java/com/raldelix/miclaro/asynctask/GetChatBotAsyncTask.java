/*
 * Requests the anonymous chatbot data with the user's access token and passes either a ChatBot or
 * the failing response to a MarkerCallback. The request is sent only while the Activity is still
 * alive; otherwise null reaches onPostExecute and goes to onError.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;

import com.raldelix.miclaro.entities.chatbot.ChatBot;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.fragments.ChatBotTaskCallback;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;

import androidx.navigation.o_2;

import java.lang.ref.WeakReference;

class GetChatBotAsyncTask extends AsyncTask<Void, Void, ApiResponse>
{
    private final WeakReference<Activity> context;
    private final MarkerCallback contract;

    public GetChatBotAsyncTask(Activity context, MarkerCallback contract)
    {
        super();
        this.context = new WeakReference<>(context);
        this.contract = contract;

    }

    @Override
    public ApiResponse doInBackground(Void... params)
    {
        if(null != this.context.get()) {

            String token = Tokens.getAccessToken(context.get());

            // The URL comes from o_2.buildCustomersUrl with the path suffix, and the request names
            // GET as its method.
            String url = o_2.buildCustomersUrl(new StringBuilder(), "/getAnonymousChatBot");
            ApiRequest apiRequest = new ApiRequest(token, url, "GET", context.get());

            return ApiClient.performHttpRequest2(apiRequest);
        }
        return null;
    }

    @Override
    public void onPostExecute(ApiResponse apiResponse)
    {
        // No dialog or animation is involved, so the outcome goes straight to the callback.
        super.onPostExecute(apiResponse);
        if(apiResponse != null && apiResponse.getResponseCode() == 200){
            ChatBot response;
            // The parsed ChatBot is passed on without a null check. A null or non-200 response
            // goes to onError instead.
            response = o_2.fromJson(ChatBot.class, (String) apiResponse.getResponseContent());

            contract.onSuccess(response);
            return;
        }
        contract.onError(apiResponse);
    }
}
