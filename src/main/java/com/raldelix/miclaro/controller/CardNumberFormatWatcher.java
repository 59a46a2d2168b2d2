/*
 * Reformats the credit card number field as the user types, grouping the digits in blocks of four
 * separated by spaces. It also starts a task that picks the card image from the current text. Each
 * edit strips the spaces and rebuilds the grouped string in formattedCardNumber through
 * insertSpaceAt. The result is written back to the view only when it differs from what is shown.
 */
package com.raldelix.miclaro.controller;

import android.text.Editable;
import android.text.TextWatcher;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;

public final class CardNumberFormatWatcher implements TextWatcher {
    private final RegisterCreditCardActivity registerCreditCardActivity;
    /**
     * Working buffer shared by afterTextChanged and insertSpaceAt; it is rebuilt from scratch on
     * every edit longer than four digits.
     */
    private String formattedCardNumber;

    public CardNumberFormatWatcher(RegisterCreditCardActivity registerCreditCardActivity) {
        this.registerCreditCardActivity = registerCreditCardActivity;
        this.formattedCardNumber = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, before formatting and even for four digits or fewer, and receives
        // the raw text with any spaces still in it.
        AsyncTaskExecutionHelper.executeTask(registerCreditCardActivity.new SetImageForCard(), new String[]{s.toString()});
        String inputText = s.toString();
        String text = s.toString().replace(" ", "");

        // Groups the digits in blocks of four separated by spaces
        if (text.length() > 4) {
            // Each pass restarts from a prefix of the spaceless text, so the value left after the
            // last pass, built from the whole text, is the one used. For example
            // "1234567812345678" gets spaces at 4, 9 and 14 and becomes "1234 5678 1234 5678". The
            // positions step by 5 because each inserted space moves the next boundary by one.
            for (int x = 0; x < text.length(); x++) {
                formattedCardNumber = text.substring(0, x + 1);
                if ((formattedCardNumber.length() > 4) && (String.valueOf(formattedCardNumber.charAt(4)).equals(" ") == false)) {
                    insertSpaceAt(4);
                }
                if ((formattedCardNumber.length() > 9) && (String.valueOf(formattedCardNumber.charAt(9)).equals(" ") == false)) {
                    insertSpaceAt(9);
                }
                if ((formattedCardNumber.length() > 14) && (String.valueOf(formattedCardNumber.charAt(14)).equals(" ") == false)) {
                    insertSpaceAt(14);
                }
                if ((formattedCardNumber.length() > 19) && (String.valueOf(formattedCardNumber.charAt(19)).equals(" ") == false)) {
                    insertSpaceAt(19);
                }
            }

            // Writing back only when the text changed keeps setText, which re-runs the field's
            // text watchers, from repeating the formatting. The cursor is then moved to the end of
            // the new text.
            if (!formattedCardNumber.equals(inputText) && (RegisterCreditCardActivity.getCardNumberView(registerCreditCardActivity).getText() != null)) {
                RegisterCreditCardActivity.getCardNumberView(registerCreditCardActivity).setText(formattedCardNumber);
                RegisterCreditCardActivity.getCardNumberView(registerCreditCardActivity).setSelection(RegisterCreditCardActivity.getCardNumberView(registerCreditCardActivity).getText().length());
            }
        }

    }

    /**
     * Callers only pass a position below the current length, which StringBuilder.insert requires.
     */
    public void insertSpaceAt(int position) {
        StringBuilder builder = new StringBuilder(formattedCardNumber);
        formattedCardNumber = builder.insert(position," ").toString();
    }
}
