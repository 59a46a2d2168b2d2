package ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Empty-state helpers of the offer screens (static functions merged under this name).
 */
public final class DismissableDialog {

    private DismissableDialog() {
    }

    /** Shows the empty view. */
    public static void showEmptyView(Context context, View emptyView) {
        ViewAnimations.showView(context, emptyView);
    }

    /**
     * Shows the empty view; when an image URL is given, it is loaded into the view's image (the
     * first ImageView inside it). Without a URL the image keeps what the layout shows.
     */
    public static void showEmptyViewWithImage(Context context, View emptyView, String imageUrl) {
        if (emptyView == null) {
            return;
        }
        ImageView image = findImage(emptyView);
        if (image != null && !TextUtils.isEmpty(imageUrl)) {
            Glide.with(context).load(imageUrl).into(image);
        }
        ViewAnimations.showView(context, emptyView);
    }

    private static ImageView findImage(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView found = findImage(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
