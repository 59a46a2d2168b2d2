package com.raldelix.miclaro.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text whose cursor always stays after the last character, so a code is typed and erased
 * strictly from its end (the hidden field behind {@link CustomValidationKeyView}).
 */
public class CustomSelectionAtTheEndEditTextView extends AppCompatEditText {

    public CustomSelectionAtTheEndEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Any other position, or a range, is moved back to the end of the text.
        int end = length();
        if (selStart != end || selEnd != end) {
            setSelection(end);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }
}
