/*
 * Result callbacks for an SVG load: a failure, or a success carrying the PictureDrawable.
 */
package com.raldelix.miclaro.imagehandling.glideresources;

import android.graphics.drawable.PictureDrawable;

public interface SvgDownloadListener
{
    public abstract void onDownloadFailed();

    public abstract void onSvgDownloaded(PictureDrawable drawable);
}
