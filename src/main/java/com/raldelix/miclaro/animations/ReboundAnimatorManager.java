package com.raldelix.miclaro.animations;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Gives list adapters the rebound entry animators for a row (see ReboundAnimator), for one
 * direction chosen at construction.
 */
public final class ReboundAnimatorManager {

    private final ReboundAnimator reboundAnimator;

    public ReboundAnimatorManager(Context context, ReboundAnimator.ReboundAnimatorType type) {
        this.reboundAnimator = new ReboundAnimator(findActivity(context), type);
    }

    private static Activity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) {
                break;
            }
            current = base;
        }
        return null;
    }

    /**
     * New animators for view: slide in from the screen edge, fade in, then rebound.
     */
    public Animator[] createAnimators(View view) {
        return reboundAnimator.createAnimators(view);
    }

    public Animator[] getAnimators(View view) {
        return createAnimators(view);
    }

    public Animator[] getAnimator(View view) {
        return createAnimators(view);
    }

    public Animator[] createReboundAnimators(View view) {
        return createAnimators(view);
    }
}
