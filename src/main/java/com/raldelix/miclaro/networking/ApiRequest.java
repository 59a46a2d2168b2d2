/*
 * Describes one HTTP call for the networking layer. It normalizes the URL, defaults the method to
 * GET and the Accept value to JSON in UTF-8, and turns the passed name/value pairs into an encoded
 * query string rather than headers. It then fills its own header list through addHeader: msisdn
 * for a lite user with a subscription, instance-id when one exists, a fixed android-uuid and the
 * device brand. Retrying is on only when an access token was given, until disableRetry is called.
 */
package com.raldelix.miclaro.networking;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.utilities.AppUtils;

import installation.InstallationId;

import org.jetbrains.annotations.Nullable;

import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings({ "unused", "WeakerAccess", "SpellCheckingInspection" })
public final class ApiRequest {
    private String queryParams;
    private String url;
    private List<NameValuePair> headers;
    private String httpMethod;
    private String jsonContent;
    private String accessToken;
    private Context context;
    private String installationID;
    private boolean retryRequest;
    private String connectionAccept;
    private boolean login;

    // Short form for a call with no body, no query pairs, the default Accept value and login off.
    public ApiRequest(String accessToken, String url, String metodo, Context context){
        this(context, accessToken, url, metodo, null, null, null, false);
    }

    public ApiRequest(Context context, @Nullable String accessToken, String url, @Nullable String metodo, @Nullable String jsonContent, @Nullable List<NameValuePair> headers, @Nullable String connectionAccept, boolean isLogin){
        this.context = context;
        this.accessToken = accessToken;
        try{
            URL url1 = new URL(url);
            url = new URI(url1.getProtocol(), url1.getUserInfo(), url1.getHost(), url1.getPort(), url1.getPath(), url1.getQuery(), url1.getRef()).toASCIIString();
        } catch (Exception ignored) {}
        this.url = url;
        this.httpMethod = metodo == null ? "GET" : metodo;
        this.jsonContent = jsonContent;
        String queryParams = "";

        // Pairs are joined with "&", and each name and value is form-encoded in UTF-8:
        // [("a","1"),("b","x y")] gives "a=1&b=x+y". On any exception the result is assigned only
        // after the loop, so queryParams stays empty and all pairs are dropped.
        if(headers != null && headers.size() != 0) {
            try{
                StringBuilder strBuilder = new StringBuilder();
                boolean first = true;
                for(NameValuePair param : headers){
                    if (first){
                        first = false;
                    }else{
                        strBuilder.append("&");
                    }
                    strBuilder.append(URLEncoder.encode(param.getName(), "UTF-8"));
                    strBuilder.append("=").append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
                queryParams = strBuilder.toString();
            } catch (Exception e){
                AppUtils.log(Log.INFO, "getQueryStringParams - Exception", e.getMessage());
            }
        }
        this.queryParams = queryParams;
        this.connectionAccept = connectionAccept == null ? "application/json; charset=utf-8" : connectionAccept;
        this.login = isLogin;
        this.retryRequest = accessToken != null;
        UserData userData = UserData.getInstance(this.context);

        // Sends the first subscription's service number only when the customer is a lite user with
        // at least one subscription.
        if (userData != null && userData.getCustomer() != null && userData.getCustomer().isLiteUser()
                && userData.getSubscriptions() != null && userData.getSubscriptions().size() > 0) {
            addHeader("msisdn", userData.getSubscriptions().get(0).getServiceNumber());
        }
        // A new object's installationID is still null here, so the id is always read from
        // InstallationId during construction.
        if (this.installationID == null) {
            this.installationID = InstallationId.getInstanceId(this.context);
        }

         // TextUtils.isEmpty is true for null, so the header is left out when no id is available.
         if (!TextUtils.isEmpty(this.installationID)) {
            addHeader("instance-id", this.installationID);
        }

        addHeader("android-uuid", "00000000-0000-0000-0000-000000000000");
        addHeader("device_brand", Build.BRAND);
    }

    // Acts as replace-or-add. It removes the first existing pair whose name matches exactly
    // (case-sensitive), then appends the new one at the end. Headers [a, b] followed by
    // addHeader("a", x) give [b, a=x]. The list is created on first use.
    public void addHeader(String nombre, String valor){
        if (this.headers != null){
            Iterator<NameValuePair> it = headers.iterator();

            while (it.hasNext()){
                if (it.next().getName().equals(nombre)){
                    it.remove();
                    break;
                }
            }
        }else{
            this.headers = new ArrayList<>();
        }

        this.headers.add(new NameValuePair(nombre,valor));
    }

    // Only clears the flag; it does not change the token or any header.
    public void disableRetry(){
        this.retryRequest = false;
    }

    // The access token is logged only as "***" when present, or null when absent. A login
    // request's body (its JSON content or its form parameters) is logged as "***" too.
    public void logRequestInfo(){
        // Every line shares one tag built from the class and a fixed label, followed by the field
        // name.
        String param = AppUtils.buildLogTag(ApiRequest.class, "toString()", "Request information").concat(" - ");
        AppUtils.log(Log.INFO, param.concat("url"), this.url);
        AppUtils.log(Log.INFO, param.concat("accessToken"), this.accessToken == null ? null : "***");
        AppUtils.log(Log.INFO, param.concat("httpMethod"), this.httpMethod);
        AppUtils.log(Log.INFO, param.concat("jsonContent"), this.login && this.jsonContent != null ? "***" : this.jsonContent);
        AppUtils.log(Log.INFO, param.concat("queryParams"), this.login && !TextUtils.isEmpty(this.queryParams) ? "***" : this.queryParams);
        AppUtils.log(Log.INFO, param.concat("connectionAccept"), this.connectionAccept);
        AppUtils.log(Log.INFO, param.concat("isLogin"), String.valueOf(this.login));
        AppUtils.log(Log.INFO, param.concat("retryRequest"), String.valueOf(this.retryRequest));
    }

    // Getters y setters
    public String getAccessToken() {
        return this.accessToken;
    }

    public String getConnectionAccept() {
        return this.connectionAccept;
    }

    public Context getContext() {
        return this.context;
    }

    // Returns the live internal list, so a caller's changes alter this request. After construction
    // it is never null, because the constructor always adds at least two headers.
    public List<NameValuePair> getHeaders() {
        return this.headers;
    }

    public String getHttpMethod() {
        return this.httpMethod;
    }

    public String getJsonContent() {
        return this.jsonContent;
    }

    public String getQueryParams() {
        return this.queryParams;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isLogin() {
        return login;
    }

    public boolean isRetryRequest() {
        return retryRequest;
    }

    // Replacing the token does not recompute retryRequest, which keeps the value set in the
    // constructor or by disableRetry.
    public void setAccessToken(String str) {
        this.accessToken = str;
    }
}
