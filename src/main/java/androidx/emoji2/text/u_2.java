package androidx.emoji2.text;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.raldelix.miclaro.imagehandling.glideresources.ImageDownloaderModule;

/**
 * Runnables posted to the main thread by the image downloads; kind 2 shows a downloaded drawable
 * in its ImageView and logs it through the module. Any other kind only sets the drawable.
 */
public final class u_2 implements Runnable {
    public final Object owner;
    public final int kind;
    public final Drawable drawable;
    public final ImageView view;

    public u_2(Object owner, int kind, Drawable drawable, ImageView view) {
        this.owner = owner;
        this.kind = kind;
        this.drawable = drawable;
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setImageDrawable(this.drawable);
        if (this.kind == 2 && this.owner instanceof ImageDownloaderModule) {
            ImageDownloaderModule.logMessage("the remote resource has been displayed to :" + this.view);
        }
    }
}
