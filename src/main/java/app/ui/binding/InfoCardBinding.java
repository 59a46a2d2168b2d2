/*
 * Keeps references to a card layout with title and description texts and a RelativeLayout named
 * container. The constructor stores them as given, and getRootView returns the RelativeLayout
 * root.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import com.raldelix.miclaro.customviews.CustomAmxFontTextView;

public final class InfoCardBinding {

    public final RelativeLayout container;
    public final CustomAmxFontTextView description;
    private final RelativeLayout rootView;
    public final CustomAmxFontTextView title;

    public InfoCardBinding(RelativeLayout rootView, RelativeLayout container, CustomAmxFontTextView description, CustomAmxFontTextView title) {
        this.rootView = rootView;
        this.container = container;
        this.description = description;
        this.title = title;
    }

    public final RelativeLayout getRootView() {
        return this.rootView;
    }

}
