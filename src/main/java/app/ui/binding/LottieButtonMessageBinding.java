/*
 * Keeps references to a layout with a LottieAnimationView, a message text and a button under a
 * ConstraintLayout root. The constructor stores them as given, and getRootView returns the root;
 * there is no getRoot alias here.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieButtonMessageBinding {

    public final Button button;
    public final LottieAnimationView lottie;
    public final TextView message;
    private final ConstraintLayout rootView;

    public LottieButtonMessageBinding(ConstraintLayout rootView, Button button, LottieAnimationView lottie, TextView message) {
        this.rootView = rootView;
        this.button = button;
        this.lottie = lottie;
        this.message = message;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

}
