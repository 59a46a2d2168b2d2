/*
 * Fragment that shows the privacy policy with accept and cancel buttons. onCreateView inflates the
 * layout and starts a content task whose callback fills the web view or shows an error dialog.
 * Button listeners are attached in onResume and removed in onPause, so taps only take effect while
 * the fragment is resumed. Accept and cancel go through static helpers to an optional listener set
 * by the host. The host activity captured in onAttach serves as the context for the task and for
 * the error dialog.
 */
package com.raldelix.miclaro.controller.privacypolicy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.utilities.AppUtils;

public class PrivacyPolicyFragment extends BaseFragment {
    private Button acceptButton, cancelButton;
    /**
     * May be null; every helper checks for null before calling it, so taps with no listener set
     * are ignored.
     */
    private PrivacyPolicyListener mOnPrivacyPolicyListener;

    private Activity mContext;
    public PrivacyPolicyFragment() {

    }

    public static void acceptPolicy(PrivacyPolicyFragment fragment) {
        final PrivacyPolicyListener mOnPrivacyPolicyListener = fragment.mOnPrivacyPolicyListener;
        if (mOnPrivacyPolicyListener != null) {
            mOnPrivacyPolicyListener.onAccept();
        }
    }
    public static void cancelPolicy(PrivacyPolicyFragment fragment) {
        final PrivacyPolicyListener mOnPrivacyPolicyListener = fragment.mOnPrivacyPolicyListener;
        if (mOnPrivacyPolicyListener != null) {
            mOnPrivacyPolicyListener.onCancel();
        }
    }
    /**
     * Behaves the same as cancelPolicy.
     */
    public static void cancelPolicyFromDialog(PrivacyPolicyFragment fragment) {
        PrivacyPolicyListener mOnPrivacyPolicyListener = fragment.mOnPrivacyPolicyListener;
        if (mOnPrivacyPolicyListener != null) {
            mOnPrivacyPolicyListener.onCancel();
        }
    }
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to a context that is not an
        // Activity.
        mContext = (Activity) context;
    }   //necessary to collect the holding activity whose context is required to build the alert dialog
    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.privacy_policy_fragment_layout, container, false);


        acceptButton = (Button) v.findViewById(R.id.accept_button);
        cancelButton = (Button) v.findViewById(R.id.cancel_button);
        // The same key names the content request and is the key the callback looks up in the
        // result map.
        final String cmsKey = CmsMessageInformation.PRIVACY_POLICY.getValue();
        PrivacyPolicyContentCallback callback = new PrivacyPolicyContentCallback(this, cmsKey, v);
        new TaskLauncher(mContext, cmsKey, callback, true);
        return v;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removing listeners while paused stops taps from reaching the policy listener during that
        // time.
        acceptButton.setOnClickListener(null);
        cancelButton.setOnClickListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Fresh listeners on each resume: code 0 accepts and code 1 cancels.
        acceptButton.setOnClickListener(new PrivacyPolicyClickListener(this, 0));
        cancelButton.setOnClickListener(new PrivacyPolicyClickListener(this, 1));
    }

    public final void setOnPrivacyPolicyListener(PrivacyPolicyListener aListener) {
        mOnPrivacyPolicyListener = aListener;
    }
    public final void showErrorDialog() {
        // Uses mContext, so it requires the fragment to have been attached first.
        AppUtils.showMessageDialog(mContext, R.string.empty_title, this.getString(R.string.error_processing_request),
                R.string.close, new androidx.core.view.inputmethod.c_2(this, 9));
    }

    public enum SHOW_ACTION_BUTTONS_EXTRA {
        BUTTONS_ACTIVE, BUTTONS_INACTIVE
    }
}
