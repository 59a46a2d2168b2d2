/*
 * Watches an EditText and shapes typed input into a two-digit month, a slash, then whatever
 * follows. Reformatting runs only when beforeTextChanged saw the text grow, so deletions are left
 * alone. Each setText re-enters the watcher, so one keystroke can cascade: typing 5 becomes 05,
 * and the nested pass then turns that into 05/.
 */
package com.raldelix.miclaro.formatters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardExpirationDateFormatter implements TextWatcher {

    private boolean formatText;
    private EditText mCardExpirationDateView;
    private final String separator;

    public CardExpirationDateFormatter(EditText expirationDateView) {

        mCardExpirationDateView = expirationDateView;
        separator = "/";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Insertions make after exceed count; a deletion or same-length replacement disables
        // formatting for the following afterTextChanged.
        formatText = after > count;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        if(formatText) {

            // The expiration month
            if(s.length() == 1) {
                Integer expirationMonth = Integer.valueOf(s.toString());
                // 0 and 1 can begin a two-digit month, so they wait; any other single digit is
                // padded, e.g. 7 becomes 07.
                if(expirationMonth != 0 && expirationMonth != 1) {
                    String expirationDate = String.format(Locale.getDefault(), "%02d", expirationMonth);
                    mCardExpirationDateView.setText(expirationDate);
                    mCardExpirationDateView.setSelection(mCardExpirationDateView.getText().length());
                    return;
                }
            }
            else {
                String expirationDate = s.toString();
                if(expirationDate.length() == 2) {
                    Pattern pattern = Pattern.compile("\\d+(?:\\.\\d+)?");
                    Matcher matcher = pattern.matcher(expirationDate);
                    String number;
                    if(matcher.find()) number = matcher.group();
                    else number = "";
                    Integer expirationMonth = Integer.valueOf(number);
                    // Rejects impossible months by keeping only the first digit, e.g. 13 becomes
                    // 1; 00 is checked as text because it parses to zero.
                    if(expirationMonth > 12 || expirationDate.equals("00")) {
                        mCardExpirationDateView.setText(expirationDate.substring(0, 1));
                        mCardExpirationDateView.setSelection(mCardExpirationDateView.getText().length());
                        return;
                    }
                }

                // Inserts the separator after the month, so 12 becomes 12/ and 123 becomes 12/3;
                // text that already holds a slash is left as is.
                if(!expirationDate.contains(separator)) {
                    String ccExpirationDateMonth = expirationDate.substring(0, 2);
                    String ccExpirationDateYear = expirationDate.substring(2);
                    StringBuilder ccExpirationDate = new StringBuilder();
                    ccExpirationDate.append(ccExpirationDateMonth)
                                    .append(separator)
                                    .append(ccExpirationDateYear);
                    mCardExpirationDateView.setText(ccExpirationDate.toString());
                    mCardExpirationDateView.setSelection(mCardExpirationDateView.getText().length());
                }
            }
        }
    }
}
