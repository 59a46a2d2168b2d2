package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.AppUtilities;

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

    /**
     * Same view as getRootView; Kotlin callers read it as binding.root.
     */
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates outage_troubleshooting_animated_content_fragment_layout with a null parent and
     * without attaching; the caller attaches getRoot. Both children are required, and the root must
     * be a ConstraintLayout.
     */
    public static LottieMessageBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.outage_troubleshooting_animated_content_fragment_layout, null, false);
        int id = R.id.lottieAnimationView;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) AppUtilities.findViewByIdRecursive(id, rootView);
        if (lottieAnimationView != null) {
            id = R.id.message;
            TextView message = (TextView) AppUtilities.findViewByIdRecursive(id, rootView);
            if (message != null) {
                return new LottieMessageBinding((ConstraintLayout) rootView, lottieAnimationView, message);
            }
        }
        // id still holds the last ID looked up, so the message names the first missing view.
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
