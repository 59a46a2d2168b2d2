/*
 * Shows Faq titles in a RecyclerView. Each row is a TitleViewHolder whose title is parsed from
 * HTML and given a right-to-left rebound animation when it binds. A row click reaches
 * openFaqDetails through an AdapterItemClickListener that carries this adapter and the row's Faq.
 * openFaqDetails then reads the activity and the Faqs payload from the constructor's
 * DialogActionListener and puts a FaqAnswerFragment into the fragment container. That listener's
 * target must be a FrequentlyAskedQuestionsActivity and its payload a Faqs, or the casts in
 * openFaqDetails throw.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.controller.DialogActionListener;
import com.raldelix.miclaro.controller.FaqAnswerFragment;
import com.raldelix.miclaro.controller.FaqItemListener;
import com.raldelix.miclaro.controller.FrequentlyAskedQuestionsActivity;
import com.raldelix.miclaro.entities.faq.Faq;
import com.raldelix.miclaro.entities.faq.Faqs;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.List;

public final class FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final Activity mContext;
    private final List<Faq> mFaqs;
    /**
     * The listener is stored under the LoanItemMarker type, and openFaqDetails casts it back to
     * DialogActionListener to read its target and payload.
     */
    private final LoanItemMarker mOnItemSelectedListenerCallback;
    private final ReboundAnimatorManager mReboundAnimatorManager;
    private final AnimatorViewHelper mAnimatorViewHelper;

    public FaqAdapter(FrequentlyAskedQuestionsActivity context, RecyclerView recyclerView,
                      List<Faq> faqs, DialogActionListener onItemSelectedListener)
    {
        mContext = context;
        mFaqs = faqs;
        mOnItemSelectedListenerCallback = onItemSelectedListener;
        // The helper gets the list's layout manager, which ties row animation to this
        // RecyclerView.
        mAnimatorViewHelper = new AnimatorViewHelper(mContext, recyclerView.getLayoutManager());
        mReboundAnimatorManager = new ReboundAnimatorManager(context, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.frequently_asked_questions_row_layout, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
    {
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;

        final Faq faq = mFaqs.get(position);
        TitleViewHolder.getTitleView(titleViewHolder).setText(HtmlUtils.fromHtml(faq.getTitle()));
        // A new listener is set on every bind, so a recycled row opens the Faq now bound at its
        // position rather than an older one.
        titleViewHolder.itemView.setOnClickListener(new AdapterItemClickListener(3,this, faq));

        Animator[] animators = mReboundAnimatorManager.getAnimators(titleViewHolder.itemView);
        // The position is passed to the helper along with the row's animators.
        mAnimatorViewHelper.animateView(position, titleViewHolder.itemView, animators);
    }

    public static void openFaqDetails(FaqAdapter adapter, Faq faq)
    {
        DialogActionListener onItemSelectedListenerCallback = (DialogActionListener) adapter.mOnItemSelectedListenerCallback;
        // The target must be the FrequentlyAskedQuestionsActivity that hosts the fragment
        // container used below.
        FrequentlyAskedQuestionsActivity frequentlyAskedQuestionsActivity = (FrequentlyAskedQuestionsActivity) onItemSelectedListenerCallback.target;
        // The payload supplies the two qualification image URLs that are shared by every answer.
        Faqs faqs = (Faqs) onItemSelectedListenerCallback.payload;

        int resultData = FrequentlyAskedQuestionsActivity.DEFAULT_RESULT;
        String positiveQualificationImageUrl = faqs.getPositiveQualificationImageUrl();
        String negativeQualificationImageUrl = faqs.getNegativeQualificationImageUrl();

        Bundle bundle = new Bundle();
        // These argument keys are plain strings, so any code that reads the fragment's arguments
        // must use exactly the same ones.
        bundle.putParcelable("FAQ_DETAILS_EXTRA", faq);
        bundle.putString("FAQ_POSITIVE_QUALIFICATION_IMAGE_URL", positiveQualificationImageUrl);
        bundle.putString("FAQ_NEGATIVE_QUALIFICATION_IMAGE_URL", negativeQualificationImageUrl);

        FaqAnswerFragment faqAnswerFragment = new FaqAnswerFragment();
        faqAnswerFragment.setArguments(bundle);
        // The feedback listener is given the activity and the opened Faq, so feedback on the
        // answer can be linked back to this question.
        faqAnswerFragment.setOnFeedbackGivenListener(new FaqItemListener(frequentlyAskedQuestionsActivity, faq));

        // The answer fragment takes the place of whatever currently fills R.id.fragment_container.
        frequentlyAskedQuestionsActivity.replaceFragment(R.id.fragment_container, faqAnswerFragment, true);
    }

    @Override
    public int getItemCount()
    {
        return mFaqs.size();
    }
}
