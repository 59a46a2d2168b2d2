package com.raldelix.miclaro.controller;

import android.graphics.drawable.Drawable;

/**
 * A {@link BaseActivity} whose toolbar is described by the hook names some of the screens use
 * (the outage report screens): the title, the left (navigation) and right (action) icons and the
 * three toolbar clicks. Each BaseActivity toolbar member forwards to its hook here.
 */
public abstract class TitledToolbarActivity extends BaseActivity {

    /** The text shown in the toolbar. */
    public String getToolbarTitle() {
        return null;
    }

    /** The left (navigation) icon; null keeps the toolbar type's own icon. */
    public Drawable getLeftIconDrawable() {
        return null;
    }

    /** The right (action) icon; null keeps the toolbar type's own icon. */
    public Drawable getRightIconDrawable() {
        return null;
    }

    /** A click on the navigation (back) button. */
    public void onNavigationClick() {
    }

    /** A click on the right action button. */
    public void onToolbarAction() {
    }

    /** A click on the options button. */
    public void onSecondaryToolbarAction() {
    }

    /** Closes the screen; screens add their exit transition. */
    public void finishWithTransition() {
        finish();
    }

    @Override
    public String getServiceNumber2() {
        return getToolbarTitle();
    }

    @Override
    public Drawable getNavigationIcon() {
        return getLeftIconDrawable();
    }

    @Override
    public Drawable getActionIcon() {
        return getRightIconDrawable();
    }

    @Override
    public void onBackButtonClicked2() {
        onNavigationClick();
    }

    @Override
    public void onActionButtonClicked2() {
        onToolbarAction();
    }

    @Override
    public void onOptionsButtonClicked2() {
        onSecondaryToolbarAction();
    }
}
