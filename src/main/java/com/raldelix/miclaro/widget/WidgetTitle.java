/*
 * Holds one public mutable title string; the constructor sets nothing.
 */
package com.raldelix.miclaro.widget;

public final class WidgetTitle {

    public String title;

    public WidgetTitle() {
    }

}
