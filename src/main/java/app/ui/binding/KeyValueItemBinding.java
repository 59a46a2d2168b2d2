/*
 * Binds a key-value row that is already inflated. bind looks up a LinearLayout container, an
 * image, and then title and value texts under the given root, in that order, and wraps them
 * together with the root. A missing view stops the lookups and raises an exception naming it.
 * getRootView and getRoot return the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldelix.miclaro.customviews.CustomAmxFontTextView;
import com.raldelix.miclaro.utilities.AppUtilities;
import com.qualtrics.R;

public final class KeyValueItemBinding {

    public final LinearLayout container;
    public final ImageView imageView;
    private final ConstraintLayout rootView;
    public final CustomAmxFontTextView titleView;
    public final CustomAmxFontTextView valueView;

    public KeyValueItemBinding(ConstraintLayout rootView, LinearLayout container, ImageView imageView,
                               CustomAmxFontTextView titleView, CustomAmxFontTextView valueView) {
        this.rootView = rootView;
        this.container = container;
        this.imageView = imageView;
        this.titleView = titleView;
        this.valueView = valueView;
    }

    /**
     * Does not inflate, so rootView must already hold all four views. It must also be a
     * ConstraintLayout, or the cast on return throws ClassCastException.
     */
    public static KeyValueItemBinding bind(View rootView) {
        int id = R.id.container;
        final LinearLayout container = (LinearLayout) AppUtilities.findViewByIdRecursive(id, rootView);
        if (container != null) {
            id = com.raldelix.miclaro.R.id.image_view;
            final ImageView imageView = (ImageView) AppUtilities.findViewByIdRecursive(id, rootView);
            if (imageView != null) {
                id = com.raldelix.miclaro.R.id.title_view;
                final CustomAmxFontTextView titleView = (CustomAmxFontTextView) AppUtilities.findViewByIdRecursive(id, rootView);
                if (titleView != null) {
                    id = com.raldelix.miclaro.R.id.value_view;
                    final CustomAmxFontTextView valueView = (CustomAmxFontTextView) AppUtilities.findViewByIdRecursive(id, rootView);
                    if (valueView != null) {
                        // The root is cast only after all four lookups succeed, so a missing child
                        // is reported before a wrong root type.
                        return new KeyValueItemBinding((ConstraintLayout) rootView, container, imageView, titleView, valueView);
                    }
                }
            }
        }
        // id holds the ID of the first view not found. For example, if the image is missing, title
        // and value are never looked up and the message names image_view.
        String id2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(id2));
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
