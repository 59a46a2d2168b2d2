/*
 * Keeps an EditText's text in the document-id layout that StringFormatter produces, reformatting
 * only after the input grows. After a reformat the cursor is moved to the end.
 */
package com.raldelix.miclaro.formatters;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class IdNumberFormatter implements TextWatcher {

    private EditText editTextToEvaluate;
    private boolean formatText;
    private StringFormatter stringFormatter;

    public IdNumberFormatter(Activity context, EditText editTextToEvaluate) {
        this.editTextToEvaluate = editTextToEvaluate;
        this.stringFormatter = new StringFormatter(context);
        this.stringFormatter.setFormatType(StringFormatter.FormatType.DOCUMENT_ID);
        this.formatText = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // True only for insertions, so deleting characters never triggers a reformat.
        formatText = (after > count);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        if(formatText) {
            String event = s.toString();
            stringFormatter.setUnFormattedString(event);
            String evolvedEvent = stringFormatter.format();
            // setText re-enters this watcher; writing only when the formatted text differs means a
            // pass whose output equals its input stops the chain.
            boolean cursorMustBeSet = !event.equals(evolvedEvent);
            if(cursorMustBeSet) {
                editTextToEvaluate.setText(evolvedEvent);
                editTextToEvaluate.setSelection(editTextToEvaluate.getText().length());
            }
        }
    }
}
