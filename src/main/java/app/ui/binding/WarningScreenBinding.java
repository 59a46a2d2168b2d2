/*
 * Keeps references to a warning screen layout: a title text, a WarningNoticeCardView and a
 * LinearLayout for buttons, under a ConstraintLayout root. The constructor stores them as given,
 * with no checks, and getRootView returns the root.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldelix.miclaro.customviews.WarningNoticeCardView;

public final class WarningScreenBinding {

    public final LinearLayout buttonContainer;
    private final ConstraintLayout rootView;
    public final TextView screenTitle;
    public final WarningNoticeCardView warningNoticeCard;

    public WarningScreenBinding(ConstraintLayout rootView, LinearLayout buttonContainer, TextView screenTitle, WarningNoticeCardView warningNoticeCard) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.screenTitle = screenTitle;
        this.warningNoticeCard = warningNoticeCard;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

}
