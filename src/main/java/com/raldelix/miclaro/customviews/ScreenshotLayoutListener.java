/*
 * One-shot global layout listener that runs once the layout has been measured. It renders the
 * layout into an ARGB_8888 bitmap of its current width and height, hides the scroll view, and
 * passes the bitmap to the callback's shareImage. It unregisters itself first, so later layout
 * passes do not produce more bitmaps.
 */
package com.raldelix.miclaro.customviews;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public final class ScreenshotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final CustomRecyclerViewWithScreenshot screenshotView;
    final LinearLayout layout;
    final ScrollView scrollView;
    final ScreenshotCallback callback;

    public ScreenshotLayoutListener(CustomRecyclerViewWithScreenshot screenshotView, LinearLayout layout, ScrollView scrollView, androidx.core.view.inputmethod.c_2 callback)
    {
        super();
        this.screenshotView = screenshotView;
        this.layout = layout;
        this.scrollView = scrollView;
        this.callback = callback;
    }

    @Override
    public final void onGlobalLayout()
    {
        // The size is read here because it is only known after layout. A width or height of zero
        // makes createBitmap throw.
        final int w = this.layout.getWidth();
        final int h = this.layout.getHeight();
        
        this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        this.scrollView.setVisibility(View.GONE);

        // Render the laid-out content into a bitmap and hand it to the callback
        final Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Drawing the layout into a canvas over the bitmap captures it at its full measured size,
        // including any part scrolled off screen.
        this.layout.draw(new Canvas(bitmap));
        ((androidx.core.view.inputmethod.c_2)this.callback).shareImage(bitmap);
    }
}
