/*
 * Shows one FAQ answer as a scrolling list: a header built from the FAQ's image and title, one
 * item per answer, and a footer with the two rating images. The FAQ and the image URLs come from
 * the fragment arguments. onAttach must run before onViewCreated so that the adapter and the
 * analytics call receive the host activity. handleFeedbackResult takes a rating and uses the
 * listener set with setOnFeedbackGivenListener. A positive rating is sent and the result screen
 * opens. A negative rating opens ActionReasonFragment to collect reasons.
 */
package com.raldelix.miclaro.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.FaqAnswerAdapter;
import com.raldelix.miclaro.adapters.adapteritem.FaqAdapterItem;
import com.raldelix.miclaro.analytics.AnalyticsManager;
import com.raldelix.miclaro.entities.faq.Faq;
import com.raldelix.miclaro.entities.faq.FaqAnswer;
import com.raldelix.miclaro.entities.faq.FaqAnswerType;
import com.raldelix.miclaro.entities.faq.FeedbackResult;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;

import analytics.AnalyticsLogger;

public class FaqAnswerFragment extends BaseFragment {

    public static final String FAQ_DETAILS_EXTRA = "FAQ_DETAILS_EXTRA";

    public static final String FAQ_POSITIVE_QUALIFICATION_IMAGE_URL =
            "FAQ_POSITIVE_QUALIFICATION_IMAGE_URL";
    public static final String FAQ_NEGATIVE_QUALIFICATION_IMAGE_URL =
            "FAQ_NEGATIVE_QUALIFICATION_IMAGE_URL";

    private Activity context;
    private boolean contentAnimated;
    private Faq faq;
    /**
     * Declared with the marker-interface type, but the only setter stores a FaqItemListener, which
     * handleFeedbackResult casts back. It must be set before feedback arrives, because a null
     * value is dereferenced there.
     */
    private com.raldelix.miclaro.controller.ControllerMarkerInterface onFeedbackGivenListener;

    public FaqAnswerFragment() { /* Required empty public constructor */ }

    public final void setOnFeedbackGivenListener(FaqItemListener onFeedbackGivenListener) {
        this.onFeedbackGivenListener = onFeedbackGivenListener;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity. The adapter and the analytics
        // event below use this field.
        this.context = (Activity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frequently_asked_question_answer_layout,
                container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must carry FAQ_DETAILS_EXTRA, because faq is dereferenced right after
        // without a check.
        this.faq = getArguments() != null ?
                (Faq) this.getArguments().getParcelable(FAQ_DETAILS_EXTRA) : null;
        // Only ENUMERATION answers are numbered, consecutively from 1, skipping other answers in
        // between. For example, types [ENUMERATION, other, ENUMERATION] get the numbers 1 and 2.
        // Each view creation renumbers from 1.
        int index = 1;
        for (FaqAnswer faqAnswer : this.faq.getAnswers()) {
            if(FaqAnswerType.ENUMERATION.equals(faqAnswer.getType())){
                faqAnswer.setNumber(index ++);
            }
        }
        final ArrayList<FaqAdapterItem> faqAdapterItemList = new ArrayList<>();
        faqAdapterItemList.add(FaqAdapterItem.createHeaderItem(faq.getImageUrl(), faq.getTitle()));
        for (FaqAnswer faqAnswer : this.faq.getAnswers())
                faqAdapterItemList.add(FaqAdapterItem.createAnswerItem(faqAnswer));
        // The footer is added only when arguments exist. Its URLs are null for any key that was
        // not supplied.
        if (this.getArguments() != null)
                faqAdapterItemList.add(FaqAdapterItem.createFooterItem(
                this.getArguments().getString(FAQ_POSITIVE_QUALIFICATION_IMAGE_URL),
                this.getArguments().getString(FAQ_NEGATIVE_QUALIFICATION_IMAGE_URL)));
        final RecyclerView faqAnswersRecyclerView = view.findViewById(R.id.faq_answer_recycler_view);
        faqAnswersRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        faqAnswersRecyclerView.setHasFixedSize(true);
        // contentAnimated is false only on the first view creation of this instance, so the
        // adapter is told to animate only then. Any later view creation on the same instance
        // passes false.
        FaqAnswerAdapter faqAnswerAdapter = new FaqAnswerAdapter(
                this.context, faqAdapterItemList, faqAnswersRecyclerView, !this.contentAnimated,
                this.getLifecycle());
        faqAnswerAdapter.setOnFeedbackReceivedCallback(new ActionListener(this, 8));
        faqAnswersRecyclerView.setAdapter(faqAnswerAdapter);
        // Set after the adapter is built, so the current view still animates and only later ones
        // do not.
        this.contentAnimated = true;
        AnalyticsLogger.logEvent2(this.context, AnalyticsManager.AnalyticsTool.ALL,
                faq.getAnalyticsEvent(), null);
    }

    public static void handleFeedbackResult(FaqAnswerFragment faqAnswerFragment,
                                            FeedbackResult feedbackResult) {
        // equals is called on the constant, so any result other than POSITIVE or NEGATIVE,
        // including null, falls through and does nothing.
        if (FeedbackResult.POSITIVE.equals(feedbackResult)) {
            FaqItemListener listener = (FaqItemListener) faqAnswerFragment.onFeedbackGivenListener;
            // Positive feedback is sent with no reason data before the result screen opens.
            listener.activity.sendFaqFeedback(listener.faq, feedbackResult, null, null);
            listener.activity.openFeedbackResultScreen(feedbackResult);
        } else if (FeedbackResult.NEGATIVE.equals(feedbackResult)) {
            FaqItemListener listener = (FaqItemListener) faqAnswerFragment.onFeedbackGivenListener;
            BaseActivity activity = listener.activity;
            Faq faq = listener.faq;
            // The reason screen receives three things: the element being rated, a copy of the
            // FAQ's feedback options as an ArrayList, and two CMS keys for its texts.
            Bundle bundle = new Bundle();
            bundle.putSerializable("ELEMENT_TO_QUALIFY_EXTRA",
                    ActionReasonFragment.ElementToQualify.FAQ);
            bundle.putParcelableArrayList("FEEDBACK_LIST_EXTRA",
                    new ArrayList<>(faq.getFeedbacks()));
            bundle.putSerializable("VIEW_TEXT_CMS_KEYS_LIST_EXTRA",
                    new ArrayList<>(Arrays.asList(
                            CmsMessageInformation.FAQ_QUALIFICATION_REASON_SHARE_YOUR_SUGGESTIONS.getValue(),
                            CmsMessageInformation.FAQ_QUALIFICATION_REASON_FOR_RATING.getValue())));
            ActionReasonFragment actionReasonFragment = new ActionReasonFragment();
            actionReasonFragment.setArguments(bundle);
            // The selection callback keeps the activity, the FAQ and the NEGATIVE result, so they
            // are still at hand when the reason screen reports a choice.
            actionReasonFragment.setOnFeedbackSelectedListener(
                    new CallbackDispatcher(activity, 0, faq, feedbackResult));
            activity.replaceFragment(R.id.fragment_container, actionReasonFragment, true);
        }
    }
}
