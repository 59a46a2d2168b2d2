/*
 * Shared base for fragments that need a connectivity check and a blocking progress dialog.
 * checkInternetConnection defers to the host when it is a BaseActivity; otherwise it checks the
 * network itself and shows a no-connection dialog when offline. The loading dialog is built in
 * onCreate, so setLoading does nothing before then.
 */
package com.raldelix.miclaro.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.BaseActivity;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.utilities.AppUtils;

public abstract class BaseFragment extends Fragment {

    private LoadingDialog loadingDialog;

    public final boolean checkInternetConnection() {
        Context context = getContext();
        if(context instanceof BaseActivity)
            return ((BaseActivity)context).checkInternetConnection();

        if(context != null) {
            if(com.bumptech.glide.f_2.isNetworkAvailable(context))
                return true;

            // Reached only when offline and hosted by something other than a BaseActivity; the
            // cast requires that host to still be an Activity.
            AppUtils.showSimpleDialog((Activity) context,
                    R.string.empty_title,
                    R.string.no_internet_connection,
                    R.string.empty_title);
        }

        // Also the result when the fragment has no context, so a detached fragment reports no
        // connection.
        return false;
    }

    public final void setLoading(boolean loading) {
        if(loadingDialog != null) {
            if(loading)
                loadingDialog.showDialog();
            else loadingDialog.dismissDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(getActivity(),
                R.string.please_wait, R.string.processing_request);
    }

}
