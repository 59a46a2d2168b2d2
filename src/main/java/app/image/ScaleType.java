/*
 * Two ways to fit an image to a target size; decodeScaledBitmap always passes CROP.
 */
package app.image;

public enum ScaleType {
    CROP,
    FIT;

    ScaleType() {
    }
}
