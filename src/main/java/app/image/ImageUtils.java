/*
 * Static helpers that keep a process-wide drawable cache and that load, decode, round, rotate and
 * save images. The cache is created lazily on the first put, sized to an eighth of the heap limit
 * in kilobytes. It is shared by loadDrawable, keyed by resource id, and createRoundedDrawable,
 * keyed by path plus radius. decodeScaledBitmap reads only the bounds first, then decodes with a
 * sample size before scaling. The store methods write PNG files under the app's files directory
 * and signal failure by returning null.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import com.raldelix.miclaro.utilities.AppUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class ImageUtils {
    private static LruCache imagesCache; // LRU cache of the drawables, sized in kilobytes

    /**
     * Any exception is swallowed and the drawable simply goes uncached; this includes a drawable
     * that is not a BitmapDrawable failing the cast in sizeOf.
     */
    public static void putCachedDrawable(String imagePath, Drawable drawable) {
        try {
            if (imagesCache == null) {
                // Example: a 256 MB heap limit gives 262144 KB, so the cache may hold 32768 KB of
                // bitmaps.
                int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
                int cacheSize = maxMemory / 8;
                imagesCache = new BitmapCache(cacheSize);
            }
            imagesCache.put(imagePath, drawable);
        } catch (Exception ignored) {
        }
    }

    public static Drawable getCachedDrawable(String imagePath) {
        // Before the first put, or after clearCache, no cache exists and every lookup returns
        // null.
        if (imagesCache != null)
            return (Drawable) imagesCache.get(imagePath);
        else
            return null;
    }

    /**
     * Does nothing while no cache exists; a call with no paths leaves the cache as it is.
     */
    public static void removeCachedDrawables(String... imagePaths) {
        if (imagesCache != null) {
            for (String imagePath : imagePaths) {
                imagesCache.remove(imagePath);
            }
        }
    }

    /**
     * Drops the whole cache by reference; the next put builds a fresh one with the same sizing.
     */
    public static void clearCache() {
        imagesCache = null;
    }

    public static Drawable loadDrawable(Context context, int drawableId) {
        // The key is the resource id as a decimal string. On a miss the drawable is fetched and
        // handed to the cache, so later calls can reuse the stored object.
        Drawable image1 = getCachedDrawable(String.valueOf(drawableId));
        if (image1 == null) {
            image1 = ContextCompat.getDrawable(context, drawableId);
            putCachedDrawable(String.valueOf(drawableId), image1);
        }
        return image1;
    }

    public static Bitmap decodeScaledBitmap(int width, int height, String imagePath) {
        Bitmap result = null;
        ScaleType scaleType = ScaleType.CROP;
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inJustDecodeBounds = true; // obtain the size of the image, without loading it in memory
        BitmapFactory.decodeFile(imagePath, bitmapOptions);

        // find the best scaling factor for the desired dimensions
        bitmapOptions.inJustDecodeBounds = false;
        // This has to follow the bounds pass, because the sample size is computed from outWidth
        // and outHeight. Subsampling here keeps the full-size image out of memory before the final
        // scale.
        bitmapOptions.inSampleSize = AppUtils.calculateSampleSize(bitmapOptions.outWidth, bitmapOptions.outHeight, width, height, scaleType);
        Bitmap unscaledBitmap = BitmapFactory.decodeFile(imagePath, bitmapOptions);

        // decodeFile yields null for a missing or undecodable file, and in that case the method
        // returns null.
        if (null != unscaledBitmap) {
            result = AppUtils.scaleBitmap(unscaledBitmap, width, height, scaleType);
        }
        return result;
    }

    /**
     * Draws an opaque rounded rectangle as a mask, then paints the source through it, so only
     * pixels inside the rounded shape survive. The result is cached under the path followed by the
     * radius: for example, "/a.png" with 8.0 becomes "/a.png8.0".
     */
    public static BitmapDrawable createRoundedDrawable(Resources resources, String imagePath, Bitmap bitmap, float radius) {
        //output is the backing bitmap of the returned drawable
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        //canvas with output its backing bitmap
        Canvas canvas = new Canvas(output);

        // Only this colour's opacity matters, since SRC_IN keeps the source pixels wherever the
        // mask is opaque.
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);


        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0); // draw transparent background
        paint.setColor(color);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // Must come after the mask is drawn: with SRC_IN the bitmap shows only where the rounded
        // rectangle already set alpha, so the corners stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        BitmapDrawable drawable = new BitmapDrawable(resources, output);
        putCachedDrawable(imagePath.concat(String.valueOf(radius)), drawable);
        return drawable;
    }

    /**
     * Reads the EXIF orientation of the file at absolutePath and rotates the given bitmap to
     * match. It then writes the bitmap as PNG to the files directory plus storageDirectory, under
     * directoryPrefix plus name. It returns the written bitmap, or null if writing failed.
     */
    public static Bitmap storeRotatedImage(Activity activity, String absolutePath, Bitmap image, String storageDirectory, String directoryPrefix, String name) {
        Bitmap result = null;
        // storageDirectory is appended with no separator: "/photos" gives <files>/photos, while
        // "photos" would give <files>photos.
        String path = activity.getFilesDir().getAbsoluteFile() + storageDirectory;
        File file = new File(path);
        String pathToWrite = file.toString() + File.separator + directoryPrefix + name;
        File photoFile = new File(absolutePath);
        // Stays 0 for normal, flipped or transposed orientations and for unreadable EXIF, in which
        // case the image is written unrotated.
        int orientation = 0;
        try {
            ExifInterface exif = new ExifInterface(photoFile.getAbsolutePath());
            int orientationEXIF = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientationEXIF) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            // An unreadable EXIF header is only printed; saving goes on without rotation.
            e.printStackTrace();
        }

        if (orientation > 0) {
            Matrix m = new Matrix();
            m.postRotate(orientation);
            // A rotation of 90 or 270 swaps width and height in the new bitmap, and the true flag
            // filters the result.
            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), m, true);
        }

        // The directory is not created here, so a missing directory ends in FileNotFoundException
        // and a null result.
        try (FileOutputStream fos = new FileOutputStream(pathToWrite);
             BufferedOutputStream bos = new BufferedOutputStream(fos)) {
            Bitmap bitmap = image;
            // PNG is lossless, so compress ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
            // Set only after a successful write, so every failure path returns null.
            result = image;
        } catch (FileNotFoundException e) {
            AppUtils.log(Log.ERROR, AppUtils.buildLogTag(ImageUtils.class, "storeImage(Activity, String, Bitmap, String, String, String)", "FileNotFoundException"), e.getMessage());
        } catch (IOException e) {
            AppUtils.log(Log.ERROR, AppUtils.buildLogTag(ImageUtils.class, "storeImage(Activity, String, Bitmap, String, String, String)", "IOException"), e.getMessage());
        }
        return result;
    }

    /**
     * Writes the bitmap as PNG and returns the written path, or null on failure. The extension is
     * only appended to the name, so passing ".jpg" still stores PNG data.
     */
    public static String storeImage2(Activity activity, Bitmap image, String storageDirectory, String name, String extension) {
        String pathToWrite = null;
        String path = activity.getFilesDir().getAbsoluteFile() + storageDirectory;
        File file = new File(path);
        // Example: files directory <files>, storageDirectory "/img", name "a" and extension ".png"
        // give <files>/img/a.png.
        pathToWrite = file.toString() + File.separator + name + extension;
        try (FileOutputStream fos = new FileOutputStream(pathToWrite);
             BufferedOutputStream bos = new BufferedOutputStream(fos)) {
            Bitmap bitmap = image;
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            bos.flush();
        } catch (FileNotFoundException e) {
            AppUtils.log(Log.ERROR, AppUtils.buildLogTag(ImageUtils.class, "storeImage(Activity, Bitmap, String, String, String)", "FileNotFoundException"), e.getMessage());
            return null;
        } catch (IOException e) {
            AppUtils.log(Log.ERROR, AppUtils.buildLogTag(ImageUtils.class, "storeImage(Activity, Bitmap, String, String, String)", "IOException"), e.getMessage());
            return null;
        }
        return pathToWrite;
    }

    /** The name the screens call (the logs above use it too); see storeImage2. */
    public static String storeImage(Activity activity, Bitmap image, String storageDirectory, String name, String extension) {
        return storeImage2(activity, image, storageDirectory, name, extension);
    }
}
