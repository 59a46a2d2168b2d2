/*
 * Hosts the Wi-Fi management flow as a stack of fragments in a single container. onCreate reads a
 * flow identifier from the intent extras and shows the first screen. Fragments then push further
 * screens through showFlowFragment, showServerError, showSuccessfullyCompleted or
 * showInfoBottomSheet. Each screen is added on top of the previous ones, not swapped in, and is
 * recorded on the back stack under its identifier's name. Back presses go to the top fragment's
 * handleBack. goBack exposes the default back handling that this override bypasses.
 */
package com.raldelix.miclaro.controller.wifimanagement;

import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.BaseActivity;
import com.raldelix.miclaro.fragments.wifimanagement.ConnectedDevicesFragment;
import com.raldelix.miclaro.fragments.wifimanagement.EditNetworkNameFragment;
import com.raldelix.miclaro.fragments.wifimanagement.InfoBottomSheetFragment;
import com.raldelix.miclaro.fragments.wifimanagement.SpeedTestFragment;
import com.raldelix.miclaro.fragments.wifimanagement.WifiBaseFragment;
import com.raldelix.miclaro.fragments.wifimanagement.WifiEditPasswordFragment;
import com.raldelix.miclaro.fragments.wifimanagement.WifiFragmentsFlowIdentifier;
import com.raldelix.miclaro.fragments.wifimanagement.WifiManagementFragment;
import com.raldelix.miclaro.fragments.wifimanagement.WifiModemStateFragment;
import com.raldelix.miclaro.fragments.wifimanagement.WifiNetworkListFragment;
import com.raldelix.miclaro.fragments.wifimanagement.WifiServerErrorFragment;
import com.raldelix.miclaro.fragments.wifimanagement.WifiSuccessFragment;
import com.raldelix.miclaro.fragments.wifimanagement.WifiUnsupportedDeviceFragment;

import java.io.Serializable;

public class WifiManagementActivity extends BaseActivity implements WifiFlowListener{

    //flow data keys
    public static String WIFI_MANAGEMENT_FLOW_IDENTIFIER_KEY = "WIFI_FLOW_IDENTIFIER_KEY";
    /**
     * Keys for values passed between screens in argument bundles. Sender and receiver must use the
     * same constant.
     */
    public static String MSISDN_KEY = "MSISDN_KEY";
    public static String NETWORK_PARAM_KEY = "network_name_key";
    public static String SUBSCRIPTION_SERVICE_ID_KEY = "SUBSCRIPTION_SERVICE_ID_KEY";
    public static String SUBSCRIPTION_SERVICE_NUMBER_KEY = "SUBSCRIPTION_SERVICE_NUMBER_KEY";
    public static String MODEM_SERIAL_NUMBER_KEY = "MODEM_SERIAL_NUMBER_KEY";
    public static String MODEM_BRAND_KEY = "MODEM_BRAND_KEY";

    //information texts and their cms keys
    public static String INFO_ENABLE_DIALOG_TITLE_KEY = "INFO_ENABLE_DIALOG_TITLE_KEY";
    /**
     * Each piece of information text travels with its CMS key, so a screen receives both the text
     * and the key it belongs to.
     */
    public static String INFO_ENABLE_DIALOG_TITLE_CMS_KEY = "INFO_ENABLE_DIALOG_TITLE_CMS_KEY";
    public static String INFO_ENABLE_DIALOG_DESCRIPTION_KEY = "INFO_ENABLE_DIALOG_DESCRIPTION_KEY";
    public static String INFO_ENABLE_DIALOG_DESCRIPTION_CMS_KEY = "INFO_ENABLE_DIALOG_DESCRIPTION_CMS_KEY";
    public static String INFO_BOTTOM_SHEET_TITLE_KEY = "INFO_BOTTOM_SHEET_TITLE_KEY";
    public static String INFO_BOTTOM_SHEET_TITLE_CMS_KEY = "INFO_BOTTOM_SHEET_TITLE_CMS_KEY";
    public static String INFO_BOTTOM_SHEET_DESCRIPTION_KEY = "INFO_BOTTOM_SHEET_DESCRIPTION_KEY";
    public static String INFO_BOTTOM_SHEET_DESCRIPTION_CMS_KEY = "INFO_BOTTOM_SHEET_DESCRIPTION_CMS_KEY";

    //ui
    private FragmentContainerView fragmentContainerView;

