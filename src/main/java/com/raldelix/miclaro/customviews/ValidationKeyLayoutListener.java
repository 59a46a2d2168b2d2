/*
 * One-shot layout listener that waits until the validation key view has a measured width. It then
 * rebuilds the key view's digit cells from scratch for the given key length and layout resource,
 * sized from that width.
 */
package com.raldelix.miclaro.customviews;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ValidationKeyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final CustomValidationKeyView keyView;
    final View validationKeyView;
    final int validationKeyLength;
    final int validationKeyViewResourceId;

    public ValidationKeyLayoutListener(CustomValidationKeyView keyView, View validationKeyView, int validationKeyLength, int validationKeyViewResourceId)
    {
        super();
        this.keyView = keyView;
        this.validationKeyView = validationKeyView;
        this.validationKeyLength = validationKeyLength;
        this.validationKeyViewResourceId = validationKeyViewResourceId;
    }

    @Override
    public final void onGlobalLayout()
    {
    	// The width is read before unregistering; before layout it would be 0.
    	final int w = this.validationKeyView.getWidth();
        
        validationKeyView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // Old digit views are removed first so the rebuild does not add a second set.
        this.keyView.removeAllViews();
        CustomValidationKeyView.setupDigitViews(this.keyView, this.validationKeyLength, this.validationKeyViewResourceId, w);
    }
}
