/*
 * Reads a CSS string stored under a private Coil extras key in the request options and casts it to
 * String.
 */
package app.svg;

import coil3.Extras;

import coil3.request.Options;
import util.ExtraUtils;

public abstract class SvgCssHelper {

    private static final Extras.Key cssKey = new Extras.Key(null);

    public static final String getCss(Options request) {

        return (String) ExtraUtils.getExtra(request, cssKey);
    }
}
