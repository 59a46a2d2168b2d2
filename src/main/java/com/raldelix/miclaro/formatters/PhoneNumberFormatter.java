/*
 * Rewrites an EditText's text into the phone-number layout from StringFormatter after every edit,
 * deletions included, since unlike the other formatters it keeps no grow-only flag.
 */
package com.raldelix.miclaro.formatters;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class PhoneNumberFormatter implements TextWatcher {

    private EditText editTextToEvaluate;
    private StringFormatter stringFormatter;

    public PhoneNumberFormatter(Activity context, EditText editTextToEvaluate) {
        this.editTextToEvaluate = editTextToEvaluate;
        this.stringFormatter = new StringFormatter(context);
        this.stringFormatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        String event = s.toString();
        stringFormatter.setUnFormattedString(event);
        String evolvedEvent = stringFormatter.format();
        // setText re-enters afterTextChanged; writing only when the formatted text differs lets
        // the pass on already formatted text end there, and the cursor is then put at the end.
        boolean cursorMustBeSet = !event.equals(evolvedEvent);
        if(cursorMustBeSet) {
            editTextToEvaluate.setText(evolvedEvent);
            editTextToEvaluate.setSelection(editTextToEvaluate.getText().length());
        }
    }
}
