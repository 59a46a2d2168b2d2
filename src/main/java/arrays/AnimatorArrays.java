package arrays;

import android.animation.Animator;

/**
 * Array helpers of the view animations.
 */
public final class AnimatorArrays {

    private AnimatorArrays() {
    }

    /** The animators of first followed by those of second, in a new array. */
    public static Animator[] concat(Animator[] first, Animator[] second) {
        Animator[] result = new Animator[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
