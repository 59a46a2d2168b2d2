/*
 * Final screen of a Wi-Fi change, in two variants chosen by the IS_WARNING_SUCCESS_FLAG argument.
 * One is a plain success with an animation and a continue label; the other is a warning with an
 * icon, a finish label and a message that depends on whether the name or the password flow led
 * here. The nav bar back button is hidden while the screen is shown, and back presses do nothing.
 * The continue button's WifiActionClickListener pops the back stack up to and including the entry
 * named by FRAGMENT_COMES_FROM_KEY, then calls onFlowFinished to bring the back button back.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.ui.utils.SingleTextBinderBuilder;

import java.util.Objects;

public class WifiSuccessFragment extends WifiBaseFragment {

    private Button continueButton;
    private TextView message;
    private LottieAnimationView animationView;
    private ImageView warningIcon;
    public static String IS_WARNING_SUCCESS_FLAG = "IS_WARNING_SUCCESS_FLAG";
    public static String FRAGMENT_COMES_FROM_KEY = "fragment_comes_from_key";

    public static String TAG = "com.raldelix.miclaro.fragments.wifimanagement.j0";

    /**
     * Missing arguments and a missing flag both give false, so the plain success variant is the
     * default.
     */
    public final Boolean getWarningSuccessFlag() {
        if (getArguments() == null) {
            return false;
        }

        return getArguments().getBoolean(IS_WARNING_SUCCESS_FLAG);
    }

    /**
     * Left empty so back presses leave this screen in place, in line with the hidden back arrow.
     */
    @Override
    public void handleBack() {

    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wifimanagement_successfully_completed_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        hideBackButton();
        setNavBarTitle(getString(R.string.wifi_management));

        continueButton = view.findViewById(R.id.continueButton);
        // Each getWarningSuccessFlag call rereads the arguments and gives the same value within
        // this method, so the label, animation, icon and message always agree.
        continueButton.setText(getString(getWarningSuccessFlag() ? R.string.finish : R.string.continue_text));
        message = view.findViewById(R.id.message);
        warningIcon = view.findViewById(R.id.warningIcon);
        animationView = view.findViewById(R.id.animationView);
        animationView.setVisibility(getWarningSuccessFlag() ? View.GONE : View.VISIBLE);
        warningIcon.setVisibility(getWarningSuccessFlag() ? View.VISIBLE : View.GONE);

        if (getWarningSuccessFlag()) {
            final String fragmentComesFromName = getArguments() == null ? null : getArguments().getString(FRAGMENT_COMES_FROM_KEY);

            final int warningCmsTextCmsKey;
            final int warningCmsTextPlaceholderKey;
            // Any origin other than EDIT_NETWORK_NAME, including a missing one, gets the password
            // wording; for example, an EDIT_NETWORK_PASSWORD origin uses the change_password key.
            if (Objects.equals(fragmentComesFromName, WifiFragmentsFlowIdentifier.EDIT_NETWORK_NAME.name())) {
                warningCmsTextCmsKey = R.string.cms_mobile_wifi_warning_change_name_text;
                warningCmsTextPlaceholderKey = R.string.wifi_ssid_changes_successful_warning_placeholder;
            } else {
                warningCmsTextCmsKey = R.string.cms_mobile_wifi_warning_change_password_text;
                warningCmsTextPlaceholderKey = R.string.wifi_password_changes_successful_warning_placeholder;
            }

            final SingleTextBinderBuilder textBinderBuilder = new SingleTextBinderBuilder(requireActivity());
            textBinderBuilder.setViewHolder(message);
            textBinderBuilder.setCmsKeyResourceId(warningCmsTextCmsKey);
            textBinderBuilder.setPlaceholderResourceId(warningCmsTextPlaceholderKey);
            textBinderBuilder.build2();
        } else {
            // The plain variant uses one fixed CMS key and placeholder, whatever flow led here.
            final SingleTextBinderBuilder textBinderBuilder = new SingleTextBinderBuilder(requireActivity());
            textBinderBuilder.setViewHolder(message);
            textBinderBuilder.setCmsKeyResourceId(R.string.cms_mobile_wifi_changes_successfully_applied);
            textBinderBuilder.setPlaceholderResourceId(R.string.wifi_name_changes_successful_applied);
            textBinderBuilder.build2();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached in onStart and cleared in onStop, so the button reacts only while the screen is
        // started.
        continueButton.setOnClickListener(new WifiActionClickListener(this, 0));
    }

    @Override
    public void onStop() {
        super.onStop();
        continueButton.setOnClickListener(null);
    }


    /**
     * Called once the continue button has popped the flow: the shared nav bar gets back the back
     * button this screen hid.
     */
    public final void onFlowFinished() {
        showBackButton();
    }
}
