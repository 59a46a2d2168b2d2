/*
 * Declares four toolbar operations: reset, set the navigation click listener, set the mode and set
 * the title.
 */
package com.raldelix.miclaro.ui.activities;

import android.view.View;

import com.raldelix.miclaro.ui.models.ToolbarFactoryMode;

public interface ToolbarHost {
    void resetToolbar();

    void setNavigationListener(View.OnClickListener onClickListener);

    void setToolbarMode(ToolbarFactoryMode toolbarFactoryMode);

    void setTitle(String str);
}
