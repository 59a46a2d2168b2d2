/*
 * Abstracts a request that is started, executed against an ImageLoader, completed and disposed.
 */
package app.coil2;

import coil3.ImageLoader;

public interface RequestHandle {
    void start();

    Object execute(ImageLoader arg);

    void complete();

    void dispose();
}
