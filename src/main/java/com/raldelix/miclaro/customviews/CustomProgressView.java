/*
 * An image view that spins itself continuously once created, and stops or restarts the spin as it
 * is hidden, shown or detached from its window.
 */
package com.raldelix.miclaro.customviews;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.raldelix.miclaro.R;

public class CustomProgressView extends AppCompatImageView {

    public ObjectAnimator animator;

    public CustomProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Milliseconds per full turn, read from an integer resource so the speed is set outside
        // the code.
        int duration = context.getResources().getInteger(R.integer.progress_view_animation_duration);

        // Endless counter-clockwise rotation at constant speed
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "rotation", new float[]{360, 0});
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

        this.animator = animator;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Ending the animator on detach stops it from running for a view that is no longer
        // attached to a window.
        if (animator != null) {
            animator.end();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (animator != null) {
            // Showing calls start() again, which restarts the turn from 360 degrees; GONE and
            // INVISIBLE both end it.
            switch (visibility) {
                case VISIBLE:
                    animator.start();
                    break;
                case GONE:
                case INVISIBLE:
                    animator.end();
                    break;
            }
        }

    }
}
