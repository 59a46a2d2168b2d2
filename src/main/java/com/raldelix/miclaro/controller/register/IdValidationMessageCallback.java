/*
 * Fills the error area of the ID validation screen with CMS texts when a document cannot be used,
 * in two cases: the document is already registered, or it has no subscriptions. Both methods first
 * mark the input as erroneous. They show the main error text only when its CMS entry is non-empty,
 * and they show the extra help block only when each text it needs is non-empty. The texts come
 * from the fragment's CMS map and are converted from HTML before display.
 */
package com.raldelix.miclaro.controller.register;

import android.text.TextUtils;
import android.view.View;

import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.utilities.HtmlUtils;

public final class IdValidationMessageCallback implements CmsMessageListener {

    final IdValidationFragment fragment;
    final LoadingDialog loadingDialog;


    public IdValidationMessageCallback(IdValidationFragment fragment, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    /**
     * Shows the already-registered error plus a hint on recovering access. The hint block needs
     * both the question and the answer; if either is null or empty, the block is left as it was.
     */
    public final void showAlreadyRegisteredMessage() {
        IdValidationFragment.showInputError(this.fragment);
        // A missing key returns null, and TextUtils.isEmpty treats null and "" alike, so in either
        // case the message container stays hidden.
        final String alreadyRegistered = (String) IdValidationFragment.getCmsTexts(this.fragment).get(CmsMessageInformation.DOCUMENT_ALREADY_REGISTERED.getValue());
        if (!TextUtils.isEmpty(alreadyRegistered)) {
            IdValidationFragment.getErrorMessageContainer(this.fragment).setVisibility(View.VISIBLE);
            IdValidationFragment.getErrorMessageView(this.fragment).setText(HtmlUtils.fromHtml(alreadyRegistered));
        }
        final String accessQuestion = (String) IdValidationFragment.getCmsTexts(this.fragment).get(CmsMessageInformation.RECOVER_ACCESS_QUESTION.getValue());
        final String accessAnswer = (String) IdValidationFragment.getCmsTexts(this.fragment).get(CmsMessageInformation.RECOVER_USER_AND_PASSWORD.getValue());
        if (!TextUtils.isEmpty(accessQuestion) && !TextUtils.isEmpty(accessAnswer)) {
            IdValidationFragment.getAdditionalInformationContainer(this.fragment).setVisibility(View.VISIBLE);
            IdValidationFragment.getAdditionalInformationHeader(this.fragment).setText(HtmlUtils.fromHtml(accessQuestion));
            IdValidationFragment.getAdditionalInformationDetails(this.fragment).setText(HtmlUtils.fromHtml(accessAnswer));
            // Taps on the details text are handled by a DialogClickListener bound to this
            // callback.
            IdValidationFragment.getAdditionalInformationDetails(this.fragment)
                    .setOnClickListener(new DialogClickListener(this, 0));
        }
    }

    /**
     * Shows the no-subscriptions error plus an online store prompt. The prompt needs the question,
     * the link text and the store URL; if any one is missing, the prompt stays hidden.
     */
    public final void showWithoutSubscriptionsMessage() {
        IdValidationFragment.showInputError(this.fragment);
        final String invalidDocument = (String) IdValidationFragment.getCmsTexts(this.fragment).get(CmsMessageInformation.DOCUMENT_WITHOUT_SUBSCRIPTIONS.getValue());
        if (!TextUtils.isEmpty(invalidDocument)) {
            IdValidationFragment.getErrorMessageContainer(this.fragment).setVisibility(View.VISIBLE);
            // Unlike the already-registered message, the converted text is turned into a plain
            // String before it is set.
            IdValidationFragment.getErrorMessageView(this.fragment).setText(HtmlUtils.fromHtml(invalidDocument).toString());
        }
        final String getSubscriptionQuestion = (String) IdValidationFragment.getCmsTexts(this.fragment).get(CmsMessageInformation.GET_NEW_SUBSCRIPTION_QUESTION.getValue());
        final String visitOnlineStore = (String) IdValidationFragment.getCmsTexts(this.fragment).get(CmsMessageInformation.VISIT_ONLINE_STORE.getValue());
        final String onlineStoreUrl = (String) IdValidationFragment.getCmsTexts(this.fragment).get(CmsMessageInformation.CLARO_ONLINE_STORE_URL.getValue());
        if (!TextUtils.isEmpty(getSubscriptionQuestion) && !TextUtils.isEmpty(visitOnlineStore) && !TextUtils.isEmpty(onlineStoreUrl)) {
            IdValidationFragment.getAdditionalInformationContainer(this.fragment).setVisibility(View.VISIBLE);
            IdValidationFragment.getAdditionalInformationHeader(this.fragment).setText(HtmlUtils.fromHtml(getSubscriptionQuestion));
            IdValidationFragment.getAdditionalInformationDetails(this.fragment).setText(HtmlUtils.fromHtml(visitOnlineStore));
            // The store URL, already checked as non-empty above, is given to the click listener on
            // the details text.
            IdValidationFragment.getAdditionalInformationDetails(this.fragment)
                    .setOnClickListener(new ClickActionListener(this, 0, onlineStoreUrl));
        }
    }

}
