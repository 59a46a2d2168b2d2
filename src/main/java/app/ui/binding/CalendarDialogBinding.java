/*
 * Keeps references to the views of a calendar dialog layout: a title, a GridLayout, a disclaimer
 * message, accept and close buttons, a progress bar and their containers. Its only constructor
 * stores each view as passed, with no lookups or null checks, and the public final fields can't be
 * reassigned after that. getRootView and getRoot return the same FrameLayout root.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldelix.miclaro.customviews.CustomAmxFontTextView;

public final class CalendarDialogBinding {

    public final Button acceptButton;
    public final LinearLayout buttonsContainer;
    public final ConstraintLayout calendarContainer;
    public final CustomAmxFontTextView calendarDisclaimerMessage;
    public final GridLayout calendarGrid;
    public final CustomAmxFontTextView calendarTitle;
    public final Button closeButton;
    public final ProgressBar progressBar;
    /**
     * The root is a FrameLayout here, unlike the ConstraintLayout roots of most sibling bindings,
     * so callers must type it accordingly.
     */
    private final FrameLayout rootView;

    public CalendarDialogBinding(FrameLayout rootView, Button acceptButton, LinearLayout buttonsContainer, ConstraintLayout calendarContainer,
                                 CustomAmxFontTextView calendarDisclaimerMessage, GridLayout calendarGrid, CustomAmxFontTextView calendarTitle,
                                 Button closeButton, ProgressBar progressBar) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.buttonsContainer = buttonsContainer;
        this.calendarContainer = calendarContainer;
        this.calendarDisclaimerMessage = calendarDisclaimerMessage;
        this.calendarGrid = calendarGrid;
        this.calendarTitle = calendarTitle;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
    }

    public final FrameLayout getRootView() {
        return this.rootView;
    }

    /**
     * Same view as getRootView; Kotlin callers read it as binding.root.
     */
    public final FrameLayout getRoot() {
        return this.rootView;
    }

}
