/*
 * LruCache that weighs each entry by its bitmap's pixel memory in kilobytes, so maxSize is a
 * kilobyte budget; keys are cast to String and values must be BitmapDrawable.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.collection.LruCache;

public final class BitmapCache extends LruCache {
    public BitmapCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public final int sizeOf(Object key, Object value) {
        String imagePath = (String) key;
        Drawable drawable = (Drawable) value;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Row stride times rows gives bytes: for example, a 1000x500 ARGB_8888 bitmap is 4000 *
        // 500 = 2,000,000 bytes, which is 1953 KB after integer division.
        int bitmapSize = bitmap.getRowBytes() * bitmap.getHeight();
        return bitmapSize / 1024;
    }
}
