/*
 * Hosts a web-based chat bot. onCreateView first requests the CMS error text, and the result
 * reaches ChatBotErrorCallback. That callback stores the text and calls fetchErrorMessage, which
 * starts a second task with ChatBotTaskCallback. setupWebView then restricts file and content
 * access, enables DOM storage and JavaScript, and either loads the URL or shows an error dialog.
 * Static accessors give these helper classes the fragment's private state. mContext is set in
 * onAttach, and every task launch and dialog depends on it.
 */
package com.raldelix.miclaro.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.customviews.CustomWebView;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.ArrayList;

public class ChatBotFragment extends BaseFragment {

    private CustomWebView customWebView;
    private WebSettings webViewSettings;
    private Activity mContext;

    private String errorMessage;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A host context that is not an Activity throws ClassCastException here.
        this.mContext = (Activity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_claro_chat_bot, container, false);

        this.customWebView = (CustomWebView) view.findViewById(R.id.chat_bot_webView);
        this.webViewSettings = this.customWebView.getSettings();

        ArrayList<String> keysList = new ArrayList<>();
        // The list holds a single key, and a null enum value is added as a null entry.
        keysList.add(CmsMessageInformation.CHAT_BOT_MESSAGE_ERROR.getValue());

        String defaultErrorMessage = getString(R.string.chat_bot_error_message);

        ChatBotErrorCallback callback = new ChatBotErrorCallback(view, this, defaultErrorMessage);
        // The launcher instance is not kept, so its outcome is seen only through the callback.
        new TaskLauncher(mContext, keysList, callback, true);

        return view;
    }

    public static void fetchErrorMessage(View view, ChatBotFragment fragment, String defaultErrorMessage) {

        ChatBotTaskCallback callback = new ChatBotTaskCallback(view, fragment, defaultErrorMessage);
        // defaultErrorMessage here is whatever the caller passes, either the stored CMS text or
        // the resource string on the error path.
        new TaskLauncher(fragment.mContext, callback);

    }

    /**
     * Requires that onCreateView has already run; otherwise webViewSettings and customWebView are
     * null.
     */
    public static void setupWebView(ChatBotFragment fragment, View container, String chatBotUrl, String errorMsg) {

        // File and content access are turned off before any page is loaded, so the page cannot
        // reach local files or content providers.
        fragment.webViewSettings.setAllowContentAccess(false);
        fragment.webViewSettings.setAllowFileAccess(false);
        fragment.webViewSettings.setAllowFileAccessFromFileURLs(false);
        fragment.webViewSettings.setAllowUniversalAccessFromFileURLs(false);

        fragment.webViewSettings.setDomStorageEnabled(true);

        fragment.customWebView.enableJavaScript(true);
        fragment.customWebView.setWebViewClient(new ChatBotWebViewClient(fragment, container));

        // A null or empty URL shows the dialog with errorMsg instead of loading a page.
        if (!TextUtils.isEmpty(chatBotUrl)) {
            fragment.customWebView.loadUrl(chatBotUrl);
        } else {
            fragment.showErrorDialog(errorMsg);
        }

    }

    public static void setErrorMessage(ChatBotFragment fragment, String errorMessage) {
        fragment.errorMessage = errorMessage;
    }

    public static String getErrorMessage(ChatBotFragment fragment) {
        return fragment.errorMessage;
    }

    public static void goBack(ChatBotFragment fragment) {
        // Depends on mContext from onAttach, which is never cleared, so after detachment this
        // still targets the old Activity.
        fragment.mContext.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disables DOM storage and JavaScript on teardown, and throws NullPointerException if
        // onCreateView never created the view.
        this.webViewSettings.setDomStorageEnabled(false);
        this.customWebView.enableJavaScript(false);
    }

    public final void showErrorDialog(String errorMsg) {

        // The dialog's button callback is an adapter wrapping this fragment.
        AppUtils.showDialogWithCallback(mContext, R.string.empty_title, errorMsg, R.string.accept, new FragmentCallbackAdapter(this));

    }
}
