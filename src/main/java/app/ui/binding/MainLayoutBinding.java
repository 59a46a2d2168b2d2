/*
 * Keeps references to a layout with a FrameLayout mainContainer, a RelativeLayout mainLayout and a
 * nested title bar binding. The constructor stores them as given. getRootView and getRoot return
 * the same RelativeLayout, which is a separate reference from mainLayout even if the caller passes
 * one object for both.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public final class MainLayoutBinding {

    public final FrameLayout mainContainer;
    public final RelativeLayout mainLayout;
    private final RelativeLayout rootView;
    public final TitleBarBinding titleBar;

    public MainLayoutBinding(RelativeLayout rootView, FrameLayout mainContainer, RelativeLayout mainLayout,
                             TitleBarBinding titleBar) {
        this.rootView = rootView;
        this.mainContainer = mainContainer;
        this.mainLayout = mainLayout;
        this.titleBar = titleBar;
    }

    public final RelativeLayout getRootView() {
        return this.rootView;
    }

    /** The root view of the layout, as view bindings name it; same as getRootView(). */
    public final RelativeLayout getRoot() {
        return this.rootView;
    }

}
