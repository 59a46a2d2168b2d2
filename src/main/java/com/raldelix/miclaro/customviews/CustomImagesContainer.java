/*
 * Shows a red indeterminate spinner row, then replaces it with rows of downloaded SVG images.
 * setImagesUrls starts one SvgImageDownloadBuilder download per URL into an invisible placeholder
 * ImageView and gives each an ImageLoadCallback that shares one map. onImageLoaded takes that same
 * map and records each result. Once every URL has an entry, it drops missing drawables and ones
 * too wide for the container, restores the list order and calls addImageRows. A one-shot callback
 * set through setOnViewDrawnCallback runs on the next draw.
 */
package com.raldelix.miclaro.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CustomImagesContainer extends LinearLayout {

    private float marginValue;
    private float density;
    private SimpleCallback onViewDrawnCallback;


    public CustomImagesContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);
        // A ViewGroup skips onDraw unless this flag is cleared, and the drawn callback relies on
        // onDraw running.
        setWillNotDraw(false);

        // Constants values
        density = getResources().getDisplayMetrics().density;
        marginValue = getResources().getDimensionPixelSize(R.dimen.custom_images_horizontal_margin);

        LinearLayout horizontalContainer = getHorizontalContainer();
        horizontalContainer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        ProgressBar loadingBar = new ProgressBar(getContext());
        loadingBar.setIndeterminate(true);
        // Tints the spinner with the red colour resource. This row stays until onImageLoaded
        // removes all views.
        loadingBar.getIndeterminateDrawable().setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), R.color.red), PorterDuff.Mode.SRC_IN);
        horizontalContainer.addView(loadingBar);

        addView(horizontalContainer);
    }

    private LinearLayout getHorizontalContainer() {
        LinearLayout.LayoutParams horizontalContainerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout horizontalLayout = new LinearLayout(getContext());
        horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
        horizontalLayout.setLayoutParams(horizontalContainerParams);
        horizontalLayout.setGravity(Gravity.CENTER_VERTICAL);

        // LinearLayout.LayoutParams extends MarginLayoutParams, so the cast holds for the params
        // set just above.
        MarginLayoutParams layoutParams = (MarginLayoutParams) horizontalLayout.getLayoutParams();
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
        horizontalLayout.setLayoutParams(layoutParams);

        return horizontalLayout;
    }

    private ImageView getImageView() {
        ImageView imageView = new ImageView(getContext());

        LinearLayout.LayoutParams imageViewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(imageViewParam);

        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) imageView.getLayoutParams();
        marginLayoutParams.rightMargin = (int) marginValue;
        marginLayoutParams.leftMargin = (int) marginValue;
        imageView.setLayoutParams(marginLayoutParams);

        return imageView;
    }

    // Lays the drawables out in rows, moving to a new row whenever the container width is exceeded.
    public final void addImageRows(ArrayList drawables) {
        int rowWidth = 0;
        LinearLayout horizontalLayout = getHorizontalContainer();

        Iterator iterator = drawables.iterator();
        while (iterator.hasNext()) {
            Drawable imageDrawable = (Drawable) iterator.next();
            ImageView imageView = getImageView();
            imageView.setImageDrawable(imageDrawable);

            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // Size is the intrinsic size scaled by display density. For example, a drawable 100
            // wide at density 2 takes 200 px.
            linearLayoutParams.width = (int) (imageDrawable.getIntrinsicWidth() * density);
            linearLayoutParams.height = (int) (imageDrawable.getIntrinsicHeight() * density);
            imageView.setLayoutParams(linearLayoutParams);

            // The running width counts every image looked at in this pass, including ones left for
            // a later row, so once it passes the width the rest of the pass adds nothing. Example:
            // with a container 300 wide, margin 10 and three images 100 wide, the running width
            // reaches 110, 220, then 330, so the third image moves to the next row.
            rowWidth = (int) (linearLayoutParams.width + marginValue + rowWidth);
            // An empty row always takes its first image, even one wider than the container or when
            // getWidth() is 0 before layout. Each pass therefore removes at least one image, and
            // the recursion ends.
            if (rowWidth < getWidth() || horizontalLayout.getChildCount() == 0) {
                horizontalLayout.addView(imageView);
                // Placed images are removed from the caller's list, so that list is empty when the
                // method returns.
                iterator.remove();
            }
        }
        addView(horizontalLayout);
        if (drawables.size() > 0) {
            // Leftover images start a new row through recursion. An empty input list still adds
            // one empty row.
            addImageRows(drawables);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Runs only once: clearing the field stops later redraws from calling it again.
        if (onViewDrawnCallback != null) {
            onViewDrawnCallback.onAction();
            onViewDrawnCallback = null;
        }
    }

    static public void onImageLoaded(final CustomImagesContainer this_image, Map imageHashMap, String url, PictureDrawable drawable, List urlStrings, ImageView iv) {
        // A null drawable still fills its URL key and counts toward the total; it is removed in
        // the loop below.
        imageHashMap.put(url, drawable);
        // The placeholder that served as the download target is no longer needed.
        this_image.removeView(iv);

        // Layout waits until the map holds as many entries as there are URLs.
        if (imageHashMap.size() == urlStrings.size()) {
            Iterator iterator = imageHashMap.keySet().iterator();
            while (iterator.hasNext()) {
                String urlKey = (String) iterator.next();

                if (imageHashMap.get(urlKey) == null) {
                    iterator.remove();
                } else {
                    Drawable drawable2 = ((Drawable) imageHashMap.get(urlKey));

                    // An image whose density-scaled width is larger than the container is logged
                    // with its size and dropped.
                    if (drawable2 != null && ((int) (drawable2.getIntrinsicWidth() * this_image.density)) > this_image.getWidth()) {
                        AppUtils.log(6, AppUtils.buildLogTag(CustomImagesContainer.class, "showImages", "Image too big for container"), "url = " + urlKey + " - width = " + drawable2.getIntrinsicWidth() + " - height = " + drawable2.getIntrinsicHeight());
                        iterator.remove();
                    }
                }
            }

            ArrayList arrayList = new ArrayList();
            // Walking urlStrings instead of the map restores the requested order, which HashMap
            // iteration does not keep, and skips the entries removed above.
            for (String urlString : (List<String>) urlStrings) {
                if (imageHashMap.containsKey(urlString)) {
                    arrayList.add((Drawable) imageHashMap.get(urlString));
                }
            }
            // Removes the spinner row and any remaining placeholders before the image rows are
            // built.
            this_image.removeAllViews();
            this_image.addImageRows(arrayList);
        }
    }

    public void setImagesUrls(final List<String> urlStrings) {

        // One map per call, shared by every callback of this batch, collects the results.
        Map imageHashMap = new HashMap();

        for (final String url : urlStrings) {
            ImageView iv = new ImageView(getContext());

            // -2 is WRAP_CONTENT. The placeholder is invisible but stays attached to this
            // container until its result arrives.
            iv.setLayoutParams(new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-2, -2));
            iv.setVisibility(View.INVISIBLE);
            this.addView(iv);


            SvgImageDownloadBuilder svgImageDownloadBuilder = new SvgImageDownloadBuilder(getContext());
            svgImageDownloadBuilder.setImageView(iv);
            svgImageDownloadBuilder.setUri(Uri.parse(url));
            svgImageDownloadBuilder.setOnResultImageDownload(new ImageLoadCallback(this, imageHashMap, url, urlStrings, iv));

            svgImageDownloadBuilder.build().download();
        }
    }

    public void setOnViewDrawnCallback(SimpleCallback callback) {
        onViewDrawnCallback = callback;
    }

}
