/*
 * Text view that fits its text into the laid-out area by lowering the font size and, as a last
 * resort, cutting the text short. Size changes and text changes mark the view as needing a resize.
 * onLayout then measures the available area and calls resizeText, which tries candidate sizes by
 * measuring StaticLayout heights. The requested size is kept in mTextSize, which the setTextSize
 * overrides record. resizeText applies its result through super.setTextSize, so the requested size
 * is not overwritten and each new text starts again from it.
 */
package com.raldelix.miclaro.customviews;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomAutoResizeTextView extends AppCompatTextView {

    private static final String mEllipsis = "...";
    /**
     * Default lower bound, in pixels, for the shrink loop; setMinTextSize replaces it.
     */
    public static final float MIN_TEXT_SIZE = 20f;
    private boolean mNeedsResize;
    private String mOriginalText;
    private float mTextSize;
    private float mMaxTextSize;
    private float mMinTextSize;
    private float mSpacingMult;
    private float mSpacingAdd;
    private boolean mAddEllipsis;
    private CustomViewMarker mTextResizeListener;

    public CustomAutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mNeedsResize = false;
        mMaxTextSize = 0.0f;
        mMinTextSize = MIN_TEXT_SIZE;
        mSpacingMult = 1.0f;
        mSpacingAdd = 0.0f;
        mAddEllipsis = true;
        // Takes the size from the attributes, in pixels, as the starting size.
        mTextSize = getTextSize();
    }

    public boolean getAddEllipsis() {
        return mAddEllipsis;
    }

    public float getMaxTextSize() {
        return mMaxTextSize;
    }

    public float getMinTextSize() {
        return mMinTextSize;
    }

    public String getOriginalText() {
        return mOriginalText;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // The limits exclude compound padding, so measuring uses only the text area. The resize
        // runs before super.onLayout lays the text out.
        if (changed || mNeedsResize) {
            int widthLimit = (r - l) - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int heightLimit = (b - t) - getCompoundPaddingBottom() - getCompoundPaddingTop();
            resizeText(widthLimit, heightLimit);
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only sets the flag; the resize itself waits for the next onLayout.
        if (w != oldw || h != oldh) {
            mNeedsResize = true;
        }
    }

    @Override
    public final void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        mNeedsResize = true;
        // Each text change restores the requested size and makes it the cap, replacing any value
        // set through setMaxTextSize. A shorter text is therefore not left at the smaller size
        // chosen for a longer one. While the superclass constructor runs, mTextSize is still 0, so
        // the guard skips the reset.
        if (mTextSize > 0.0f) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            mMaxTextSize = mTextSize;
        }
    }

    // Shrinks the text size in steps of 2px until it fits the given bounds, adding an ellipsis if it still overflows.
    private void resizeText(int width, int height) {
        CharSequence text = getText();
        // Nothing to fit with no text, no area or no known size. mNeedsResize stays set in that
        // case, so a later layout tries again.
        if (text == null || text.length() == 0 || height <= 0 || width <= 0 || mTextSize == 0.0f) {
            return;
        }
        TextPaint textPaint = new TextPaint(getPaint());
        textPaint.getTextSize();
        float targetTextSize = mTextSize;
        if (mMaxTextSize > 0.0f) {
            // A positive mMaxTextSize caps the starting size; 0 means there is no cap.
            targetTextSize = Math.min(mTextSize, mMaxTextSize);
        }
        int textHeight = getTextHeight(text, textPaint, width, targetTextSize);
        // Example: starting from 25 with a minimum of 20, the loop tries 23, then 21, then 20,
        // because Math.max clamps the last step to the minimum instead of 19. The loop stops early
        // as soon as the height fits.
        while (textHeight > height && targetTextSize > mMinTextSize) {
            targetTextSize = Math.max(targetTextSize - 2.0f, mMinTextSize);
            textHeight = getTextHeight(text, textPaint, width, targetTextSize);
        }
        // Truncation happens only when ellipsis is enabled and even the minimum size still
        // overflows the height.
        if (mAddEllipsis && targetTextSize == mMinTextSize && textHeight > height) {
            textPaint.setTextSize(targetTextSize);
            StaticLayout staticLayout = new StaticLayout(text, new TextPaint(textPaint), width, Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, false);
            if (staticLayout.getLineCount() > 0) {
                // The line at the bottom edge is partly cut off, so the line above it is taken as
                // the last visible one. A result of -1 means not even the first line fits, and the
                // text is cleared.
                int lastLine = staticLayout.getLineForVertical(height) - 1;
                if (lastLine < 0) {
                    setText("");
                } else {
                    int start = staticLayout.getLineStart(lastLine);
                    int end = staticLayout.getLineEnd(lastLine);
                    float lineWidth = staticLayout.getLineWidth(lastLine);
                    float ellipseWidth = textPaint.measureText("...");
                    int trimStart = start;
                    // Removes characters from the end of that line one at a time, re-measuring
                    // what remains from the line start, until the line plus the ellipsis width
                    // fits.
                    while (width < lineWidth + ellipseWidth) {
                        lineWidth = textPaint.measureText(text.subSequence(trimStart, end).toString());
                        end--;
                    }
                    // setText fires onTextChanged, which restores the requested size and sets
                    // mNeedsResize. The size applied below and the flag reset after it must
                    // therefore come after this call.
                    setText(TextUtils.concat(text.subSequence(0, end), "..."));
                }
            }
        }

        // Calls super so the setTextSize overrides do not record the fitted size as the requested
        // one.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);
        // Reapplies the stored spacing so the drawn layout matches the spacing used in
        // measurement.
        setLineSpacing(mSpacingAdd, mSpacingMult);

        // Clears the flag last, including the set made by the setText calls above, so the next
        // layout does not resize again.
        mNeedsResize = false;
    }

    private int getTextHeight(CharSequence source, TextPaint textPaint, int width, float textSize) {
        // Works on a copy so the caller's paint keeps its size between attempts. The pixel height
        // returned is compared directly with the available height.
        TextPaint paint = new TextPaint(textPaint);
        paint.setTextSize(textSize);
        StaticLayout staticLayout = new StaticLayout(source, paint, width, Layout.Alignment.ALIGN_NORMAL, mSpacingMult, mSpacingAdd, true);
        return staticLayout.getHeight();
    }

    public void setAddEllipsis(boolean addEllipsis) {
        mAddEllipsis = addEllipsis;
    }

    @Override
    public final void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        // Stored so each StaticLayout measurement uses the same spacing the view renders with.
        mSpacingMult = mult;
        mSpacingAdd = add;
    }

    public void setMaxTextSize(float maxTextSize) {
        mMaxTextSize = maxTextSize;
        // Requests layout and redraw so the new bound can take effect.
        requestLayout();
        invalidate();
    }

    public void setMinTextSize(float minTextSize) {
        mMinTextSize = minTextSize;
        requestLayout();
        invalidate();
    }

    public void setOnResizeListener(CustomViewMarker onResizeListener) {
    }

    public void setOriginalText(String originalText) {
        mOriginalText = originalText;
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        // Reads the size back through getTextSize, so mTextSize is in pixels whatever unit the
        // caller passed.
        mTextSize = getTextSize();
    }

    @Override
    public final void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        mTextSize = getTextSize();
    }

}
