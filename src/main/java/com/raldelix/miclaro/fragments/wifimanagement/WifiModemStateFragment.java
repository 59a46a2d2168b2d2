/*
 * Shows a modem-state message with retry and cancel buttons for the modem named by the msisdn and
 * serial number in the arguments. On view creation it reads those arguments, starts a
 * modem-condition log request and a CMS text request, and wires the buttons. The package's
 * callbacks and listeners act on the fragment through the static helpers, which reach its private
 * views and fields. Retry asks for the user's internet subscriptions only when both identifiers
 * are present, and the navigation helpers either pop the back stack or finish the activity. Button
 * listeners are set on view creation and on start, and cleared on stop.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.wifimanagement.WifiFlowListener;
import com.raldelix.miclaro.controller.wifimanagement.WifiManagementActivity;
import com.raldelix.miclaro.domain.GetCMSTextUseCase;
import com.raldelix.miclaro.domain.GetUserInternetSubscriptionsListUseCase;
import com.raldelix.miclaro.domain.LogConditionPperativeModemUseCase;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class WifiModemStateFragment extends WifiBaseFragment
{
    private Button retryButton, cancelButton;
	private TextView message;
	private ImageView imageView;

    /**
     * Both come from the arguments and stay null if the arguments or keys are missing;
     * retryConnection checks both before doing anything.
     */
    private String msisdn;
    private String serialNumber;
    /**
     * Hides the activityContract that other classes of the package reach through WifiBaseFragment;
     * this copy is assigned in onViewCreated and used by the navigation helpers here.
     */
    private WifiFlowListener activityContract;

    public static String TAG = "com.raldelix.miclaro.fragments.wifimanagement.w";
    /**
     * Argument key for the back-stack entry to return to: its presence picks the cancel listener
     * variant, and its value is the name passed to popBackStack.
     */
    public static String FRAGMENT_COMES_FROM_KEY = "fragment_comes_from_key";

    public static String getSerialNumber(WifiModemStateFragment fragment)
    {
        return fragment.serialNumber;
    }

    /**
     * Builds a new array on each call, always in the order message, retry button, cancel button,
     * image.
     */
    public static View[] getViews(WifiModemStateFragment fragment)
    {
        return new View[]{fragment.message, fragment.retryButton, fragment.cancelButton, fragment.imageView};
    }

    // Shows the CMS message for a disconnected modem, or the default title when it is empty
    public static void showCmsMessage(WifiModemStateFragment fragment, Map map)
    {
        TextView message = fragment.message;
        String defaultMessage = fragment.getString(R.string.wifi_management_modem_state_title);
        // The map is keyed by the code string of DISCONNECTED_MODEM_ERROR_MESSAGE, the same code
        // onViewCreated requests, and both the CMS text and the fallback go through
        // HtmlUtils.fromHtml.
        String cmsMessage = (String) map.get(CmsMessageInformation.DISCONNECTED_MODEM_ERROR_MESSAGE.getValue());
        message.setText(HtmlUtils.fromHtml(!TextUtils.isEmpty(cmsMessage) ? cmsMessage : defaultMessage));
    }

    public static void retryConnection(WifiModemStateFragment fragment)
    {
        // Both identifiers are needed; if either is null, the button is re-enabled and a generic
        // error dialog is shown instead of the request.
        if (fragment.msisdn != null && fragment.serialNumber != null)
        {
            // Disabled before the request starts, so repeated taps cannot start parallel requests.
            fragment.retryButton.setEnabled(false);
            // The request is keyed by the signed-in customer's user id, and msisdn and
            // serialNumber only decide whether it runs.
            String userId = UserData.getInstance(fragment.requireContext()).getCustomer().getUserId();
            GetUserInternetSubscriptionsListUseCase getUserInternetSubscriptionsListUseCase =
                    new GetUserInternetSubscriptionsListUseCase(fragment.requireActivity(), userId);
            // Loading is switched on just before execute, and WifiSubscriptionsCallback receives
            // this fragment to handle the outcome.
            fragment.setLoading(true);
            getUserInternetSubscriptionsListUseCase.execute(new WifiSubscriptionsCallback(fragment));
            return;
        }

        fragment.retryButton.setEnabled(true);
        AppUtils.showDialog(fragment.requireActivity(), R.string.empty_title,
                fragment.getString(R.string.error_processing_request), R.string.accept);
    }

    // Pops the back stack up to and including the entry this fragment came from
    public static void returnToPreviousScreen(WifiModemStateFragment fragment)
    {
        WifiFlowListener activityContract = fragment.activityContract;
        String fragmentComesFrom = fragment.getArguments() == null ? null : fragment.getArguments().getString(FRAGMENT_COMES_FROM_KEY);
        // The stored activityContract must be a WifiManagementActivity for this cast to hold.
        FragmentManager supportFragmentManager = ((WifiManagementActivity) activityContract).getSupportFragmentManager();
        supportFragmentManager.popBackStack(fragmentComesFrom, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Finishes the host activity, which closes every fragment it holds, not only this one.
     */
    public static void closeFlow(WifiModemStateFragment fragment)
    {
        ((WifiManagementActivity) fragment.activityContract).finish();
    }

    public static WifiFlowListener getActivityContract(WifiModemStateFragment fragment)
    {
        return fragment.activityContract;
    }

    public static TextView getMessage(WifiModemStateFragment fragment)
    {
        return fragment.message;
    }

    public static String getMsisdn(WifiModemStateFragment fragment)
    {
        return fragment.msisdn;
    }

    public static Button getRetryButton(WifiModemStateFragment fragment)
    {
        return fragment.retryButton;
    }

    /**
     * Back goes through goBackInFlow whatever FRAGMENT_COMES_FROM_KEY holds; that key affects only
     * the cancel button.
     */
    @Override
    public void handleBack()
    {
        goBackInFlow();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.wifi_management_modem_state_fragment_layout, container, false);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Listeners are attached again here because onStop removes them; on the first start this
        // just replaces the ones set in onViewCreated.
        setupClickListeners();
    }

    @Override
    public void onStop()
    {
        super.onStop();

        // With both listeners cleared, taps while the fragment is stopped reach nothing until
        // onStart attaches them again.
        retryButton.setOnClickListener(null);
        cancelButton.setOnClickListener(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        retryButton = view.findViewById(R.id.retryButton);
        cancelButton = view.findViewById(R.id.cancelButton);
		message = view.findViewById(R.id.text_view);
		imageView = view.findViewById(R.id.image_view);

        msisdn = getArguments() != null ? getArguments().getString(WifiManagementActivity.MSISDN_KEY) : null;
        serialNumber = getArguments() != null ? getArguments().getString(WifiManagementActivity.MODEM_SERIAL_NUMBER_KEY) : null;
        // requireActivity throws if the fragment is detached, and the cast requires the host to
        // implement WifiFlowListener.
        activityContract = (WifiFlowListener) requireActivity();

        // The modem-condition log request receives serialNumber as read above, null included, and
        // reports to a ModemLogCallback that holds this fragment.
        LogConditionPperativeModemUseCase logConditionPperativeModemUseCase = new LogConditionPperativeModemUseCase(requireActivity(), serialNumber);
        ModemLogCallback callback = new ModemLogCallback(this);
        logConditionPperativeModemUseCase.execute(callback);

        setupClickListeners();
        // The msisdn becomes the navigation bar title, and the bar's back button is hidden.
        setNavBarTitle(msisdn);
        hideBackButton();
        // Only the disconnected-modem message is requested, and the singleton list is copied into
        // an ArrayList before being passed on.
        List<String> cmsMessageCodes = Collections.singletonList(CmsMessageInformation.DISCONNECTED_MODEM_ERROR_MESSAGE.getValue());
        GetCMSTextUseCase getCMSTextUseCase = new GetCMSTextUseCase(getActivity(), new ArrayList<>(cmsMessageCodes));
        WifiCmsMessagesCallback useCaseExecuteCallback = new WifiCmsMessagesCallback(this);
        getCMSTextUseCase.execute(useCaseExecuteCallback);
    }

    public void setupClickListeners()
    {
        // Retry always gets variant 0 of WifiFragmentClickListener2, while cancel gets variant 1
        // when no origin entry was passed and variant 2 when one was.
        retryButton.setOnClickListener(new WifiFragmentClickListener2(this, 0));
        String fragmentComesFrom = getArguments() == null ? null : getArguments().getString(FRAGMENT_COMES_FROM_KEY);

        if (fragmentComesFrom == null)
        {
            cancelButton.setOnClickListener(new WifiFragmentClickListener2(this, 1));
        }
        else
        {
            cancelButton.setOnClickListener(new WifiFragmentClickListener2(this, 2));
        }
    }

    /* The names the listener and callback classes of this package call. */

    public static View[] getViewsToToggle(WifiModemStateFragment fragment)
    {
        return getViews(fragment);
    }

    public static TextView getMessageView(WifiModemStateFragment fragment)
    {
        return getMessage(fragment);
    }

    public static void showModemState(WifiModemStateFragment fragment, Map map)
    {
        showCmsMessage(fragment, map);
    }

    public static void navigateBack(WifiModemStateFragment fragment)
    {
        returnToPreviousScreen(fragment);
    }

    public static void closeActivity(WifiModemStateFragment fragment)
    {
        closeFlow(fragment);
    }

    /** The retry button: the internet subscriptions are requested again. */
    public static void fetchInternetSubscriptions(WifiModemStateFragment fragment)
    {
        retryConnection(fragment);
    }
}
