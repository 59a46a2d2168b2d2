/*
 * Keeps references to a host layout: a FrameLayout named fragmentContainer, an inner
 * LinearLayoutCompat and a nested title bar binding. The constructor stores them as given, and
 * getRootView returns the outer LinearLayoutCompat.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class FragmentHostBinding {

    public final FrameLayout fragmentContainer;
    public final LinearLayoutCompat mainContainer;
    private final LinearLayoutCompat rootView;
    public final TitleBarBinding titleBar;

    public FragmentHostBinding(LinearLayoutCompat rootView, FrameLayout fragmentContainer, LinearLayoutCompat mainContainer,
                               TitleBarBinding titleBar) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.mainContainer = mainContainer;
        this.titleBar = titleBar;
    }

    public final LinearLayoutCompat getRootView() {
        return this.rootView;
    }

}
