/*
 * Routes a view click to one of two handlers, chosen by an integer action fixed at construction.
 * Actions 0 and 1 treat the host as an ActivatePrepaidRoamingCmsListener and the payload as a URL
 * string, and open it from that listener's activity. Every other action hands a TransactionInfo
 * payload to ViewAllOffersConsumptionsActivity.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.entities.transaction.TransactionInfo;
import com.raldelix.miclaro.utilities.AppUtils;

import java.io.Serializable;

public final class ActivatePrepaidRoamingClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Host and payload must have the types that branch casts to, or
     * the click throws ClassCastException.
     */
    public final int action;
    public final Object host;
    public final Serializable payload;

    public ActivatePrepaidRoamingClickListener(Object host, Serializable payload, int action) {
        this.action = action;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        Serializable payload = this.payload;
        Object host = this.host;
        switch (this.action) {
            case 0:
                ActivatePrepaidRoamingCmsListener cmsListener2 = (ActivatePrepaidRoamingCmsListener) host;
                String urlStr2 = (String) payload;
                ActivatePrepaidRoamingActivity activity2 = cmsListener2.activity;
                // When openUrl reports failure, a message dialog with the could-not-open-web-page
                // text is shown instead.
                if (!AppUtils.openUrl(activity2, urlStr2)) {
                    AppUtils.showMessageDialog(activity2, R.string.empty_title,
                            R.string.could_not_open_web_page, R.string.accept);
                }
                break;
            case 1:
                ActivatePrepaidRoamingCmsListener cmsListener1 = (ActivatePrepaidRoamingCmsListener) host;
                String urlStr1 = (String) payload;
                ActivatePrepaidRoamingActivity activity1 = cmsListener1.activity;
                if (!AppUtils.openUrl(activity1, urlStr1)) {
                    AppUtils.showMessageDialog(activity1, R.string.empty_title,
                            R.string.could_not_open_web_page, R.string.accept);
                }
                break;
            // Any action other than 0 or 1, for example 2 or -1, lands here.
            default:
                ViewAllOffersConsumptionsActivity.applyTransactionInfo((ViewAllOffersConsumptionsActivity) host,
                        (TransactionInfo) payload);
        }
    }
}
