/*
 * Keeps references to an error state layout: an image, a text, a retry button and a second button
 * held in continueBotton. The constructor stores them as given, and getRootView and getRoot return
 * the same ConstraintLayout.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ErrorStateBinding {

    /**
     * Callers must use this field under this exact spelling.
     */
    public final Button continueBotton;
    public final ImageView image;
    private final ConstraintLayout rootView;
    public final Button retryButton;
    public final TextView textContent;

    public ErrorStateBinding(ConstraintLayout rootView, Button continueBotton, ImageView image, Button retryButton, TextView textContent) {
        this.rootView = rootView;
        this.continueBotton = continueBotton;
        this.image = image;
        this.retryButton = retryButton;
        this.textContent = textContent;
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

}
