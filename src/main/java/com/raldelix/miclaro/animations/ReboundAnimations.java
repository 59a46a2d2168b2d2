package com.raldelix.miclaro.animations;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Screen entry animations built on ReboundAnimator: each view slides in from the screen edge,
 * fades in and rebounds, one after the other. Also the single translation and fade animators the
 * screens combine themselves, and the swipe translation of list rows.
 */
public final class ReboundAnimations {

    /** Angle that turns an expand/collapse arrow around. */
    public static final int ROTATE_180_DEGREE = 180;

    /** Time each entry animation runs. */
    private static final long ENTRY_DURATION_MILLIS = 500L;

    /** Delay between the start of one view's entry and the next one. */
    private static final long ENTRY_STAGGER_MILLIS = 100L;

    private ReboundAnimations() {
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
     * Plays the rebound entry on every non-null view, in order, each one a little after the
     * previous. The listener, if any, follows the last view's animation, so onAnimationEnd runs
     * once all views are in place.
     */
    public static void animateViews(Context context, ReboundAnimator.ReboundAnimatorType type,
                                    Animator.AnimatorListener listener, View... views) {
        Activity activity = findActivity(context);
        if (activity == null || views == null) {
            return;
        }
        ReboundAnimator reboundAnimator = new ReboundAnimator(activity, type);
        AnimatorSet last = null;
        int index = 0;
        for (View view : views) {
            if (view == null) {
                continue;
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(reboundAnimator.createAnimators(view));
            set.setDuration(ENTRY_DURATION_MILLIS);
            set.setStartDelay(index * ENTRY_STAGGER_MILLIS);
            // Hidden until its turn, so the view does not flash in place before sliding in.
            view.setAlpha(0f);
            last = set;
            set.start();
            index++;
        }
        if (listener != null) {
            if (last != null) {
                last.addListener(listener);
            } else {
                listener.onAnimationEnd(new AnimatorSet());
            }
        }
    }

    public static void animate(Context context, ReboundAnimator.ReboundAnimatorType type,
                               Animator.AnimatorListener listener, View... views) {
        animateViews(context, type, listener, views);
    }

    public static void startAnimation(Context context, ReboundAnimator.ReboundAnimatorType type,
                                      Animator.AnimatorListener listener, View... views) {
        animateViews(context, type, listener, views);
    }

    public static void startReboundAnimation(Context context, ReboundAnimator.ReboundAnimatorType type,
                                             Animator.AnimatorListener listener, View... views) {
        animateViews(context, type, listener, views);
    }

    public static void startRebound(Context context, ReboundAnimator.ReboundAnimatorType type,
                                    Animator.AnimatorListener listener, View... views) {
        animateViews(context, type, listener, views);
    }

    public static void animateRebound(Context context, ReboundAnimator.ReboundAnimatorType type,
                                      Animator.AnimatorListener listener, View... views) {
        animateViews(context, type, listener, views);
    }

    public static void playReboundAnimation(Context context, ReboundAnimator.ReboundAnimatorType type,
                                            Animator.AnimatorListener listener, View... views) {
        animateViews(context, type, listener, views);
    }

    public static void startAppearingAnimation(Context context, ReboundAnimator.ReboundAnimatorType type,
                                               Animator.AnimatorListener listener, View... views) {
        animateViews(context, type, listener, views);
    }

    public static void animateIn(Context context, ReboundAnimator.ReboundAnimatorType type,
                                 Animator.AnimatorListener listener, View... views) {
        animateViews(context, type, listener, views);
    }

    /**
     * Moves view along the axis from "from" to "to".
     */
    public static ObjectAnimator translationAnimator(ViewAnimatorHelper.TranslationAnimatorType type, float from,
                                                     float to, View view) {
        return ViewAnimatorHelper.createTranslationAnimator(type, from, to, view);
    }

    public static ObjectAnimator createTranslationAnimator(ViewAnimatorHelper.TranslationAnimatorType type,
                                                           float from, float to, View view) {
        return ViewAnimatorHelper.createTranslationAnimator(type, from, to, view);
    }

    /**
     * Moves each view from where it is to the translation value along the axis.
     */
    public static Animator[] createTranslationAnimators(ViewAnimatorHelper.TranslationAnimatorType type,
                                                        float translation, int duration, int startDelay,
                                                        View... views) {
        Animator[] animators = new Animator[views == null ? 0 : views.length];
        for (int i = 0; i < animators.length; i++) {
            ObjectAnimator animator = ViewAnimatorHelper.createTranslationAnimator(type, null, translation, views[i]);
            if (duration > 0) {
                animator.setDuration(duration);
            }
            if (startDelay > 0) {
                animator.setStartDelay(startDelay);
            }
            animators[i] = animator;
        }
        return animators;
    }

    public static ObjectAnimator fadeAnimator(ViewAnimatorHelper.FadeAnimatorType type, View view, int duration) {
        return ViewAnimatorHelper.createFadeAnimator(type, view, duration);
    }

    public static ObjectAnimator createFadeAnimator(ViewAnimatorHelper.FadeAnimatorType type, View view,
                                                    int duration) {
        return ViewAnimatorHelper.createFadeAnimator(type, view, duration);
    }

    public static Animator[] createFadeAnimators(int startDelay, int duration,
                                                 ViewAnimatorHelper.FadeAnimatorType type, View... views) {
        return ViewAnimatorHelper.createFadeAnimators(startDelay, duration, type, views);
    }

    /**
     * Swipe of a list row: the row follows the finger by dX, which uncovers the action behind it.
     */
    public static void animateSwipe(RecyclerView.ViewHolder viewHolder, float dX) {
        if (viewHolder != null) {
            viewHolder.itemView.setTranslationX(dX);
        }
    }

    public static void applySwipeTranslation(RecyclerView.ViewHolder viewHolder, float dX) {
        animateSwipe(viewHolder, dX);
    }

    public static void translateSwipedView(RecyclerView.ViewHolder viewHolder, float dX) {
        animateSwipe(viewHolder, dX);
    }
}
