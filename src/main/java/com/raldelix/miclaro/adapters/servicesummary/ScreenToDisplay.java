/*
 * Two constants choosing which screen to show: DASHBOARD or VIEW_MORE.
 */
package com.raldelix.miclaro.adapters.servicesummary;

    public enum ScreenToDisplay
    {
        DASHBOARD,
        VIEW_MORE
    }
