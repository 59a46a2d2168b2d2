/*
 * Base for navigation destinations, each holding a fixed route string that subclasses pass to the
 * constructor and getRoute returns.
 */
package com.raldelix.miclaro.ui.navigation;

public abstract class NavigationRoute {
    public static final int $stable = 0;
    private final String route;

    public NavigationRoute(String str) {
        this.route = str;
    }

    public final String getRoute() {
        return this.route;
    }
}
