/*
 * Result of an image load that still carries the ImageRequest it came from.
 */
package app.coil2;

import coil3.request.ImageRequest;

public interface RequestResult {
    ImageRequest getRequest();
}
