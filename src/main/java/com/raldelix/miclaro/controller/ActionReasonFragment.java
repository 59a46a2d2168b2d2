/*
 * Shows a list of reasons as radio buttons, built from a parcelable list in the fragment
 * arguments, plus an optional comment field. It hands the chosen reason and the comment to a
 * registered ResultCallback. When CMS keys are supplied, it fetches the header and hint texts in
 * the background and binds them through bindContent, which also reveals the content and animates
 * it once. Selecting a reason enables the submit button; the comment field opens for every reason
 * when the element is a FAQ and only for the last reason otherwise.
 */
package com.raldelix.miclaro.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimations;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.asynctask.TaskLauncher;
import com.raldelix.miclaro.fragments.BaseFragment;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.HtmlUtils;

import app.parcel.TextProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/* fragment that allows the user to provide a reason for making a specific action */
public class ActionReasonFragment extends BaseFragment
{
    /* key used to store the list of feedback options */
    public static final String FEEDBACK_LIST_EXTRA = "FEEDBACK_LIST_EXTRA";
    /* keys used to store the CMS keys for headerText and hint */
    public static final String VIEW_TEXT_CMS_KEYS_LIST_EXTRA = "VIEW_TEXT_CMS_KEYS_LIST_EXTRA";
    /* key used to store the current element what will be qualified */
    public static final String ELEMENT_TO_QUALIFY_EXTRA = "ELEMENT_TO_QUALIFY_EXTRA";
    /**
     * Set in onAttach by casting the context, so the fragment must be attached to an Activity.
     */
    private Activity context;
    /* callback notified with the comment and the selected reason */
    private ResultCallback mOnFeedbackSelectedListener;
    /* container for the radio buttons */
    private RadioGroup qualificationReasonsContainer;
    /* button used to submit the selection */
    private Button actionButton;
    /* comment field, enabled for FAQs or when the last reason is selected */
    private TextView commentView;
    /* the selected feedback */
    private TextProvider mSelectedFeedback;
    /* the list of all possible feedback items */
    private List<TextProvider> radioCOntentList;
    /* the text displayed in the header */
    private TextView headerView;
    /* enum describing the current element to be qualified */
    public enum ElementToQualify
    {
        FAQ,DELETE_ACCOUNT;
    }

    /**
     * Becomes true after the first bindContent, so later calls show the content without animating
     * it again.
     */
    private boolean contentAnimated;

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = (Activity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.action_reason_fragment_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        qualificationReasonsContainer = view.findViewById(R.id.qualification_reasons_container);
        actionButton = view.findViewById(R.id.action_button);
        // The button and the comment field both stay disabled until a reason is checked in
        // onFeedbackChecked.
        actionButton.setEnabled(false);
        commentView = view.findViewById(R.id.comment_view);
        commentView.setEnabled(false);

        headerView = view.findViewById(R.id.header_view);

        // The reason list is required, because the loop below uses it directly.
        radioCOntentList = getArguments() != null ? getArguments().<TextProvider>getParcelableArrayList(FEEDBACK_LIST_EXTRA) : null;
        for (final TextProvider radioContent : radioCOntentList)
        {
            final RadioButton button = (RadioButton) getLayoutInflater().
                    inflate(R.layout.action_reason_row_layout, qualificationReasonsContainer, false);
            // Each button gets a fresh unique id, so the RadioGroup can track the checked one and
            // onFeedbackChecked can find it by that id.
            button.setId(View.generateViewId());
            button.setText(HtmlUtils.fromHtml(radioContent.getText()));
            // The tag is the same object as the list entry, which lets onFeedbackChecked compare
            // the selection with the list's last item.
            button.setTag(radioContent);
            qualificationReasonsContainer.addView(button);

            // A divider follows every button, the last one included; the dividers sit in the group
            // but are not radio buttons.
            final View dividerView = getLayoutInflater().inflate(R.layout.divider_layout, qualificationReasonsContainer, false);
            qualificationReasonsContainer.addView(dividerView);
        }

        final List<String> contentKeyList = getArguments() != null ?
                (ArrayList<String>) getArguments().getSerializable(VIEW_TEXT_CMS_KEYS_LIST_EXTRA) : null;
        // Without keys no fetch is started here, so this method never reaches bindContent.
        if (contentKeyList != null)
        {
            new TaskLauncher(context, contentKeyList,
                    new ActionReasonTaskCallback(this, view, (ArrayList<String>) contentKeyList), true);
        }
    }

