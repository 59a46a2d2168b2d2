/*
 * Keeps references to a layout with positive, neutral and negative buttons, title and description
 * texts, a step image and a WarningNoticeCardView. The constructor stores them as given, and
 * getRootView returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldelix.miclaro.customviews.WarningNoticeCardView;

public final class ThreeButtonDialogBinding {

    public final Button negativeButton;
    public final Button neutralButton;
    public final Button positiveButton;
    private final ConstraintLayout rootView;
    public final TextView screenDescription;
    public final TextView screenTitle;
    public final ImageView stepImage;
    public final WarningNoticeCardView warningNotice;

    /**
     * The three Buttons come first, in negative, neutral, positive order, followed by the
     * TextViews as description then title. Because these share types, a swapped argument compiles
     * but binds the wrong view.
     */
    public ThreeButtonDialogBinding(ConstraintLayout rootView, Button negativeButton, Button neutralButton, Button positiveButton,
                                    TextView screenDescription, TextView screenTitle, ImageView stepImage,
                                    WarningNoticeCardView warningNotice) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.positiveButton = positiveButton;
        this.screenDescription = screenDescription;
        this.screenTitle = screenTitle;
        this.stepImage = stepImage;
        this.warningNotice = warningNotice;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

}
