/*
 * Opens the URL stored in the CMS map under one code when the view is tapped, using the host
 * activity of the callback's fragment. If AppUtils.openWebPage returns false, the fragment shows
 * an error dialog with the could_not_open_web_page string instead.
 */
package com.raldelix.miclaro.fragments.login.litelogin;

import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;

public final class CmsLinkClickListener implements View.OnClickListener {
    /**
     * The callback is held only to reach its fragment, both for the host activity and for the
     * error dialog.
     */
    public final CmsLinksCallback outerCallback;
    public final HashMap cmsValues;
    public final String cmsCode;

    public CmsLinkClickListener(CmsLinksCallback cmsLinksCallback, HashMap hashMap, String str) {

        this.outerCallback = cmsLinksCallback;
        this.cmsValues = hashMap;
        this.cmsCode = str;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtils.openWebPage(LiteLoginRequestServiceNumberFragment.getHostActivity(outerCallback.fragment),
                (String) cmsValues.get(cmsCode))) {
            LiteLoginRequestServiceNumberFragment.showErrorDialog(outerCallback.fragment, R.string.could_not_open_web_page);
        }
    }
}
