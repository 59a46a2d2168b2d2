/*
 * One-shot pre-draw listener. The caller registers it after expanding a block, and on the next
 * pre-draw it unregisters itself and starts the height animation from previousHeight to the height
 * the new layout just measured. It also rotates the arrow and fades the views in. If the two
 * heights are equal, HeightAnimations leaves the height alone.
 */
package com.raldelix.miclaro.animations;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Runs once, on the first draw after a subscriptions block was expanded: the block grows from its
 * old height to the new one, the arrow turns 180 degrees and the given views fade in.
 */
public final class ExpandAnimationListener implements ViewTreeObserver.OnPreDrawListener {

    private final ViewTreeObserver viewTreeObserver;
    private final View expandedView;
    private final int previousHeight;
    private final ImageView arrowView;
    private final ViewGroup rowContainer;
    private final View[] views;

    public ExpandAnimationListener(ViewTreeObserver viewTreeObserver, View expandedView, int previousHeight,
                                   ImageView arrowView, ViewGroup rowContainer, View[] views) {
        this.viewTreeObserver = viewTreeObserver;
        this.expandedView = expandedView;
        this.previousHeight = previousHeight;
        this.arrowView = arrowView;
        this.rowContainer = rowContainer;
        this.views = views;
    }

    @Override
    public boolean onPreDraw() {
        // A stored ViewTreeObserver may no longer be alive; in that case the view's current
        // observer is used to remove the listener.
        ViewTreeObserver observer = viewTreeObserver.isAlive() ? viewTreeObserver : expandedView.getViewTreeObserver();
        // Removed before anything starts, so the animations run once and do not restart on every
        // later frame.
        observer.removeOnPreDrawListener(this);
        HeightAnimations.animateHeight(expandedView, previousHeight, expandedView.getHeight(), rowContainer);
        if (arrowView != null) {
            arrowView.animate().rotationBy(ReboundAnimations.ROTATE_180_DEGREE).start();
        }
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    // Alpha is set to 0 before fading in, so each view starts invisible even if it
                    // was already fully shown.
                    view.setAlpha(0f);
                    view.animate().alpha(1f).start();
                }
            }
        }
        // Returning true lets this frame draw.
        return true;
    }
}
