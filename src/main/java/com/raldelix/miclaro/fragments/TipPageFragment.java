/*
 * One page of a tips pager. onCreateView reads the page's flags and tip from the arguments, binds
 * the views, and hides navigation that does not apply to this page. When requested, it also
 * registers a layout listener for the image. The static helpers serve that listener, the click
 * listeners and the animator listener, all of which receive the fragment. animateCloseTip locks
 * the pager and slides the image, and finishWithResult ends the host Activity with RESULT_OK and a
 * fade transition.
 */
package com.raldelix.miclaro.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.WelcomeTipItem;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ViewAnimatorHelper;
import com.raldelix.miclaro.customviews.CustomViewPager;

public class TipPageFragment extends Fragment {

    /**
     * Argument keys, each equal to its constant's name.
     */
    public static final String IS_FIRST_VIEW_IN_PAGER = "IS_FIRST_VIEW_IN_PAGER";
    public static final String IS_LAST_VIEW_IN_PAGER = "IS_LAST_VIEW_IN_PAGER";
    public static final String TIP_TO_SHOW = "TIP_TO_SHOW";
    public static final String ANIMATE_FIRST_TIP_PAGE = "ANIMATE_FIRST_TIP_PAGE";

    private CustomViewPager tipsPager;
    private ImageView tipImage;
    private FrameLayout previousTip;
    private Button closeTips;
    private FrameLayout nextTip;

    private Activity context;

    private boolean isFirstViewInPager;
    private boolean isLastViewInPager;
    private boolean animateFirstTipPage;

    private WelcomeTipItem tipToShow;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not an Activity throws ClassCastException, and this Activity supplies
        // resources and is the one finished.
        this.context = (Activity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.tips_page_layout, container, false);
        // getArguments() must be non-null. Missing boolean keys read as false.
        this.animateFirstTipPage = getArguments().getBoolean(ANIMATE_FIRST_TIP_PAGE);
        this.isFirstViewInPager = getArguments().getBoolean(IS_FIRST_VIEW_IN_PAGER);
        this.isLastViewInPager = getArguments().getBoolean(IS_LAST_VIEW_IN_PAGER);
        // A missing tip gives null and fails at setImageResource below.
        this.tipToShow = (WelcomeTipItem) getArguments().getSerializable(TIP_TO_SHOW);

        this.tipImage = (ImageView) root.findViewById(R.id.tip_image);
        this.previousTip = (FrameLayout) root.findViewById(R.id.previous_tip);
        this.closeTips = (Button) root.findViewById(R.id.close_tips);
        this.nextTip = (FrameLayout) root.findViewById(R.id.next_tip);
        // Assumes the container is a CustomViewPager; any other ViewGroup throws
        // ClassCastException.
        this.tipsPager = (CustomViewPager) container;

        // Each button gets its own listener instance, all bound to this fragment.
        this.previousTip.setOnClickListener(new TipsClickListener(this));
        this.closeTips.setOnClickListener(new TipsClickListener(this));
        this.nextTip.setOnClickListener(new TipsClickListener(this));

        this.tipImage.setImageResource(this.tipToShow.getImageResourceId());
        ((TextView) root.findViewById(R.id.tip_text)).setText(this.tipToShow.getTextResourceId());
        // Flags apply independently. For example, a single-page pager with both flags true hides
        // both previous and next.
        if (this.isFirstViewInPager) {
            this.previousTip.setVisibility(View.GONE);
        }
        if (this.tipToShow.isWelcomeTip()) {
            this.closeTips.setVisibility(View.GONE);
        }
        if (this.isLastViewInPager) {
            this.nextTip.setVisibility(View.GONE);
        }
        if (this.animateFirstTipPage) {
            // The listener runs once the image has been laid out; without animateFirstTipPage the
            // image never animates on entry.
            this.tipImage.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHeightListener(this));
        }
        return root;
    }

    public static ImageView getTipImage(TipPageFragment fragment) {
        return fragment.tipImage;
    }

    public static CustomViewPager getTipsPager(TipPageFragment fragment) {
        return fragment.tipsPager;
    }

    public static void animateTipImage(TipPageFragment fragment, int translation) {
        int duration = fragment.context.getResources().getInteger(R.integer.tips_animation_duration);
        // Y translation by the given pixel amount, with the duration from the integer resource.
        Animator[] translationAnimators = ReboundAnimations.createTranslationAnimators(ViewAnimatorHelper.TranslationAnimatorType.TRANSLATION_Y, (float) translation, duration, 0, fragment.tipImage);
        AnimatorSet animatorSet = new AnimatorSet();
        // All animators from the helper start at the same time.
        animatorSet.playTogether(translationAnimators);
        animatorSet.start();
    }

    /**
     * v must be a Button, or the cast throws. Disabling it stops a second tap from starting
     * another close animation.
     */
    public static void animateCloseTip(TipPageFragment fragment, View v) {
        ((Button) v).setEnabled(false);
        // Paging and previous/next are locked so the page cannot change while it is closing.
        fragment.tipsPager.setPagingEnabled(false);
        fragment.tipsPager.setClosing(true);
        fragment.previousTip.setEnabled(false);
        fragment.nextTip.setEnabled(false);

        int duration = fragment.context.getResources().getInteger(R.integer.tips_animation_duration);
        // Animates translationY using 0 and the image's current height, for example 0 and 400 for
        // a 400-pixel-tall image.
        ObjectAnimator translationAnimator = ReboundAnimations.createTranslationAnimator(ViewAnimatorHelper.TranslationAnimatorType.TRANSLATION_Y, 0, fragment.tipImage.getHeight(), fragment.tipImage);
        translationAnimator.setDuration(duration);
        // Completion is handled by AnimatorEndListener, which is given this fragment.
        translationAnimator.addListener(new AnimatorEndListener(fragment));
        translationAnimator.start();
    }

    public static void finishWithResult(TipPageFragment fragment) {
        // The result is set before finish() so the calling Activity receives RESULT_OK.
        fragment.context.setResult(Activity.RESULT_OK);
        fragment.context.finish();
        // Called after finish(), replacing the default exit animation with the fade pair.
        fragment.context.overridePendingTransition(R.anim.activity_transition_fade_in_animation, R.anim.activity_transition_fade_out_animation);
    }
}