    public static void bindContent(ActionReasonFragment fragment, View view, List<String> contentKeyList, HashMap<String, String> contentValueMap)
    {
        // Texts are applied only when exactly two keys and two values are present: key 0 gives the
        // header and key 1 the hint. For keys [h, c] and values {h: Title, c: Comment}, the header
        // reads Title and the hint reads Comment; with only one value, neither is applied.
        if (contentValueMap != null && contentKeyList.size() == contentValueMap.size() && contentValueMap.size() == 2)
        {
            /* header text */
            final String headerText = contentValueMap.get(contentKeyList.get(0));
            if (!TextUtils.isEmpty(headerText))
                fragment.headerView.setText(HtmlUtils.fromHtml(headerText));

            /* hint */
            final String hint = contentValueMap.get(contentKeyList.get(1));
            if (!TextUtils.isEmpty(hint))
                fragment.commentView.setHint(HtmlUtils.fromHtml(hint));
        }

        // The content and the button are revealed even when the texts were not applied.
        view.findViewById(R.id.main_container).setVisibility(View.VISIBLE);
        fragment.actionButton.setVisibility(View.VISIBLE);
        if (!fragment.contentAnimated)
        {
            ReboundAnimations.animateViews(fragment.context, ReboundAnimator.ReboundAnimatorType.BOTTOM_TO_TOP,
                    null, view.findViewById(R.id.header_view),
                    fragment.qualificationReasonsContainer,
                    fragment.commentView, fragment.actionButton);
        }

        fragment.contentAnimated = true;
    }

    public final void setOnFeedbackSelectedListener(ResultCallback mOnFeedbackSelectedListener)
    {
        this.mOnFeedbackSelectedListener = mOnFeedbackSelectedListener;
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // The listeners are removed here and set again in onResume, so checks and clicks are
        // handled only while the fragment is resumed.
        qualificationReasonsContainer.setOnCheckedChangeListener(null);
        actionButton.setOnClickListener(null);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        qualificationReasonsContainer.setOnCheckedChangeListener((group, checkedId) ->
                onFeedbackChecked(ActionReasonFragment.this, group, checkedId));

        actionButton.setOnClickListener(new SwitchingClickListener(ActionReasonFragment.this, 0));
    }

    public static void onFeedbackChecked(ActionReasonFragment activity, RadioGroup radioGroup, int checkedId)
    {
        activity.mSelectedFeedback = (TextProvider)
                radioGroup.findViewById(checkedId).getTag();

        final ElementToQualify elementToQualify = activity.getArguments() != null ?
                (ElementToQualify) activity.getArguments().getSerializable(ELEMENT_TO_QUALIFY_EXTRA) : null;
        // Example with reasons [A, B, C]: for a FAQ, any of them enables the comment. Otherwise C
        // enables it, while A or B clears any typed text and disables the field.
        if (ElementToQualify.FAQ.equals(elementToQualify))
            activity.commentView.setEnabled(true);
        else
        {
            if (activity.mSelectedFeedback.
                    equals(activity.radioCOntentList.get(activity.radioCOntentList.size() - 1)))
                activity.commentView.setEnabled(true);
            else
            {
                activity.commentView.setText(null);
                activity.commentView.setEnabled(false);
            }
        }

        AppUtils.toggleSoftKeyboard(activity.context, activity.commentView, false);
        // Once a reason is checked the button stays enabled, since tapping cannot return a radio
        // group to having no selection.
        activity.actionButton.setEnabled(true);
    }

    public static void notifyFeedbackSelected(ActionReasonFragment activity)
    {
        // Nothing is delivered until a listener is set and a reason is chosen; the comment may be
        // empty text.
        if (activity.mOnFeedbackSelectedListener != null && activity.mSelectedFeedback != null)
            activity.mOnFeedbackSelectedListener.deliverResult(activity.commentView.getText().toString(), activity.mSelectedFeedback);
    }
}
