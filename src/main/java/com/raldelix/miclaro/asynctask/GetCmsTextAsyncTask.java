/*
 * Retrieves CMS texts for a list of codes, caches each returned entry for one day, and gives the
 * callback a map built by TaskLauncher.toCmsBodyMap. A single code is sent as a GET with the code
 * in the query string, and the reply parses as one CmsContent. Any other count is sent as a POST
 * with a CmsCodes JSON body, and the reply parses as a CmsResponses list. doInBackground and
 * onPostExecute both branch on the same size test, so the list must keep its size while the task
 * runs.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.cms.CmsCodes;
import com.raldelix.miclaro.entities.cms.CmsContent;
import com.raldelix.miclaro.entities.cms.CmsResponses;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class GetCmsTextAsyncTask extends AsyncTask<Void, Void, ApiResponse>
{
    private LoadingDialog loadingDialog;
    private final WeakReference<Activity> weakReference;
    /**
     * Its size decides both the shape of the request and how the reply is parsed.
     */
    private final List<String> cmsCodesToQuery;
    private final boolean showLoadingDialog;
    private final MapResultCallback getCmsTextTaskCallback;

    public GetCmsTextAsyncTask(final Activity context,
                               final List<String> cmsCodesToQuery,
                               final MapResultCallback getCmsTextTaskCallback,
                               boolean showLoadingDialog)
    {
        this.weakReference = new WeakReference<>(context);
        this.showLoadingDialog = showLoadingDialog;
        this.getCmsTextTaskCallback = getCmsTextTaskCallback;
        this.cmsCodesToQuery = cmsCodesToQuery;
    }

    @Override
    public void onPreExecute()
    {
        super.onPreExecute();
        // No dialog is shown when it is disabled or when the Activity has been collected.
        if((!this.showLoadingDialog) || (this.weakReference.get() == null)){
            return;
        }
        this.loadingDialog = new LoadingDialog(this.weakReference.get(),
                R.string.please_wait,
                R.string.quering_information);
        this.loadingDialog.showDialog();
    }

    @Override
    public ApiResponse doInBackground(Void... params)
    {
        if(this.weakReference.get() != null){
            String url;
            String method;
            String content = null;
            // For example, ["A"] gives getCmsTextUrl()+"?cmsCode=A" as a GET with no body, while
            // ["A","B"] gives a POST to the bare URL with both codes in the JSON body. An empty
            // list also takes the POST branch.
            if(cmsCodesToQuery.size() == 1){ // i.e list with only 1 element
                url = String.format(ApiEndpoints.getCmsTextUrl() + "?cmsCode=%1$s",
                        cmsCodesToQuery.get(0));
                method = "GET";
            }
            else{
                url = ApiEndpoints.getCmsTextUrl();
                CmsCodes requestBody = new CmsCodes(new ArrayList<>(cmsCodesToQuery));
                content = new Gson().toJson(requestBody);
                method = "POST";
            }
            // No access token is sent; the request depends only on the Activity still being
            // present.
            return ApiClient.performHttpRequest2(new ApiRequest(this.weakReference.get(), null,
                    url, method, content, null, null, false));
        }
        return null;
    }

    @Override
    public void onPostExecute(ApiResponse apiResponse)
    {
        super.onPostExecute(apiResponse);
        if(showLoadingDialog){
            loadingDialog.dismissDialog();
        }
        if((apiResponse != null) && (apiResponse.getResponseCode() == 200)){
            Gson gson;
            final Activity activity = this.weakReference.get();
            if(cmsCodesToQuery.size() == 1){
                // store the response in the cache
                if(activity != null){
                    CacheFacade.putCachedWithExpiration(cmsCodesToQuery.get(0),
                            (String) apiResponse.getResponseContent(),
                            activity.getResources().getInteger(R.integer.sv_cache_one_day));
                }
                CmsContent serverResponse = new Gson().fromJson((String) apiResponse.getResponseContent(), CmsContent.class);
                ArrayList<CmsContent> responseContent = new ArrayList<>();
                // Wrapped in a one-element list so that both branches give toCmsBodyMap a list of
                // CmsContent.
                responseContent.add(serverResponse);

                getCmsTextTaskCallback.onTaskCompletedSuccessfully(TaskLauncher.toCmsBodyMap(responseContent));
            }
            else{
                CmsResponses serverResponse = new Gson().fromJson((String) apiResponse.getResponseContent(), CmsResponses.class);
                gson = new Gson();
                // Each entry is serialized again and cached under its own cmsCodeId, so later
                // single-code lookups can find it by that code.
                for(CmsContent cmsContent : serverResponse.getCmsContentList()){
                    // store each response in cache
                    if(activity != null){
                        CacheFacade.putCachedWithExpiration(cmsContent.getCmsCodeId(),
                                gson.toJson(cmsContent),
                                activity.getResources().getInteger(R.integer.sv_cache_one_day));
                    }
                }
                getCmsTextTaskCallback.onTaskCompletedSuccessfully(TaskLauncher.toCmsBodyMap(serverResponse.getCmsContentList()));
            }
        }
        else{
            // A null or non-200 response reaches the error callback unchanged, which includes
            // passing null.
            getCmsTextTaskCallback.onTaskCompletedWithError(apiResponse);
        }
    }
}
