/*
 * Base fragment for steps that show a fixed value in a row of PIN-style digit boxes. Subclasses
 * implement the two PIN callbacks and call setupPinView once their view exists. The class also
 * holds step-name strings and string keys shared by the outage steps.
 */
package com.raldelix.miclaro.fragments.outage.common;

import android.text.InputFilter;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.CustomSelectionAtTheEndEditTextView;
import com.raldelix.miclaro.customviews.CustomValidationKeyView;

public abstract class PinStepFragment extends Fragment {

    public abstract void onPinChanged(int enteredDigitsCount, int totalDigitsCount);

    public abstract void onPinReset();

    /**
     * The value spells TROUBLE_SHOOTING with an extra underscore while the constant name does not,
     * so match on the value.
     */
    public static final String SUCCESSFUL_TROUBLESHOOTING_STEP_NAME = "SUCCESSFUL_TROUBLE_SHOOTING_STEP";

    public static final String BAD_WEATHER_STEP_NAME = "BAD_WEATHER_STEP";

    /**
     * Resolves to "com.raldelix.miclaro.NEXT_TROUBLESHOOTING_STEP_EXTRA".
     */
    public static final String NEXT_TROUBLESHOOTING_STEP_EXTRA = "com.raldelix.miclaro".concat(".")
            .concat("NEXT_TROUBLESHOOTING_STEP_EXTRA");

    /**
     * Built the same way as the key above, ending in STEPS_EXTRA instead.
     */
    public static final String NEXT_TROUBLESHOOTING_STEPS_EXTRA = "com.raldelix.miclaro".concat(".")
            .concat("NEXT_TROUBLESHOOTING_STEPS_EXTRA");

    /**
     * rootView must contain validation_key_view_container and validation_key_view, and
     * pinValueToReceive must be non-null. Its length sets both the number of digit boxes and the
     * input length limit: "3210" gives four boxes and a four-character filter. An empty value
     * gives no boxes.
     */
    public final void setupPinView(View rootView, String pinValueToReceive) {

        CustomValidationKeyView customValidationKeyView = rootView.findViewById(R.id.validation_key_view_container);

        customValidationKeyView.setAfterTypingStrokeDrawable(R.drawable.outline_1dp_border_dim_gray_6dp_radius);
        customValidationKeyView.addDigitLayout(
                pinValueToReceive.length(),
                R.layout.outlined_validation_key_digit_big_layout

        );
        final CustomSelectionAtTheEndEditTextView validationKeyView = rootView.findViewById(R.id.validation_key_view);
        // The field takes neither focus nor clicks, so the user can't edit it; only the setText
        // below fills it.
        validationKeyView.setFocusable(false);
        validationKeyView.setClickable(false);

        validationKeyView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinValueToReceive.length())});
        // The watcher is attached before setText, so the initial value also reaches the digit
        // boxes through updateDigits.
        validationKeyView.addTextChangedListener(new PinTextWatcher(this, customValidationKeyView));
        validationKeyView.setText(pinValueToReceive);
    }


}
