/*
 * Html tag handler that renders list markup as plain-text line breaks and bullets, logging a
 * warning with the tag name each time.
 */
package com.raldelix.miclaro.utilities;

import android.text.Editable;
import android.text.Html;
import android.util.Log;

import org.xml.sax.XMLReader;

public final class ListTagHandler implements Html.TagHandler {

    @Override
    public final void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // A closing ul adds one newline to end the list.
        if (tag.equals("ul") && !opening) {
            AppUtils.log(Log.WARN, AppUtils.createTag(ListTagHandler.class, "handleTag(...)", "Unsupported tag"), tag);
            output.append("\n");
        }
        // Each opening li starts a new paragraph with a bullet. Closing li and opening ul tags add
        // nothing.
        if (tag.equals("li") && opening) {
            AppUtils.log(Log.WARN, AppUtils.createTag(ListTagHandler.class, "handleTag(...)", "Unsupported tag"), tag);
            output.append("\n\n\u2022   ");
        }
    }
}
