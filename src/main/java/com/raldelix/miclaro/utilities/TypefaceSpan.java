/*
 * Text span that applies one fixed Typeface to both drawing and measuring. Setting it in both
 * places keeps layout widths in step with the drawn glyphs, since the span affects metrics.
 */
package com.raldelix.miclaro.utilities;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public TypefaceSpan(final Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public final void updateDrawState(final TextPaint tp) {
        tp.setTypeface(this.typeface);
    }

    @Override
    public final void updateMeasureState(final TextPaint p) {
        p.setTypeface(this.typeface);
    }
}
