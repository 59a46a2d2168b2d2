/*
 * Callback that receives the ImageResult of a Coil image request.
 */
package imagelistener;

import coil3.request.ImageResult;

public interface ImageResultListener {

    void onResult(ImageResult result);
}
