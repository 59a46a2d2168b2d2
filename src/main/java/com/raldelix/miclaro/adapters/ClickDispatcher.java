/*
 * Click listener that calls FaqAnswerAdapter's static feedback methods for its target adapter:
 * mode 0 submits positive feedback, and every other mode value submits negative feedback.
 */
package com.raldelix.miclaro.adapters;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {

    public final int mode;
    public final FaqAnswerAdapter target;

    public ClickDispatcher(FaqAnswerAdapter paramAdapter, int paramInt) {
        this.mode = paramInt;
        this.target = paramAdapter;
    }

    @Override
    public void onClick(View paramView) {
        switch (this.mode) {
            case 0:
                FaqAnswerAdapter.submitPositiveFeedback(this.target);
                return;
        }
        FaqAnswerAdapter.submitNegativeFeedback(this.target);
    }
}
