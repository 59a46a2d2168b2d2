/*
 * A bottom sheet that cannot be cancelled and shows a title and description passed in its
 * arguments. It then asks the CMS text use case for texts under two keys from the same arguments
 * and hands the result to WifiCmsTextUseCaseCallback. The static helpers give code outside the
 * class access to the private loading view and let it replace the title and description with
 * HTML-formatted text.
 */
package com.raldelix.miclaro.fragments.wifimanagement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.wifimanagement.WifiManagementActivity;
import com.raldelix.miclaro.domain.GetCMSTextUseCase;
import com.raldelix.miclaro.utilities.HtmlUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class InfoBottomSheetFragment extends BottomSheetDialogFragment {

    private TextView title;
    private TextView description;
    private FrameLayout loadingLayout;

    /**
     * Returns null until onViewCreated has bound the views.
     */
    public static FrameLayout getLoadingLayout(InfoBottomSheetFragment fragment) {
        return fragment.loadingLayout;
    }

    /**
     * The text is parsed as HTML through HtmlUtils, and the view is then forced visible.
     */
    public static void showDescription(InfoBottomSheetFragment fragment, String text) {
        fragment.description.setText(HtmlUtils.fromHtml(text));
        fragment.description.setVisibility(View.VISIBLE);
    }

    public static void showTitle(InfoBottomSheetFragment fragment, String text) {
        fragment.title.setText(HtmlUtils.fromHtml(text));
        fragment.title.setVisibility(View.VISIBLE);
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wifi_menu_info_bottom_sheet_layout, container, false);
        return view;
    }

    // @param savedInstanceState if non-null, this fragment is being re-constructed from a previous saved state as given here.
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // All four texts and keys come from the arguments, so a missing bundle fails fast instead
        // of sending a CMS request with null keys.
        if(getArguments() == null)
            throw new RuntimeException("Args must not be empty/null");
        title = view.findViewById(R.id.infoBottomSheetTitle);
        description = view.findViewById(R.id.infoBottomSheetDescription);
        Button button = view.findViewById(R.id.infoBottomDismissButton);
        loadingLayout = view.findViewById(R.id.loadingLayout);
        button.setOnClickListener(new WifiActionClickListener(this, 5));
        String titleValue = getArguments().getString(WifiManagementActivity.INFO_BOTTOM_SHEET_TITLE_KEY);
        String titleCmsKey = getArguments().getString(WifiManagementActivity.INFO_BOTTOM_SHEET_TITLE_CMS_KEY);
        String descriptionValue = getArguments().getString(WifiManagementActivity.INFO_BOTTOM_SHEET_DESCRIPTION_KEY);
        String descriptionCmsKey = getArguments().getString(WifiManagementActivity.INFO_BOTTOM_SHEET_DESCRIPTION_CMS_KEY);
        // The plain argument texts appear at once so the sheet has content while the CMS request
        // runs. The callback is also handed these values.
        title.setText(titleValue);
        description.setText(descriptionValue);
        loadingLayout.setVisibility(View.VISIBLE);
        // Keys go in title-then-description order, and a key missing from the arguments is still
        // added as null.
        ArrayList<String> cmsMessage = new ArrayList<>();
        cmsMessage.add(titleCmsKey);
        cmsMessage.add(descriptionCmsKey);
        GetCMSTextUseCase getCommonCMSTextUseCase = new GetCMSTextUseCase(requireActivity(), cmsMessage);
        getCommonCMSTextUseCase.execute(new WifiCmsTextUseCaseCallback(this, titleCmsKey, descriptionCmsKey, titleValue, descriptionValue));
        // Back presses and outside taps cannot dismiss the sheet, leaving dismissal to code such
        // as the button's listener.
        this.setCancelable(false);
    }
}
