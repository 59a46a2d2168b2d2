package com.raldelix.miclaro.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Height change shared by ExpandAnimationListener and CollapseAnimationListener.
 */
final class HeightAnimations {

    private HeightAnimations() {
    }

    /**
     * Animates view from one height to the other, then gives it back its own (wrap content)
     * height. The container is laid out again on each step so the rows below follow.
     */
    static void animateHeight(final View view, int fromHeight, int toHeight, final ViewGroup container) {
        if (view == null || fromHeight == toHeight || view.getLayoutParams() == null) {
            return;
        }
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        final int originalHeight = params.height;
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
                if (container != null) {
                    container.requestLayout();
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                params.height = originalHeight;
                view.setLayoutParams(params);
            }
        });
        animator.start();
    }
}
