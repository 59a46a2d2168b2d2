/*
 * Once the chatbot page has loaded, shows the WebView and runs a script that removes the page
 * element with id btn-close-chat. It then hides the progress indicator in the fragment's root
 * view.
 */
package com.raldelix.miclaro.fragments;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raldelix.miclaro.R;

public final class ChatBotWebViewClient extends WebViewClient {

    final ChatBotFragment chatBotFragment;
    final String deleteCloseButton;
    final View view;

    public ChatBotWebViewClient(ChatBotFragment chatBotFragment, View view) {
        this.chatBotFragment = chatBotFragment;
        this.deleteCloseButton = "javascript:"+ "document.getElementById('btn-close-chat').remove();";
        this.view = view;
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        view.setVisibility(View.VISIBLE);
        view.loadUrl(deleteCloseButton);
        // this.view is the root view given at construction, not the WebView parameter of the same
        // name.
        View v = this.view.findViewById(R.id.progress_view);
        v.setVisibility(View.GONE);
    }
}
