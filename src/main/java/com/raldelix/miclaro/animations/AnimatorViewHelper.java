package com.raldelix.miclaro.animations;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.AbsListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Plays the entry animators of list rows the first time each position is shown, one row shortly
 * after the other, so a list fills in as a cascade. Rows that come back on screen by scrolling
 * are not animated again.
 */
public final class AnimatorViewHelper {

    /** Wait before the first row starts. */
    private static final long INITIAL_DELAY_MILLIS = 150L;

    /** Gap between the starts of two consecutive rows. */
    private static final long ROW_DELAY_MILLIS = 100L;

    private final long durationMillis;
    private final RecyclerView.LayoutManager layoutManager;
    private final AbsListView listView;

    private long animationStartMillis = -1L;
    private int firstAnimatedPosition = -1;
    private int lastAnimatedPosition = -1;

    public AnimatorViewHelper(Context context, RecyclerView.LayoutManager layoutManager) {
        this(context, layoutManager, null);
    }

    public AnimatorViewHelper(Context context, RecyclerView recyclerView) {
        this(context, recyclerView == null ? null : recyclerView.getLayoutManager(), null);
    }

    public AnimatorViewHelper(Context context, AbsListView listView) {
        this(context, null, listView);
    }

    private AnimatorViewHelper(Context context, RecyclerView.LayoutManager layoutManager, AbsListView listView) {
        this.layoutManager = layoutManager;
        this.listView = listView;
        this.durationMillis = context == null ? 400L
                : context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
    }

    /**
     * Plays animators on view unless this position was animated before.
     */
    public void animateView(int position, View view, Animator[] animators) {
        if (view == null || animators == null || position <= lastAnimatedPosition) {
            return;
        }
        if (firstAnimatedPosition == -1) {
            firstAnimatedPosition = position;
        }
        if (animationStartMillis == -1L) {
            animationStartMillis = SystemClock.uptimeMillis();
        }
        view.setAlpha(0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.play(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f));
        set.setStartDelay(delayFor(position));
        set.setDuration(durationMillis);
        set.start();
        lastAnimatedPosition = position;
    }

    /**
     * Rows first shown together start one after the other; a row that appears later by scrolling
     * starts after a single row gap.
     */
    private long delayFor(int position) {
        int firstVisible = firstVisiblePosition();
        if (firstVisible > firstAnimatedPosition && position > firstVisible) {
            return ROW_DELAY_MILLIS;
        }
        long sinceFirst = (long) (position - firstAnimatedPosition) * ROW_DELAY_MILLIS;
        return Math.max(0L, animationStartMillis + INITIAL_DELAY_MILLIS + sinceFirst - SystemClock.uptimeMillis());
    }

    private int firstVisiblePosition() {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        if (listView != null) {
            return listView.getFirstVisiblePosition();
        }
        return 0;
    }

    public void animate(int position, View view, Animator[] animators) {
        animateView(position, view, animators);
    }

    public void animateItem(int position, View view, Animator[] animators) {
        animateView(position, view, animators);
    }

    public void animateItemAt(int position, View view, Animator[] animators) {
        animateView(position, view, animators);
    }

    public void animateItemView(int position, View view, Animator[] animators) {
        animateView(position, view, animators);
    }

    public void animateRow(int position, View view, Animator[] animators) {
        animateView(position, view, animators);
    }

    public void startAnimators(int position, View view, Animator[] animators) {
        animateView(position, view, animators);
    }

    public void applyAnimators(int position, View view, Animator[] animators) {
        animateView(position, view, animators);
    }

    /**
     * Forgets which positions were animated, so the rows animate again the next time they are
     * bound (after the list content was replaced).
     */
    public void resetAnimations() {
        animationStartMillis = -1L;
        firstAnimatedPosition = -1;
        lastAnimatedPosition = -1;
    }
}
