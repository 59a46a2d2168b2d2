package com.raldelix.miclaro.fragments.wifimanagement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.CustomWebView;
import com.raldelix.miclaro.domain.GetCMSTextUseCase;

import java.util.ArrayList;

/**
 * Shows the speed test page in a web view. The nav bar is hidden between onStart and onStop.
 */
public class SpeedTestFragment extends WifiBaseFragment {


    public static String TAG = "com.raldelix.miclaro.fragments.wifimanagement.p0";

    private CustomWebView speedTestWebView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wifi_management_speed_test_fragment_layout, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        hideNavBar();
    }

    @Override
    public void onStop() {
        super.onStop();
        showNavBar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web view is assigned only once the URL callback runs, so it can still be null here.
        // It is destroyed with the view, so a stop and a restart keep the page.
        if(speedTestWebView != null)
            speedTestWebView.destroy();
    }

    // @param savedInstanceState  If non-null, this fragment is being re-constructed from a previous saved state as given here.
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView mImage = view.findViewById(R.id.exitButton);
        mImage.setOnClickListener(new WifiActionClickListener(this, 6));
        // Loading stays on until SpeedTestWebViewClient reports a finished page or an error.
        setLoading(true);
        // This resource string is the CMS key. The callback uses the same string to read the URL
        // from the result map.
        String url = getString(R.string.cms_mobile_wifi_management_speed_test_web_url);

        ArrayList<String> cmsMessage = new ArrayList<>();
        cmsMessage.add(url);

        GetCMSTextUseCase getCommonCMSTextUseCase = new GetCMSTextUseCase(getActivity(), cmsMessage);
        getCommonCMSTextUseCase.execute(new SpeedTestUrlCallback(view, this, url));
    }

    @Override
    public void handleBack() {
        goBackInFlow();
    }

    /**
     * Static so the URL callback can set the private web view field. The view is looked up in the
     * root passed from onViewCreated.
     */
    public static void loadSpeedTestUrl(View view, SpeedTestFragment fragment, String url) {
        fragment.speedTestWebView = view.findViewById(R.id.speedTestWebView);
        fragment.speedTestWebView.loadUrl(url);
        fragment.speedTestWebView.enableJavaScript(true);
        fragment.speedTestWebView.setWebViewClient(new SpeedTestWebViewClient(fragment));
    }
}
