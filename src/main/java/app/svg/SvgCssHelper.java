package app.svg;

import coil3.q_2;

import request.ImageOptions;
import util.ExtraUtils;

public abstract class SvgCssHelper {

    private static final q_2 cssKey = new q_2(null);

    /**
     * Reads the request extra stored under cssKey; a non-String value fails the cast.
     */
    public static final String getCss(ImageOptions request) {

        return (String) ExtraUtils.getExtra(request, cssKey);
    }
}