    //flow request keys
    public static String FRAGMENT_CHANGES_REQUEST_TO_NETWORK_LIST_KEY = "FRAGMENT_CHANGES_REQUEST_TO_NETWORK_LIST_KEY";
    /**
     * Keys a fragment uses to ask for a change to the network list or to the management menu.
     */
    public static String FRAGMENT_CHANGES_REQUEST_TO_WIFI_MANAGEMENT_MENU_KEY = "FRAGMENT_CHANGES_REQUEST_TO_WIFI_MANAGEMENT_MENU_KEY";


    /**
     * Calls the superclass handler directly, skipping this class's override. It pops the fragment
     * back stack, or finishes the activity when the stack is empty.
     */
    public final void goBack(){
        super.onBackPressed();
    }

    /**
     * Reuses the origin key defined on WifiSuccessFragment, so the error and success screens read
     * the origin under the same name.
     */
    public final void showServerError(String comesFrom) {
        Bundle data = new Bundle();
        data.putString(WifiSuccessFragment.FRAGMENT_COMES_FROM_KEY, comesFrom);
        showFlowFragment(WifiFragmentsFlowIdentifier.SERVER_ERROR, data);
    }

    /**
     * isWarningSuccess is unboxed by putBoolean, so passing null throws NullPointerException.
     */
    public final void showSuccessfullyCompleted(String comesFrom, Boolean isWarningSuccess) {
        Bundle data = new Bundle();
        data.putString(WifiSuccessFragment.FRAGMENT_COMES_FROM_KEY, comesFrom);
        data.putBoolean(WifiSuccessFragment.IS_WARNING_SUCCESS_FLAG, isWarningSuccess);
        showFlowFragment(WifiFragmentsFlowIdentifier.SUCCESSFULLY_COMPLETED, data);
    }

    /**
     * Builds one transaction per call, and every listed case follows the same four steps: create,
     * set arguments, add, push to back stack. A null data bundle just leaves the fragment without
     * arguments.
     */
    public final void showFlowFragment(WifiFragmentsFlowIdentifier requestedFragment, Bundle data){
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (requestedFragment){
            case WIFI_MANAGEMENT_MENU:{
                Fragment fragment = new WifiManagementFragment();
                fragment.setArguments(data);
                // add keeps earlier fragments in the container beneath the new one. Using the
                // identifier's name as the tag lets the screen be found by tag later.
                fragmentTransaction.add(fragmentContainerView.getId(), fragment, requestedFragment.name());
                // Recording the identifier's name makes a back pop remove this screen. It also
                // lets the stack be popped back to a named screen.
                fragmentTransaction.addToBackStack(requestedFragment.name());
                break;
            }
            case NETWORK_LIST:{
                Fragment fragment = new WifiNetworkListFragment();
                fragment.setArguments(data);
                fragmentTransaction.add(fragmentContainerView.getId(), fragment, requestedFragment.name());
                fragmentTransaction.addToBackStack(requestedFragment.name());
                break;
            }case SERVER_ERROR:{
                Fragment fragment = new WifiServerErrorFragment();
                fragment.setArguments(data);
                fragmentTransaction.add(fragmentContainerView.getId(), fragment, requestedFragment.name());
                fragmentTransaction.addToBackStack(requestedFragment.name());
                break;
            }
            case SPEED_TEST: {
                Fragment fragment = new SpeedTestFragment();
                fragment.setArguments(data);
                fragmentTransaction.add(fragmentContainerView.getId(), fragment, requestedFragment.name());
                fragmentTransaction.addToBackStack(requestedFragment.name());
                break;
            }
            case UNSUPPORTED_DEVICE:{
                Fragment fragment = new WifiUnsupportedDeviceFragment();
                fragment.setArguments(data);
                fragmentTransaction.add(fragmentContainerView.getId(), fragment, requestedFragment.name());
                fragmentTransaction.addToBackStack(requestedFragment.name());
                break;
            }
            case EDIT_NETWORK_NAME: {
                Fragment fragment = new EditNetworkNameFragment();
                fragment.setArguments(data);
                fragmentTransaction.add(fragmentContainerView.getId(), fragment, requestedFragment.name());
                fragmentTransaction.addToBackStack(requestedFragment.name());
                break;
            }
            case EDIT_NETWORK_PASSWORD: {
                Fragment fragment = new WifiEditPasswordFragment();
                fragment.setArguments(data);
                fragmentTransaction.add(fragmentContainerView.getId(), fragment, requestedFragment.name());
                fragmentTransaction.addToBackStack(requestedFragment.name());
                break;
            }
            case DEVICES_CONNECTED_LIST: {
                Fragment fragment = new ConnectedDevicesFragment();
                fragment.setArguments(data);
                fragmentTransaction.add(fragmentContainerView.getId(), fragment, requestedFragment.name());
                fragmentTransaction.addToBackStack(requestedFragment.name());
                break;
            }
            case SUCCESSFULLY_COMPLETED: {
                Fragment fragment = new WifiSuccessFragment();
                fragment.setArguments(data);
                fragmentTransaction.add(fragmentContainerView.getId(), fragment, requestedFragment.name());
                fragmentTransaction.addToBackStack(requestedFragment.name());
                break;
            }
            case MODEM_DISCONNECTED: {
                Fragment fragment = new WifiModemStateFragment();
                fragment.setArguments(data);
                fragmentTransaction.add(fragmentContainerView.getId(), fragment, requestedFragment.name());
                fragmentTransaction.addToBackStack(requestedFragment.name());
                break;
            }
            // Any identifier without a case adds nothing, and the empty transaction is still
            // committed.
            default: {
                break;
            }
        }
        // commit schedules the transaction rather than running it at once. Committing after the
        // activity has saved its state throws IllegalStateException.
        fragmentTransaction.commit();
    }

