package com.raldelix.miclaro.utilities;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View setup used by the refills screen; the shared implementation is in AppUtils.
 */
public final class UiUtils {

    private UiUtils() {
    }

    public static void setupSwipeRefresh(SwipeRefreshLayout layout) {
        AppUtils.setupSwipeRefreshLayout(layout);
    }
}
