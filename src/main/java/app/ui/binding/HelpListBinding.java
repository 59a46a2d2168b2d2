package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.CustomAmxFontTextView;
import com.raldelix.miclaro.utilities.AppUtilities;

/**
 * Holds the help list screen. The constructor keeps the passed RecyclerView and version text view
 * as given, without lookup.
 */
public final class HelpListBinding {

    public final CustomAmxFontTextView appVersionView;
    public final RecyclerView helpList;
    private final ConstraintLayout rootView;

    public HelpListBinding(ConstraintLayout rootView, CustomAmxFontTextView appVersionView, RecyclerView helpList) {
        this.rootView = rootView;
        this.appVersionView = appVersionView;
        this.helpList = helpList;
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
     * Inflates help_fragment_layout with a null parent and without attaching; the caller attaches
     * getRoot. Both children are required, and the root must be a ConstraintLayout.
     */
    public static HelpListBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.help_fragment_layout, null, false);
        int id = R.id.app_version_view;
        CustomAmxFontTextView appVersionView = (CustomAmxFontTextView) AppUtilities.findViewByIdRecursive(id, rootView);
        if (appVersionView != null) {
            id = R.id.help_list;
            RecyclerView helpList = (RecyclerView) AppUtilities.findViewByIdRecursive(id, rootView);
            if (helpList != null) {
                return new HelpListBinding((ConstraintLayout) rootView, appVersionView, helpList);
            }
        }
        // id still holds the last ID looked up, so the message names the first missing view.
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
