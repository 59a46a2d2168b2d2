/*
 * Pairs a ComposeView, which hosts Compose content inside this view-based layout, with a nested
 * title bar binding under a LinearLayout root. The constructor only stores the three references it
 * is given.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

public final class ComposeContainerBinding {

    public final ComposeView composeContainer;
    private final LinearLayout rootView;
    public final TitleBarBinding titleBar;

    public ComposeContainerBinding(LinearLayout rootView, ComposeView composeContainer, TitleBarBinding titleBar) {
        this.rootView = rootView;
        this.composeContainer = composeContainer;
        this.titleBar = titleBar;
    }

    public final LinearLayout getRootView() {
        return rootView;
    }

}
