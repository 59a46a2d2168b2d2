/*
 * Screen for renaming a Wi-Fi network: the user types a new name twice, and the save button is
 * enabled only while both entries are flagged valid. Saving runs ChangeSSIDWifiNetworkUseCase with
 * the confirmed name. onStart wraps NewNetworkNameStateListener and
 * ConfirmNetworkNameStateListener in text watchers; the confirmation listener writes the validity
 * and changed flags and the views through the static accessors here. The network, the modem serial
 * number and the subscription id come from the fragment arguments in onViewCreated. Back presses
 * show an unsaved-changes dialog once either field has been edited.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.wifimanagement.WifiManagementActivity;
import com.raldelix.miclaro.domain.ChangeSSIDWifiNetworkUseCase;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.entities.wifimanagement.WifiNetwork;
import com.raldelix.miclaro.ui.utils.TextBinderBuilder;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.Objects;

import textwatchers.NetworkNameMatchTextWatcher;
import textwatchers.NetworkNameStateListener;
import textwatchers.NetworkNameTextWatcher;

public class EditNetworkNameFragment extends WifiBaseFragment {
    private EditText newNetworkName;
    private EditText confirmNewNetworkName;
    private TextView currentNetworkNameLabel;
    private TextView newNetworkNameLabel;
    private TextView currentNetworkName;
    private TextView networkNameValidationMsg;
    private TextView confirmNetworkNameValidationMsg;
    private Button saveChangesButton;
    private ImageView newNetworkNameWarningIcon;
    private ImageView confirmNetworkNameWarningIcon;
    /**
     * Despite their names these hold state listeners, not watchers; onStart wraps each one in a
     * new text watcher.
     */
    private NetworkNameStateListener newNetworkNameTextWatcher;
    private NetworkNameStateListener confirmNewNetworkNameTextWatcher;
    /**
     * Validity flags start false, so the save button stays disabled until both have been set true.
     */
    private Boolean isNetworkNameValid = false;
    private Boolean isConfirmNetworkNameValid = false;
    /**
     * Changed flags only ever go from false to true, so after any edit a back press always
     * prompts, even if the text was typed back to what it was.
     */
    private Boolean isNetworkNameChangesDetected = false;
    private Boolean isConfirmNetworkNameChangesDetected = false;
    private WifiNetwork wifiNetwork;
    private String modemSerialNumber;
    private String subscriptionId;

    private TextView warningTitle;
    private TextView warningDescription;

    public static String TAG = "com.raldelix.miclaro.fragments.wifimanagement.k";

    /**
     * Shows the loader and submits the rename. The trimmed confirmation text is the new name, the
     * current SSID and frequency identify the network, and EditNetworkNameCallback receives the
     * outcome. onViewCreated must already have filled wifiNetwork, and UserData must hold a
     * customer.
     */
    public static void onActionClick(final EditNetworkNameFragment target) {
        target.setLoading(true);
        final String customerId = UserData.getInstance(target.requireActivity()).getCustomer().getUserId();
        new ChangeSSIDWifiNetworkUseCase(target.requireActivity(),
                customerId,
                target.subscriptionId,
                target.confirmNewNetworkName.getText().toString().trim(),
                target.wifiNetwork.getSsid(),
                target.modemSerialNumber,
                target.wifiNetwork.getFrequency()
        ).execute(new EditNetworkNameCallback(target));
    }

    /**
     * Leaves the flow only when neither field was edited; otherwise it does nothing.
     */
    public static void navigateBackIfUnchanged(final EditNetworkNameFragment target) {
        if (!target.isNetworkNameChangesDetected && !target.isConfirmNetworkNameChangesDetected) {
            target.goBackInFlow();
        }
    }

    public static void setNetworkNameValid(
            @NonNull final EditNetworkNameFragment obj,
            final Boolean isNetworkNameValid) {
        obj.isNetworkNameValid = isNetworkNameValid;
    }

    public static void markNetworkNameChanged(@NonNull final EditNetworkNameFragment obj) {
        obj.isNetworkNameChangesDetected = true;
    }

    public static void setConfirmNetworkNameValid(@NonNull final EditNetworkNameFragment obj, final Boolean isConfirmNetworkNameValid) {
        obj.isConfirmNetworkNameValid = isConfirmNetworkNameValid;
    }

    public static void markConfirmNetworkNameChanged(@NonNull final EditNetworkNameFragment obj) {
        obj.isConfirmNetworkNameChangesDetected = true;
    }

    public static TextView getNetworkNameValidationMsg(@NonNull final EditNetworkNameFragment obj) {
        return obj.networkNameValidationMsg;
    }

    public static EditText getNewNetworkName(@NonNull final EditNetworkNameFragment obj) {
        return obj.newNetworkName;
    }

    public static ImageView getNewNetworkNameWarningIcon(@NonNull final EditNetworkNameFragment obj) {
        return obj.newNetworkNameWarningIcon;
    }

    public static WifiNetwork getWifiNetwork(@NonNull final EditNetworkNameFragment obj) {
        return obj.wifiNetwork;
    }

    public static TextView getConfirmNetworkNameValidationMsg(@NonNull final EditNetworkNameFragment obj) {
        return obj.confirmNetworkNameValidationMsg;
    }

    public static ImageView getConfirmNetworkNameWarningIcon(@NonNull final EditNetworkNameFragment obj) {
        return obj.confirmNetworkNameWarningIcon;
    }

    public static EditText getConfirmNewNetworkName(@NonNull final EditNetworkNameFragment obj) {
        return obj.confirmNewNetworkName;
    }

    public static void updateNewNetworkNameBackground(
            @NonNull final EditNetworkNameFragment obj,
            final boolean focused) {
        if (focused)
            obj.newNetworkName.setBackground(ResourcesCompat.getDrawable(obj.getResources(), R.drawable.edit_text_border_stroke_background, null));
        else
            obj.newNetworkName.setBackground(ResourcesCompat.getDrawable(obj.getResources(), R.drawable.edit_text_border_stroke_background_light, null));
    }

    public static void updateConfirmNetworkNameBackground(@NonNull final EditNetworkNameFragment obj,
                                                          final boolean focused) {
        // Keep the error background while the confirmation does not match.
        if (obj.isConfirmNetworkNameChangesDetected && !obj.isConfirmNetworkNameValid)
            return;

        // Reached when the confirmation is untouched or currently matches. For example, after
        // VALID the border follows focus just like the first field; after a mismatch the early
        // return above keeps the red border.
        if (focused)
            obj.confirmNewNetworkName.setBackground(ResourcesCompat.getDrawable(obj.getResources(), R.drawable.edit_text_border_stroke_background, null));
        else
            obj.confirmNewNetworkName.setBackground(ResourcesCompat.getDrawable(obj.getResources(), R.drawable.edit_text_border_stroke_background_light, null));
    }

    /**
     * When both flags are true it also hides both warning icons and both messages, which clears a
     * stale error left on either field. When either flag is false it only disables the button and
     * leaves the messages as the listeners set them.
     */
    public static void updateSaveButtonState(@NonNull final EditNetworkNameFragment obj) {
        if (obj.isNetworkNameValid && obj.isConfirmNetworkNameValid) {
            obj.newNetworkNameWarningIcon.setVisibility(View.GONE);
            obj.networkNameValidationMsg.setVisibility(View.GONE);
            obj.confirmNetworkNameWarningIcon.setVisibility(View.GONE);
            obj.confirmNetworkNameValidationMsg.setVisibility(View.GONE);
        }

        obj.saveChangesButton.setEnabled(obj.isNetworkNameValid && obj.isConfirmNetworkNameValid);
    }

    @Override
    public void handleBack() {
        // The return keeps goBackInFlow from running while the dialog is up; leaving is then up to
        // the dialog's listeners.
        if (isNetworkNameChangesDetected || isConfirmNetworkNameChangesDetected) {
            AppUtils.showWarningDialog(requireActivity(),
                    R.string.not_saved_changes_warning_title,
                    getString(R.string.not_saved_network_name_changes_warning_description),
                    new WifiDialogActionListener(this, 0),
                    R.string.cancel,
                    new WifiDialogActionListener(this, 1));
            return;
        }

        goBackInFlow();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wifi_management_network_name_edit_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View lookups and listener objects are created here, before onStart attaches them to the
        // views.
        newNetworkName = view.findViewById(R.id.newNetworkName);
        confirmNewNetworkName = view.findViewById(R.id.confirmNewNetworkName);
        currentNetworkNameLabel = view.findViewById(R.id.currentNetworkNameLabel);
        currentNetworkName = view.findViewById(R.id.currentNetworkName);
        newNetworkNameLabel = view.findViewById(R.id.newNetworkNameLabel);
        networkNameValidationMsg = view.findViewById(R.id.networkNameValidationMsg);
        warningTitle = view.findViewById(R.id.warningTitle);
        warningDescription = view.findViewById(R.id.warningDescription);
        confirmNetworkNameValidationMsg = view.findViewById(R.id.confirmNetworkNameValidationMsg);
        saveChangesButton = view.findViewById(R.id.saveChangesButton);
        newNetworkNameWarningIcon = view.findViewById(R.id.newNetworkNameWarningIcon);
        confirmNetworkNameWarningIcon = view.findViewById(R.id.confirmNetworkNameWarningIcon);
        newNetworkNameTextWatcher = new NewNetworkNameStateListener(this);
        confirmNewNetworkNameTextWatcher = new ConfirmNetworkNameStateListener(this);

        // Each label is paired with two string resources, a cms_ key and a local text, and build
        // binds them all at once.
        final TextBinderBuilder textBinderBuilder = new TextBinderBuilder(requireActivity());
        textBinderBuilder.addViewTriple(currentNetworkNameLabel,
                R.string.cms_mobile_wifi_management_edit_network_current_network_label,
                R.string.current_network_name_title);
        textBinderBuilder.addViewTriple(newNetworkNameLabel,
                R.string.cms_mobile_wifi_management_edit_network_new_network_name_label,
                R.string.new_network_name);
        textBinderBuilder.addViewTriple(warningTitle,
                R.string.cms_mobile_wifi_management_edit_network_warning_title,
                R.string.network_changes_warning);
        textBinderBuilder.addViewTriple(warningDescription,
                R.string.cms_mobile_wifi_management_edit_network_warning_description,
                R.string.network_changes_warning_description);
        textBinderBuilder.build();

        // Missing arguments abort with a RuntimeException instead of leaving wifiNetwork null for
        // onActionClick.
        final Bundle arguments = getArguments();
        if (arguments == null)
            throw new RuntimeException("Args must not be empty/null");

        // If their keys are absent, the serial number and subscription id come back null and are
        // passed to the use case as they are.
        wifiNetwork = (WifiNetwork) arguments.getSerializable(WifiManagementActivity.NETWORK_PARAM_KEY);
        modemSerialNumber = arguments.getString(WifiManagementActivity.MODEM_SERIAL_NUMBER_KEY);
        subscriptionId = arguments.getString(WifiManagementActivity.SUBSCRIPTION_SERVICE_ID_KEY);

        // requireNonNull throws a NullPointerException here if the network argument was absent,
        // before the current name is shown.
        currentNetworkName.setText(Objects.requireNonNull(wifiNetwork).getSsid());
        setNavBarTitle(getString(R.string.edit_network_name_fragment_title));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Action id 2 routes clicks to onActionClick; focus ids 0 and 1 tell the two fields apart.
        saveChangesButton.setOnClickListener(new WifiActionClickListener(this, 2));
        newNetworkName.setOnFocusChangeListener(new EditTextFocusListener(this, 0));
        newNetworkName.addTextChangedListener(new NetworkNameTextWatcher(newNetworkNameTextWatcher));
        confirmNewNetworkName.setOnFocusChangeListener(new EditTextFocusListener(this, 1));
        // Unlike the first field's watcher, this one also receives newNetworkName, the field the
        // confirmation is matched against.
        confirmNewNetworkName.addTextChangedListener(new NetworkNameMatchTextWatcher(newNetworkName, confirmNewNetworkNameTextWatcher));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Listeners set in onStart are detached here, so a stopped screen ignores clicks and focus
        // changes.
        saveChangesButton.setOnClickListener(null);
        newNetworkName.setOnFocusChangeListener(null);
        newNetworkName.removeTextChangedListener(new NetworkNameTextWatcher(newNetworkNameTextWatcher));
        confirmNewNetworkName.setOnFocusChangeListener(null);
        confirmNewNetworkName.removeTextChangedListener(new NetworkNameMatchTextWatcher(newNetworkName, confirmNewNetworkNameTextWatcher));
    }
}
