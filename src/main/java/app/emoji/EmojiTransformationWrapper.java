/*
 * Wraps another TransformationMethod so that the text it produces is also run through EmojiCompat.
 * getTransformation lets the wrapped method transform the text first, or uses the text as is when
 * none is wrapped. It passes the result to EmojiCompat only once emoji data has loaded. Focus
 * changes are simply forwarded to the wrapped method.
 */
package app.emoji;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTransformationWrapper implements TransformationMethod {

    /**
     * May be null; each use checks for null and then keeps the text untouched or skips the call.
     */
    private final TransformationMethod mTransformationMethod;

    public EmojiTransformationWrapper(TransformationMethod transformationMethod) {
        mTransformationMethod = transformationMethod;
    }

    public final TransformationMethod getTransformationMethod() {
        return mTransformationMethod;
    }

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // In the layout editor preview the input is returned unchanged, before EmojiCompat is
        // reached.
        if (view.isInEditMode()) {
            return charSequence;
        } else {
            final TransformationMethod tmpTransformationMethod = mTransformationMethod;
            CharSequence newCharSequence = tmpTransformationMethod != null ?
                    tmpTransformationMethod.getTransformation(charSequence, view) : charSequence;
            // load state 1: emoji data has been loaded
            if (newCharSequence != null && EmojiCompat.get().getLoadState() == 1) {
                // Processes the whole sequence, from 0 to its length, with no cap on the emoji
                // count and replace strategy 0.
                return EmojiCompat.get().process(newCharSequence, 0, newCharSequence.length(), Integer.MAX_VALUE, 0);
            } else {
                return newCharSequence;
            }
        }
    }

    @Override
    public final void onFocusChanged(View view, CharSequence charSequence, boolean b, int i, Rect rect) {
        if (mTransformationMethod != null) {
            mTransformationMethod.onFocusChanged(view, charSequence, b, i, rect);
        }
    }
}
