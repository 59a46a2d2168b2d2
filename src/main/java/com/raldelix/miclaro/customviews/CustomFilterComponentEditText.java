/*
 * Edit text that forwards its text changes to a TextEntryContract through a ContractTextWatcher.
 * Each non-null call to setFilterComponentListener adds another watcher while earlier ones stay
 * attached. Passing null adds no watcher.
 */
package com.raldelix.miclaro.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomFilterComponentEditText extends AppCompatEditText {

    private TextEntryContract listener;

    public CustomFilterComponentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilterComponentListener(TextEntryContract filterComponentListener) {
        listener = filterComponentListener;
        if (listener != null) {
            addTextChangedListener(new ContractTextWatcher(listener));
        }
    }
}
