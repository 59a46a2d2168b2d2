/*
 * The two views a location tab can select, read from each tab's tag.
 */
package com.raldelix.miclaro.controller;

public enum TabType {
    MAP,
    LIST;

    TabType() {
    }
}
