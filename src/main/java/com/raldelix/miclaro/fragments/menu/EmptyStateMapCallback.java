/*
 * Fills in and reveals the empty-state view of SuspendSubscriptionFragment once a map of CMS texts
 * arrives. On success the text view gets the HTML message stored under the given key, and the
 * image and text view are animated in together. On error only the image is animated.
 */
package com.raldelix.miclaro.fragments.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.Map;

public final class EmptyStateMapCallback implements com.raldelix.miclaro.asynctask.MapResultCallback {
    final ImageView image;
    final String emptyMessageCmsKey;
    final com.raldelix.miclaro.fragments.menu.SuspendSubscriptionFragment fragment;


    public EmptyStateMapCallback(com.raldelix.miclaro.fragments.menu.SuspendSubscriptionFragment fragment, String emptyMessageCmsKey, ImageView image) {
        this.fragment = fragment;
        this.emptyMessageCmsKey = emptyMessageCmsKey;
        this.image = image;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map result) {
        TextView textView = SuspendSubscriptionFragment.getEmptyView(fragment).findViewById(R.id.text_view);
        // If the key is absent, the text view keeps whatever text it already had but is still
        // animated in.
        if (result.containsKey(emptyMessageCmsKey)) {
            textView.setText(HtmlUtils.fromHtml((String) result.get(emptyMessageCmsKey)));
        }
        SuspendSubscriptionFragment.animateEmptyView(fragment, new View[]{image, textView});
    }

    @Override
    public final void onTaskCompletedWithError(com.raldelix.miclaro.networking.ApiResponse error) {
        SuspendSubscriptionFragment.animateEmptyView(fragment, new View[]{image});
    }
}
