/*
 * Feeds a RecyclerView with a mixed list of informative headers, section headers, feedback
 * questions shown as radio buttons, and phone and e-mail input rows. Each item's AdapterItemType
 * ordinal is its view type; onCreateViewHolder inflates a layout per ordinal, and onBindViewHolder
 * picks its branch by holder class and casts the item value to String or Feedback. The question
 * selection is shared across rows through selectedQuestion and selectedRadioButton, and a
 * QuestionCheckedChangeListener built with this adapter is attached to each question. Every bound
 * row is passed to startItemAnimation.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.controller.ReportFailureHelpOptionActivity;
import com.raldelix.miclaro.types.AdapterItemType;

import com.raldelix.miclaro.animations.AnimatorViewHelper;

import com.raldelix.miclaro.entities.feedback.Feedback;

import helpers.AnimatorArrays;

import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;

import support.AdapterLogSource;
import support.QuestionCheckedChangeListener;

import java.util.ArrayList;

import com.raldelix.miclaro.utilities.HtmlUtils;
import utils.Logger;
import com.raldelix.miclaro.utilities.StringUtils;

/**
 * Custom adapter used for populating the report failure section.
 */
public final class ReportFailureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // context.
    public final Context context;
    // layout helper.
    public final AnimatorViewHelper layoutHelper;
    // reboundAnimator.
    public final ReboundAnimator reboundAnimator;

    // listener.
    public final ReportFailureListener listener;
    // items.
    public final ArrayList<GenericAdapterItem2> items;

    // selectedRadioButton => selected question in the adapter.
    public RadioButton selectedRadioButton;
    // selectedQuestion => the question of selectedRadioButton, which binding checks again.
    public Feedback selectedQuestion;

    // contact number and e-mail as typed in the list's input rows (kept by their text watchers).
    public String phoneContact = "";
    public String emailAddress = "";

    /**
     * Constructor.
     *
     * @param context      => the context.
     * @param recyclerView => the recycler view.
     * @param items        => the items.
     * @param listener     => the listener.
     */
    public ReportFailureAdapter(final ReportFailureHelpOptionActivity context,
                                final RecyclerView recyclerView,
                                final ArrayList<GenericAdapterItem2> items,
                                final ReportFailureListener listener) {

        // The context is stored as a plain Context, but the constructor only accepts
        // ReportFailureHelpOptionActivity, so the cast to Activity when binding the phone row
        // always holds.
        this.context = context;
        this.items = items;
        this.listener = listener;

        // The helper is given the recycler's current layout manager, which getLayoutManager
        // returns as null if none is set yet, so set it before building the adapter.
        layoutHelper = new AnimatorViewHelper(context, recyclerView.getLayoutManager());
        // One animator factory serves all rows; startItemAnimation asks it for new animators on
        // each bind.
        reboundAnimator = new ReboundAnimator(context,
                ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemCount() {

        // The list is kept by reference, not copied, so any change to it must be followed by the
        // matching notify call.
        return items.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemViewType(final int position) {

        final GenericAdapterItem2 adapterItem = items.get(position);

        // The view type is the enum ordinal: a ROW_VIEW item yields ROW_VIEW.ordinal(), which
        // onCreateViewHolder turns into a FeedbackQuestionViewHolder.
        return adapterItem.getItemType().ordinal();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        RecyclerView.ViewHolder view;

        // SECTION_HEADER items get the informative header layout and holder, while HEADER_VIEW
        // items get the section header layout.
        if (viewType == AdapterItemType.SECTION_HEADER.ordinal()) {
            final View text = LayoutInflater.from(context)
                    .inflate(R.layout.list_view_informative_header_row_layout_two,
                            parent,
                            false);

            view = new InformativeHeaderViewHolder(text);
        } else if (viewType == AdapterItemType.HEADER_VIEW.ordinal()) {
            final View text = LayoutInflater.from(context)
                    .inflate(R.layout.section_header_row_layout,
                            parent,
                            false);

            view = new SectionHeaderViewHolder(text);
        } else if (viewType == AdapterItemType.ROW_VIEW.ordinal()) {
            final View row = LayoutInflater.from(context)
                    .inflate(R.layout.feedback_question_row_layout,
                            parent,
                            false);

            view = new FeedbackQuestionViewHolder(row);
        } else if (viewType == AdapterItemType.PHONE_VIEW.ordinal()) {
            // Phone and e-mail rows share one layout and holder class; onBindViewHolder tells them
            // apart by the item's type at that position.
            final View row = LayoutInflater.from(context)
                    .inflate(R.layout.outlined_edittext_layout,
                            parent,
                            false);

            view = new OutlinedEditTextViewHolder(row);
        } else if (viewType == AdapterItemType.EMAIL_VIEW.ordinal()) {
            final View row = LayoutInflater.from(context)
                    .inflate(R.layout.outlined_edittext_layout,
                            parent,
                            false);

            view = new OutlinedEditTextViewHolder(row);
        } else {
            // An unknown type is logged and given a holder over a bare View with no layout
            // inflated.
            Logger.logError(AdapterLogSource.class,
                    "onCreateView()",
                    "Invalid view type");

            String.valueOf(viewType);

            view = new FeedbackQuestionViewHolder(new View(context));
        }

        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The branch is chosen by holder class, which works because each holder class comes from
        // the item type at the same position.
        if (holder instanceof InformativeHeaderViewHolder) {
            // cast to InformativeHeaderViewHolder.
            final InformativeHeaderViewHolder informativeHeaderViewHolder = (InformativeHeaderViewHolder) holder;
            // retrieve text.
            final Spanned text = HtmlUtils.fromHtml((String) items.get(position).getItemValue());

            // set text.
            informativeHeaderViewHolder.textView.setText(text);
            // set text size.
            informativeHeaderViewHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    12 * AnimatorArrays.getDensity(context));
            // set view background.
            informativeHeaderViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context,
                    R.color.lavender));

            startItemAnimation(informativeHeaderViewHolder.itemView, position);
        } else if (holder instanceof SectionHeaderViewHolder) {
            // cast to SectionHeaderViewHolder.
            final SectionHeaderViewHolder sectionHeaderViewHolder = (SectionHeaderViewHolder) holder;
            // retrieve title.
            final String title = (String) items.get(position).getItemValue();

            // set tile.
            sectionHeaderViewHolder.titleView.setText(HtmlUtils.fromHtml(title));
            // set view background.
            sectionHeaderViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context,
                    R.color.light_grey));

            startItemAnimation(sectionHeaderViewHolder.itemView, position);
        } else if (holder instanceof FeedbackQuestionViewHolder) {
            final FeedbackQuestionViewHolder feedbackQuestionViewHolder = (FeedbackQuestionViewHolder) holder;
            // A ROW_VIEW item's value must be a Feedback, or this cast throws.
            final Feedback question = (Feedback) items.get(position).getItemValue();

            // Each bind gives the button a newly generated id, so recycled buttons never share
            // one.
            final int id = ViewCompat.generateViewId();
            feedbackQuestionViewHolder.radioButton.setId(id);
            feedbackQuestionViewHolder.radioButton.setText(question.getText());
            // A recycled button is checked only for the selected question; the old listener is
            // removed first so that setting it reports nothing.
            final boolean selected = question == selectedQuestion;
            feedbackQuestionViewHolder.radioButton.setOnCheckedChangeListener(null);
            feedbackQuestionViewHolder.radioButton.setChecked(selected);
            // Selection is matched by reference, so selectedQuestion must be the same Feedback
            // instance held in items. When it is rebound, selectedRadioButton is moved to the
            // button now showing it.
            if (selected) {
                selectedRadioButton = feedbackQuestionViewHolder.radioButton;
            }
            // A new listener is made on each bind, tied to this adapter and to the question now
            // shown.
            feedbackQuestionViewHolder.radioButton.setOnCheckedChangeListener(new QuestionCheckedChangeListener(this, question));

            startItemAnimation(feedbackQuestionViewHolder.itemView, position);
        } else if (holder instanceof OutlinedEditTextViewHolder) {
            final GenericAdapterItem2 adapterItem = items.get(position);
            // The holder class alone can't tell phone from e-mail, so the item type is checked.
            if (AdapterItemType.PHONE_VIEW.equals(adapterItem.getItemType())) {
                final OutlinedEditTextViewHolder viewHolder = (OutlinedEditTextViewHolder) holder;
                // For the phone row, the item value is the hint text. For the e-mail row, it is an
                // address to prefill.
                final String hint = (String) items.get(position).getItemValue();

                final EditText input = viewHolder.editText;
                final PhoneNumberTextWatcher phoneNumberWatcher = new PhoneNumberTextWatcher(this, (Activity) context, input);

                input.setInputType(InputType.TYPE_CLASS_PHONE);
                // setFilters replaces the whole filter array, so a row recycled from e-mail use
                // loses its unlimited filter and takes the service-number length from the integer
                // resource.
                input.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(input.getContext().getResources().getInteger(R.integer.sv_service_number_length))
                });
                input.setHint(hint);
                // The watcher from a previous bind is removed first; otherwise a recycled row
                // would feed both the old and the new watcher. The holder's textWatcher field
                // tracks which watcher is attached.
                if (viewHolder.textWatcher != null) {
                    input.removeTextChangedListener(viewHolder.textWatcher);
                }
                input.addTextChangedListener(phoneNumberWatcher);
                viewHolder.textWatcher = phoneNumberWatcher;

                startItemAnimation(viewHolder.itemView, position);
            } else if (AdapterItemType.EMAIL_VIEW.equals(adapterItem.getItemType())) {
                final OutlinedEditTextViewHolder viewHolder = (OutlinedEditTextViewHolder) holder;
                final String email = (String) items.get(position).getItemValue();

                final EditText input = viewHolder.editText;
                input.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                // A length filter of Integer.MAX_VALUE removes, in effect, the phone row's limit
                // if this row was recycled from phone use.
                input.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(Integer.MAX_VALUE)
                });
                input.setHint(R.string.email_address);
                if (viewHolder.textWatcher != null) {
                    input.removeTextChangedListener(viewHolder.textWatcher);
                }
                // The e-mail watcher is attached before setText below, so a prefilled address also
                // passes through it.
                final EmailTextWatcher emailWatcher = new EmailTextWatcher(this);
                input.addTextChangedListener(emailWatcher);
                viewHolder.textWatcher = emailWatcher;

                // A non-empty value is shown and the field is disabled. An empty value leaves the
                // field editable with a white background.
                if (!StringUtils.isEmpty(email)) {
                    input.setText(email);
                    input.setEnabled(false);
                } else {
                    input.setBackgroundColor(ContextCompat.getColor(context,
                            R.color.white));
                }

                startItemAnimation(viewHolder.itemView, position);
            }
        }
    }

    /**
     * Method used for starting the animation for a specific item.
     *
     * @param itemView => the item view.
     * @param position => the item position.
     */
    public void startItemAnimation(final View itemView,
                                   final int position) {

        // A new animator set is built for this view on every bind, then passed to the layout
        // helper along with the adapter position.
        final Animator[] animators = reboundAnimator.createAnimators(itemView);

        layoutHelper.animateItem(position, itemView, animators);
    }

    /**
     * View holder used for handling an informative header item.
     */
    public static final class InformativeHeaderViewHolder extends RecyclerView.ViewHolder {

        // text view used for displaying the informative text.
        public final TextView textView;

        /**
         * Constructor.
         *
         * @param itemView => item view.
         */
        public InformativeHeaderViewHolder(final View itemView) {

            super(itemView);

            final View divider = itemView.findViewById(R.id.divider);
            // INVISIBLE hides the divider but keeps its space in the layout, unlike GONE.
            divider.setVisibility(View.INVISIBLE);

            textView = (TextView) itemView.findViewById(R.id.text);

            // The cast truncates: a density of 1.5 gives 15 px. The padding goes to three sides,
            // with 0 passed as the second argument.
            final int padding = (int) (10 * AnimatorArrays.getDensity(itemView.getContext()));
            Logger.setPadding(textView, padding, 0, padding,
                    padding);
        }
    }

    /**
     * View holder used for handling a section header view.
     */
    public static final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

        // text view used for displaying the title.
        public final TextView titleView;

        /**
         * Constructor.
         *
         * @param itemView => item view.
         */
        public SectionHeaderViewHolder(final View itemView) {

            super(itemView);

            // The child view is looked up once when the holder is created, and reused on every
            // bind.
            titleView = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * Custom view holder used for handling a feedback question item.
     */
    public static final class FeedbackQuestionViewHolder extends RecyclerView.ViewHolder {

        // radio button used for displaying the question.
        public final RadioButton radioButton;

        /**
         * Constructor.
         *
         * @param itemView => the item view.
         */
        public FeedbackQuestionViewHolder(final View itemView) {

            super(itemView);

            radioButton = (RadioButton) itemView.findViewById(R.id.rb_feedback_question);
        }
    }

    /**
     * View holder used for handling an outlined input item.
     */
    public static final class OutlinedEditTextViewHolder extends RecyclerView.ViewHolder {

        /**
         * The input field is found once by id and is reused across the phone and e-mail uses of
         * this holder.
         */
        public final EditText editText;
        // watcher currently attached to editText.
        public TextWatcher textWatcher;

        /**
         * Holds one input row and sets its padding once: vertical padding is 8 times the density,
         * and horizontal padding comes from the activity margin dimension.
         */
        public OutlinedEditTextViewHolder(final View itemView) {

            super(itemView);

            editText = (EditText) itemView.findViewById(R.id.input_view);

            final int padding = (int) (8 * AnimatorArrays.getDensity(itemView.getContext()));
            final int horizontalPadding = itemView.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.activity_horizontal_margin);
            // The padding goes on the whole row view, not on the EditText, so it is not reset when
            // a bind switches the field between phone and e-mail use.
            Logger.setPadding(itemView, horizontalPadding,
                    padding, horizontalPadding, padding);
        }
    }

    /**
     * Interface that needs to be implemented in order to handle the different events from the adapter.
     */
    public interface ReportFailureListener {

    }

    public enum ViewFeedbackType {
        PHONE,
        EMAIL,
    }
}
