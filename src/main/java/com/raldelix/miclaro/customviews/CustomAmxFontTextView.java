/*
 * Text view that drops the font's extra padding and sets its top padding to four times
 * r0_2.x(context), truncated to int, keeping the left, right and bottom padding from the
 * attributes.
 */
package com.raldelix.miclaro.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.collections.r0_2;

public class CustomAmxFontTextView extends AppCompatTextView {
    public CustomAmxFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setIncludeFontPadding(false);
        setPadding(CustomAmxFontTextView.this.getPaddingLeft(),
                (int) (r0_2.x(getContext()) * 4f),
                CustomAmxFontTextView.this.getPaddingRight(),
                CustomAmxFontTextView.this.getPaddingBottom());
    }
}
