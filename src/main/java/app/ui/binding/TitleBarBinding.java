/*
 * Binds a title bar from a view that is already inflated. bind looks up an app bar, back and
 * options buttons, a right-buttons container, a right icon, a title text and a toolbar under the
 * given root, in that order, and casts each view to its expected type. The first null result stops
 * the chain and raises an exception naming that ID. BasicFragmentContainerBinding.inflate calls
 * bind on an included subtree and keeps the result as a nested field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.CustomAmxFontTextView;
import com.raldelix.miclaro.utilities.AppUtilities;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class TitleBarBinding {

    public final AppBarLayout appBarLayout;
    public final ImageButton back;
    public final ImageButton optionsIcon;
    private final ConstraintLayout rootView;
    public final RelativeLayout rightButtonsContainer;
    public final ImageButton rightIcon;
    public final CustomAmxFontTextView title;
    /**
     * Holds the same object as rootView, because bind passes the root for both.
     */
    public final ConstraintLayout titleBar;
    public final MaterialToolbar toolbar;

    public TitleBarBinding(ConstraintLayout rootView, AppBarLayout appBarLayout, ImageButton back, ImageButton optionsIcon,
                           RelativeLayout rightButtonsContainer, ImageButton rightIcon, CustomAmxFontTextView title, ConstraintLayout titleBar,
                           MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.back = back;
        this.optionsIcon = optionsIcon;
        this.rightButtonsContainer = rightButtonsContainer;
        this.rightIcon = rightIcon;
        this.title = title;
        this.titleBar = titleBar;
        this.toolbar = toolbar;
    }

    /**
     * Does not inflate; the caller supplies a root that must already hold all seven views.
     */
    public static TitleBarBinding bind(View rootView) {
        int id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) AppUtilities.findViewByIdRecursive(id, rootView);
        if (appBarLayout != null) {
            id = R.id.back;
            ImageButton back = (ImageButton) AppUtilities.findViewByIdRecursive(id, rootView);
            if (back != null) {
                id = R.id.options_icon;
                ImageButton optionsIcon = (ImageButton) AppUtilities.findViewByIdRecursive(id, rootView);
                if (optionsIcon != null) {
                    id = R.id.right_buttons_container;
                    RelativeLayout rightButtonsContainer = (RelativeLayout) AppUtilities.findViewByIdRecursive(id, rootView);
                    if (rightButtonsContainer != null) {
                        id = com.qualtrics.R.id.right_icon;
                        ImageButton rightIcon = (ImageButton) AppUtilities.findViewByIdRecursive(id, rootView);
                        if (rightIcon != null) {
                            id = com.qualtrics.R.id.title;
                            CustomAmxFontTextView title = (CustomAmxFontTextView) AppUtilities.findViewByIdRecursive(id, rootView);
                            if (title != null) {
                                // The root is cast only after the first six lookups succeed, so a
                                // root that is not a ConstraintLayout throws ClassCastException
                                // only when those views are present.
                                ConstraintLayout titleBar = (ConstraintLayout) rootView;
                                id = R.id.toolbar;
                                MaterialToolbar toolbar = (MaterialToolbar) AppUtilities.findViewByIdRecursive(id, rootView);
                                if (toolbar != null) {
                                    // titleBar is passed twice: once as the private root and once
                                    // as the public titleBar field.
                                    return new TitleBarBinding(titleBar, appBarLayout, back, optionsIcon,
                                            rightButtonsContainer, rightIcon, title, titleBar, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the first view not found. For example, if back is missing, the later views are
        // never looked up, so the message names back even when options_icon is also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