    /**
     * The bottom sheet is a separate dialog fragment, outside the container and its back stack.
     * The display text and its CMS key are both passed under the INFO_BOTTOM_SHEET keys.
     */
    public final void showInfoBottomSheet(String bottomSheetTitle, String bottomSheetTitleCmsKey ,String bottomSheetDescription,String bottomSheetDescriptionKeyCms){
        Bundle bundle = new Bundle();
        bundle.putString(INFO_BOTTOM_SHEET_TITLE_KEY, bottomSheetTitle);
        bundle.putString(INFO_BOTTOM_SHEET_TITLE_CMS_KEY, bottomSheetTitleCmsKey);
        bundle.putString(INFO_BOTTOM_SHEET_DESCRIPTION_KEY, bottomSheetDescription);
        bundle.putString(INFO_BOTTOM_SHEET_DESCRIPTION_CMS_KEY, bottomSheetDescriptionKeyCms);
        InfoBottomSheetFragment bottomSheetFragment = new InfoBottomSheetFragment();
        bottomSheetFragment.setArguments(bundle);
        // getTag() is null for a fragment not yet added, so the sheet is shown without a tag.
        bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
    }

    @Override
    public final void onBackPressed() {
        // getFragment returns the fragment most recently added to the container, which is the top
        // screen. Any fragment there must extend WifiBaseFragment, or this cast throws
        // ClassCastException.
        WifiBaseFragment currentFragment = (WifiBaseFragment) fragmentContainerView.getFragment();
        // With no fragment shown, for instance when no flow identifier was given, back presses do
        // nothing and the activity stays open.
        if(currentFragment != null){
            currentFragment.handleBack();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge is enabled before the layout is set, so the content draws behind the system
        // bars from the first frame.
        EdgeToEdge.enable(this);
        setContentView(R.layout.wifi_managment_activity_layout);
        fragmentContainerView = findViewById(R.id.wifiManagementFragmentContainer);
        Bundle bundle = getIntent().getExtras();
        // Launching without any extras crashes at once, so callers must always pass at least the
        // flow identifier.
        if(bundle == null){
            throw new NullPointerException("Bundle must not be empty/null");
        }else{
            //the flow identifier tells which fragment is shown first
            Serializable flowIdentifierHint = bundle.getSerializable(WifiManagementActivity.WIFI_MANAGEMENT_FLOW_IDENTIFIER_KEY);
            // Without an identifier the activity stays open with an empty container.
            if(flowIdentifierHint == null){
                return;
            }else{
                // The whole extras bundle becomes the first fragment's arguments, so every key the
                // caller set reaches it. A value under the key that is not a
                // WifiFragmentsFlowIdentifier throws ClassCastException.
                // On recreation the fragment manager restores the existing screens and back stack.
                if(savedInstanceState == null){
                    showFlowFragment((WifiFragmentsFlowIdentifier) flowIdentifierHint, bundle);
                }
            }
        }
    }
}
