package com.raldelix.miclaro.animations;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the property animators the screens combine: translations along one axis and fades. A
 * duration of 0 or less keeps the animator's default duration, so an AnimatorSet that sets its own
 * duration decides.
 */
public final class ViewAnimatorHelper {

    /** The axis a translation animator moves a view along. */
    public enum TranslationAnimatorType {
        TRANSLATION_X,
        TRANSLATION_Y
    }

    /** Fade direction: FADE_IN goes from transparent to opaque, FADE_OUT the other way. */
    public enum FadeAnimatorType {
        FADE_IN,
        FADE_OUT
    }

    private ViewAnimatorHelper() {
    }

    private static String propertyOf(TranslationAnimatorType type) {
        return type == TranslationAnimatorType.TRANSLATION_X ? "translationX" : "translationY";
    }

    /**
     * Moves view along the axis to "to". With a null "from" the animation starts where the view is
     * now.
     */
    public static ObjectAnimator createTranslationAnimator(TranslationAnimatorType type, Float from, float to,
                                                           View view) {
        if (from == null) {
            return ObjectAnimator.ofFloat(view, propertyOf(type), to);
        }
        return ObjectAnimator.ofFloat(view, propertyOf(type), from, to);
    }

    /**
     * One translation animator per non-null view, from "from" to "to" along the axis.
     */
    public static Animator[] createTranslationAnimators(TranslationAnimatorType type, float from, float to,
                                                        int startDelay, int duration, View... views) {
        List<Animator> animators = new ArrayList<>();
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    animators.add(timed(ObjectAnimator.ofFloat(view, propertyOf(type), from, to), startDelay, duration));
                }
            }
        }
        return animators.toArray(new Animator[0]);
    }

    public static ObjectAnimator createFadeAnimator(FadeAnimatorType type, View view, int duration) {
        ObjectAnimator animator = type == FadeAnimatorType.FADE_OUT
                ? ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
                : ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        return timed(animator, 0, duration);
    }

    /**
     * One fade animator per non-null view.
     */
    public static Animator[] createFadeAnimators(int startDelay, int duration, FadeAnimatorType type, View... views) {
        List<Animator> animators = new ArrayList<>();
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    animators.add(timed(createFadeAnimator(type, view, duration), startDelay, duration));
                }
            }
        }
        return animators.toArray(new Animator[0]);
    }

    private static ObjectAnimator timed(ObjectAnimator animator, int startDelay, int duration) {
        if (startDelay > 0) {
            animator.setStartDelay(startDelay);
        }
        if (duration > 0) {
            animator.setDuration(duration);
        }
        return animator;
    }
}
