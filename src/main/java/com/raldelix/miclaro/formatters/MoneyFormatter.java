/*
 * Formats money typed into an EditText through a StringFormatter set for presentation money, with
 * the decimal part left unformatted and an optional money symbol. beforeTextChanged decides
 * whether the text grew, and afterTextChanged may narrow that further and then rewrites the field.
 * Every onTextChanged is forwarded to an optional listener, including those caused by the
 * watcher's own setText.
 */
package com.raldelix.miclaro.formatters;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public class MoneyFormatter implements TextWatcher {

    private OnTextChanged onTextChangedListener;
    private final EditText editTextToEvaluate;
    private boolean formatText;
    private final StringFormatter stringFormatter;

    public MoneyFormatter(Activity context, EditText editTextToEvaluate) {
        // Shorthand that adds the money symbol.
        this(context, editTextToEvaluate, true);
    }

    public MoneyFormatter(Activity context, EditText editTextToEvaluate, boolean addMoneySymbol) {
        this.editTextToEvaluate = editTextToEvaluate;
        this.stringFormatter = new StringFormatter(context);
        this.stringFormatter.setApplyFormattingToDecimalPart(false);
        this.stringFormatter.setFormatType(StringFormatter.FormatType.MONEY_FOR_PRESENTATION);
        this.stringFormatter.setAddMoneySymbolToMoneyFormatters(addMoneySymbol);
        this.formatText = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        formatText = (after > count);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(onTextChangedListener != null) onTextChangedListener.onTextChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Deletions and same-length edits are never reformatted.
        if(!formatText) return;

        String event = s.toString();

        if(TextUtils.isEmpty(event)) return;

        // Skip formatting while a decimal point, a zero right after it or a sign is being typed
        String oneDigitFromEnd = event.substring(event.length() - 1);
        // A trailing zero is kept raw only right after a point: 12.0 skips formatting while 100 is
        // formatted.
        if(oneDigitFromEnd.equals("0") && event.length() >= 2) {
            String twoDigitsFromEndSecondDigit = event.substring(event.length() - 2, event.length() - 1);
            formatText = !twoDigitsFromEndSecondDigit.equals(".");
        }
        else formatText = !(oneDigitFromEnd.equals(".") || oneDigitFromEnd.equals("-"));

        if(formatText) {
            stringFormatter.setUnFormattedString(event);
            String evolvedEvent = stringFormatter.format();
            // Only a changed result is written back, which also bounds the re-entry that setText
            // causes.
            boolean cursorMustBeSet = !event.equals(evolvedEvent);
            if(cursorMustBeSet) {
                editTextToEvaluate.setText(evolvedEvent);
                editTextToEvaluate.setSelection(editTextToEvaluate.getText().length());
            }
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public MoneyFormatter setOnTextChangedListener(OnTextChanged onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
        return this;
    }

    public interface OnTextChanged {
        void onTextChanged(CharSequence text);
    }
}
