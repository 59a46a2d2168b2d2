/*
 * Makes the screen's main container visible as soon as the reveal animation starts, finding it
 * through the fragment's root view. The end, cancel and repeat callbacks do nothing.
 */
package com.raldelix.miclaro.fragments.postpaidroaming;

import android.animation.Animator;
import android.view.View;

import com.raldelix.miclaro.R;

/**
 * A listener for the reveal of the views on this screen.
 */
    public final class RoamingAnimationListener implements Animator.AnimatorListener {
        /**
         * Fragment whose root view holds the container. It is fixed at construction.
         */
        final PostpaidRoamingManagementFragment fragment;
        public RoamingAnimationListener(PostpaidRoamingManagementFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
        }

        @Override
        public final void onAnimationCancel(Animator animation) {
        }

        @Override
        public final void onAnimationRepeat(Animator animation) {
        }

        @Override
        public final void onAnimationStart(Animator animation) {
            // Setting visibility at start rather than at end lets the container be seen while the
            // animation runs.
            PostpaidRoamingManagementFragment.getViewForFragment(fragment).findViewById(R.id.main_container).setVisibility(View.VISIBLE);
        }
    }
