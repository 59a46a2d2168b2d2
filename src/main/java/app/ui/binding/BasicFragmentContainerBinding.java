/*
 * Inflates a layout holding a FrameLayout and an included title bar, and keeps references to both.
 * inflate finds the container first and then the include. It hands the include's subtree to
 * TitleBarBinding.bind, so the title bar's children become a nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.AppUtilities;

public final class BasicFragmentContainerBinding {

    public final FrameLayout container;
    public final TitleBarBinding include;
    private final ConstraintLayout rootView;

    public BasicFragmentContainerBinding(ConstraintLayout rootView, FrameLayout container, TitleBarBinding include) {
        this.rootView = rootView;
        this.container = container;
        this.include = include;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRootView to a
     * hierarchy. The root must be a ConstraintLayout, or the cast on return throws
     * ClassCastException.
     */
    public static BasicFragmentContainerBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.basic_fragment_container_layout, null, false);
        int id = com.qualtrics.R.id.container;
        FrameLayout container = (FrameLayout) AppUtilities.findViewByIdRecursive(id, rootView);
        if (container != null) {
            id = R.id.include;
            View topView = AppUtilities.findViewByIdRecursive(id, rootView);
            if (topView != null) {
                final var topBinding = TitleBarBinding.bind(topView);
                return new BasicFragmentContainerBinding((ConstraintLayout) rootView, container, topBinding);
            }
        }
        // Reached when a lookup returns null. id still holds that view's ID, so the message names
        // the first missing view.
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

}
