package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds an animation with a message. The constructor stores the given references without lookup.
 */
public final class LottieMessageBinding {

    public final LottieAnimationView lottieAnimationView;
    public final TextView message;
    private final ConstraintLayout rootView;

    public LottieMessageBinding(ConstraintLayout rootView, LottieAnimationView lottieAnimationView, TextView message) {
        this.rootView = rootView;
        this.lottieAnimationView = lottieAnimationView;
        this.message = message;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

}
