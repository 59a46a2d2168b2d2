package com.raldelix.miclaro.customviews;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.raldelix.miclaro.R;

/**
 * Row of boxes showing a validation code one character per box. The code itself is typed into a
 * {@link CustomSelectionAtTheEndEditTextView}; its text watcher passes every change on through
 * {@link #updateDigits(int, String, boolean)}.
 *
 * <p>The boxes are built once the row has been laid out, because their width is the row's width
 * shared among them ({@link ValidationKeyLayoutListener}).</p>
 */
public class CustomValidationKeyView extends LinearLayout {

    /** Background of a box before anything is typed in it. */
    @DrawableRes
    private int emptyStrokeDrawable = R.drawable.outline_1dp_border_grey_6dp_radius;

    /** Background of a box that holds a character. */
    @DrawableRes
    private int afterTypingStrokeDrawable = R.drawable.outline_1dp_border_black_6dp_radius;

    /** Background of every box while the code is marked wrong. */
    @DrawableRes
    private int errorStrokeDrawable = R.drawable.outline_1dp_border_red_6dp_radius;

    /** The characters shown, kept so they survive a rebuild of the boxes or a saved state. */
    private String validationKey = "";

    private boolean invalid = false;

    public CustomValidationKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setSaveEnabled(true);
    }

    /**
     * Builds {@code validationKeyLength} boxes from {@code validationKeyViewResourceId} as soon as
     * the row's width is known.
     */
    public void addDigitLayout(int validationKeyLength, @LayoutRes int validationKeyViewResourceId) {
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ValidationKeyLayoutListener(this, this, validationKeyLength, validationKeyViewResourceId));
        requestLayout();
    }

    /**
     * Same as {@link #addDigitLayout(int, int)}.
     */
    public void initializeDigits(int validationKeyLength, @LayoutRes int validationKeyViewResourceId) {
        addDigitLayout(validationKeyLength, validationKeyViewResourceId);
    }

    /**
     * Adds the boxes to {@code keyView}, each {@code width / validationKeyLength} wide, and shows
     * the characters kept so far.
     */
    public static void setupDigitViews(CustomValidationKeyView keyView, int validationKeyLength,
                                       @LayoutRes int validationKeyViewResourceId, int width) {
        if (validationKeyLength <= 0) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(keyView.getContext());
        int digitWidth = width / validationKeyLength;
        for (int i = 0; i < validationKeyLength; i++) {
            View digitView = inflater.inflate(validationKeyViewResourceId, keyView, false);
            ValidationKeyViewHolder holder = new ValidationKeyViewHolder();
            holder.validationKeyDigitTextView = findDigitTextView(digitView);
            digitView.setTag(holder);
            ViewGroup.LayoutParams params = digitView.getLayoutParams();
            LayoutParams digitParams = params instanceof LayoutParams
                    ? (LayoutParams) params
                    : new LayoutParams(digitWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins come out of the box's share, so the row never grows wider than itself.
            digitParams.width = Math.max(0, digitWidth - digitParams.leftMargin - digitParams.rightMargin);
            keyView.addView(digitView, digitParams);
        }
        keyView.showValidationKey();
    }

    private static TextView findDigitTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findDigitTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Background for the boxes that hold a character.
     */
    public void setAfterTypingStrokeDrawable(@DrawableRes int afterTypingStrokeDrawable) {
        this.afterTypingStrokeDrawable = afterTypingStrokeDrawable;
    }

    /**
     * Shows the field's new text. {@code charactersRemoved} is the length before the change minus
     * the length after it (negative while typing); {@code isTyping} tells whether characters were
     * added. The boxes always show exactly {@code text}, cut to the number of boxes.
     */
    public void updateDigits(int charactersRemoved, String text, boolean isTyping) {
        validationKey = text == null ? "" : text;
        showValidationKey();
    }

    /**
     * Leaves the error look after the code was edited: every box gets its normal background.
     */
    public void updateDigitBackgrounds() {
        invalid = false;
        applyBackgrounds();
    }

    /**
     * Marks the typed code as wrong: every box gets the error background until the next edit.
     */
    public void markDigitsInvalid() {
        invalid = true;
        applyBackgrounds();
    }

    /**
     * Same as {@link #markDigitsInvalid()}.
     */
    public void showErrorState() {
        markDigitsInvalid();
    }

    /**
     * Empties every box and drops the error look.
     */
    public void clearInput() {
        validationKey = "";
        invalid = false;
        showValidationKey();
    }

    private void showValidationKey() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView digit = getDigitTextView(getChildAt(i));
            if (digit != null) {
                digit.setText(i < validationKey.length() ? String.valueOf(validationKey.charAt(i)) : "");
            }
        }
        applyBackgrounds();
    }

    private void applyBackgrounds() {
        for (int i = 0; i < getChildCount(); i++) {
            View box = getChildAt(i);
            if (invalid) {
                box.setBackgroundResource(errorStrokeDrawable);
            } else if (i < validationKey.length()) {
                box.setBackgroundResource(afterTypingStrokeDrawable);
            } else {
                box.setBackgroundResource(emptyStrokeDrawable);
            }
        }
    }

    private static TextView getDigitTextView(View box) {
        Object tag = box.getTag();
        if (tag instanceof ValidationKeyViewHolder) {
            return ((ValidationKeyViewHolder) tag).validationKeyDigitTextView;
        }
        return findDigitTextView(box);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        ValidationKeySavedState state = new ValidationKeySavedState(super.onSaveInstanceState());
        ValidationKeySavedState.setValidationKey(state, validationKey);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof ValidationKeySavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        ValidationKeySavedState savedState = (ValidationKeySavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        String savedKey = ValidationKeySavedState.getValidationKey(savedState);
        validationKey = savedKey == null ? "" : savedKey;
        showValidationKey();
    }
}
