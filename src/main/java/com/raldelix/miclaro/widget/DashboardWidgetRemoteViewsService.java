/*
 * Hands each adapter intent, extras included, to a new WidgetRemoteViewsFactory built on the
 * application context.
 */
package com.raldelix.miclaro.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class DashboardWidgetRemoteViewsService extends RemoteViewsService {


    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetRemoteViewsFactory(getApplicationContext(), intent);
    }

}
