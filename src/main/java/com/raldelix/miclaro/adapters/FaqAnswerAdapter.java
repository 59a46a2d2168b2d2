/*
 * Shows one FAQ answer as a list of a header with title and image, answer rows with an indicator,
 * and a footer with positive and negative feedback images. The type of each position is the
 * ordinal of its item's AdapterItemType. onCreateViewHolder turns that ordinal into a layout and
 * holder class, and onBindViewHolder then branches on the holder's class. Images are loaded
 * through SVG download builders that are given the adapter's Lifecycle. Rebound animations run
 * only when the constructor's header flag is true. Footer taps reach
 * FaqAnswerFragment.handleFeedbackResult through the callback's host, via the two static submit
 * methods.
 */
package com.raldelix.miclaro.adapters;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.FaqAdapterItem;
import com.raldelix.miclaro.animations.AnimatorViewHelper;
import com.raldelix.miclaro.animations.ReboundAnimator;
import com.raldelix.miclaro.animations.ReboundAnimatorManager;
import com.raldelix.miclaro.controller.ActionListener;
import com.raldelix.miclaro.controller.FaqAnswerFragment;
import com.raldelix.miclaro.entities.faq.FaqAnswer;
import com.raldelix.miclaro.entities.faq.FaqAnswerType;
import com.raldelix.miclaro.entities.faq.FeedbackResult;
import com.raldelix.miclaro.imagehandling.glideresources.ImageDownloadRequest;
import com.raldelix.miclaro.imagehandling.glideresources.SvgBatchDownloadBuilder;
import com.raldelix.miclaro.imagehandling.glideresources.SvgImageDownloadBuilder;
import com.raldelix.miclaro.types.AdapterItemType;
import com.raldelix.miclaro.utilities.HtmlUtils;

import java.util.ArrayList;
import java.util.List;

public final class FaqAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity mContext;
    private final List<FaqAdapterItem> mDataSource;
    /**
     * This field and mReboundAnimatorManager stay null unless header is true; every bind branch
     * checks the manager before using either.
     */
    private AnimatorViewHelper mAnimatorViewHelper;
    private ReboundAnimatorManager mReboundAnimatorManager;
    /**
     * Stored as AdapterItemListener, but both submit methods cast it to ActionListener to read its
     * host; while null, footer images get no click listeners.
     */
    private AdapterItemListener onFeedbackReceivedCallback;
    private final Lifecycle lifecycle;

    /**
     * The list is kept by reference, not copied. The RecyclerView is used only to read its layout
     * manager, and only when header is true, so a layout manager assigned later is not seen by the
     * animator helper.
     */
    public FaqAnswerAdapter(Activity context, ArrayList<FaqAdapterItem> dataSource, RecyclerView recyclerView, boolean header, @NonNull Lifecycle lifecycle) {
        this.mContext = context;
        mDataSource = dataSource;
        this.lifecycle = lifecycle;
        if (header) {
            mAnimatorViewHelper = new AnimatorViewHelper(context, recyclerView.getLayoutManager());
            mReboundAnimatorManager = new ReboundAnimatorManager(context, ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // viewType is the ordinal returned by getItemViewType, so each case compares against the
        // same enum's ordinals.
        if (viewType == AdapterItemType.HEADER_VIEW.ordinal()) {
            View view = mContext.getLayoutInflater().inflate(R.layout.faq_answer_header_layout, parent, false);
            viewHolder = new QuestionViewHolder(view);
        } else if (viewType == AdapterItemType.ROW_VIEW.ordinal()) {
            View view = mContext.getLayoutInflater().inflate(R.layout.faq_answer_row_layout, parent, false);
            viewHolder = new IndicatorContentViewHolder(view);
        } else if (viewType == AdapterItemType.FOOTER_VIEW.ordinal()) {
            View view = mContext.getLayoutInflater().inflate(R.layout.faq_answer_footer_layout, parent, false);
            viewHolder = new QualificationViewHolder(view);
        } else {
            View view = new View(mContext);
            viewHolder = new IndicatorContentViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch goes by holder class, not by view type; a holder from the fallback branch
        // therefore binds as a row.
        if (viewHolder instanceof IndicatorContentViewHolder) {
            // handle row
            IndicatorContentViewHolder categoryOptionViewHolder = (IndicatorContentViewHolder) viewHolder;
            FaqAnswer answer = mDataSource.get(position).getAnswer();
            if (FaqAnswerType.ENUMERATION.equals(answer.getType())) {
                // show number
                IndicatorContentViewHolder.getIndicatorView(categoryOptionViewHolder).setVisibility(View.VISIBLE);
                // Text color and background are set again on each bind because holders are
                // recycled; the other branch sets greyish brown. For example, number 3 shows "3"
                // in white on the red circle.
                IndicatorContentViewHolder.getIndicatorView(categoryOptionViewHolder).setTextColor(ContextCompat.getColor(mContext, R.color.white));
                IndicatorContentViewHolder.getIndicatorView(categoryOptionViewHolder).setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_red_100_radius));
                IndicatorContentViewHolder.getIndicatorView(categoryOptionViewHolder).setText(String.valueOf(answer.getNumber()));
            } else if (FaqAnswerType.PARAGRAPH.equals(answer.getType())) {
                // don't show anything
                IndicatorContentViewHolder.getIndicatorView(categoryOptionViewHolder).setVisibility(View.GONE);
            } else {
                // Every type other than ENUMERATION and PARAGRAPH shares the red circle and brown
                // text; only HYPHEN and BULLET then set the text, so any other type keeps the text
                // from this holder's previous bind.
                IndicatorContentViewHolder.getIndicatorView(categoryOptionViewHolder).setVisibility(View.VISIBLE);
                IndicatorContentViewHolder.getIndicatorView(categoryOptionViewHolder).setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_red_100_radius));
                IndicatorContentViewHolder.getIndicatorView(categoryOptionViewHolder).setTextColor(ContextCompat.getColor(mContext, R.color.greyish_brown));
                switch (answer.getType()) {
                    case HYPHEN:
                        IndicatorContentViewHolder.getIndicatorView(categoryOptionViewHolder).setText(mContext.getString(R.string.hyphen));
                        break;
                    case BULLET:
                        IndicatorContentViewHolder.getIndicatorView(categoryOptionViewHolder).setText(mContext.getString(R.string.empty_title));
                        break;
                }
            }
            // The content is HTML, and LinkMovementMethod is what makes its link spans respond to
            // taps.
            CharSequence contentText = HtmlUtils.fromHtml(answer.getContent());
            IndicatorContentViewHolder.getContentView(categoryOptionViewHolder).setText(contentText);
            IndicatorContentViewHolder.getContentView(categoryOptionViewHolder).setMovementMethod(LinkMovementMethod.getInstance());
            View view = viewHolder.itemView;
            // Runs only when the constructor's header flag created the animation objects.
            if (mReboundAnimatorManager != null) {
                Animator[] animators = mReboundAnimatorManager.getAnimators(view);
                mAnimatorViewHelper.animateView(position, view, animators);
            }
        } else if (viewHolder instanceof QuestionViewHolder) {
            // handle header
            QuestionViewHolder headerViewHolder = (QuestionViewHolder) viewHolder;
            FaqAdapterItem dataSourceItem = mDataSource.get(position);
            CharSequence titleText = HtmlUtils.fromHtml(dataSourceItem.getTitle());
            QuestionViewHolder.getQuestionTitleView(headerViewHolder).setText(titleText);
            // The faq_default_image drawable is passed to the builder as its placeholder.
            Uri uri = Uri.parse(dataSourceItem.getImageUrl());
            Drawable errorDrawable = ContextCompat.getDrawable(mContext, R.drawable.faq_default_image);
            // Each bind builds and executes a fresh request, so binding the same holder again
            // starts another download into the same ImageView.
            final SvgImageDownloadBuilder builder = new SvgImageDownloadBuilder(mContext);
            builder.setUri(uri);
            builder.setPlaceholderDrawable(errorDrawable);
            builder.setImageView(QuestionViewHolder.getQuestionImageView(headerViewHolder));
            builder.setLifecycle(lifecycle);
            builder.build().execute();
            View view = viewHolder.itemView;
            if (mReboundAnimatorManager != null) {
                Animator[] animators = mReboundAnimatorManager.getAnimators(view);
                mAnimatorViewHelper.animateView(position, view, animators);
            }
        } else if (viewHolder instanceof QualificationViewHolder) {
            QualificationViewHolder footerViewHolder = (QualificationViewHolder) viewHolder;
            FaqAdapterItem dataSourceItem = mDataSource.get(position);
            // The two footer images go out as one batch, positive first and negative second, each
            // request holding its own placeholder.
            ArrayList<ImageDownloadRequest> imageDownloadRequests = new ArrayList<>();
            Uri uri = Uri.parse(dataSourceItem.getPositiveQualificationImageUrl());
            Drawable placeholderDrawable = ContextCompat.getDrawable(mContext, R.drawable.thumbs_up_image);
            ImageView imageView = QualificationViewHolder.getPositiveQualificationImageView(footerViewHolder);
            ImageDownloadRequest imageDownloadRequest = new ImageDownloadRequest(uri, imageView, placeholderDrawable);
            uri = Uri.parse(dataSourceItem.getNegativeQualificationImageUrl());
            placeholderDrawable = ContextCompat.getDrawable(mContext, R.drawable.thumbs_down_image);
            imageView = QualificationViewHolder.getNegativeQualificationImageView(footerViewHolder);
            ImageDownloadRequest imageDownloadRequest2 = new ImageDownloadRequest(uri, imageView, placeholderDrawable);
            imageDownloadRequests.add(imageDownloadRequest);
            imageDownloadRequests.add(imageDownloadRequest2);
            final SvgBatchDownloadBuilder builder = new SvgBatchDownloadBuilder(mContext);
            builder.setImagesToDownload(imageDownloadRequests);
            builder.setLifecycle(lifecycle);
            builder.build().execute();
            View view = viewHolder.itemView;
            if (mReboundAnimatorManager != null) {
                Animator[] animators = mReboundAnimatorManager.getAnimators(view);
                mAnimatorViewHelper.animateView(position, view, animators);
            }
            // Listeners are attached only if a callback was set before this bind; each image gets
            // a ClickDispatcher over this adapter, 0 for the positive image and 1 for the
            // negative.
            if (onFeedbackReceivedCallback != null) {
                QualificationViewHolder.getPositiveQualificationImageView(footerViewHolder).setOnClickListener(new ClickDispatcher(this, 0));
                QualificationViewHolder.getNegativeQualificationImageView(footerViewHolder).setOnClickListener(new ClickDispatcher(this, 1));
            }
        }
    }

    @Override
    public final int getItemCount() {
        return mDataSource.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The item's enum ordinal becomes the view type that onCreateViewHolder matches.
        FaqAdapterItem faqAdapterItem = mDataSource.get(position);
        AdapterItemType adapterItemType = faqAdapterItem.getItemViewType();
        return adapterItemType.ordinal();
    }

    /**
     * Requires a callback set through setOnFeedbackReceivedCallback whose host is a
     * FaqAnswerFragment; otherwise reading host or casting throws.
     */
    public static void submitNegativeFeedback(final FaqAnswerAdapter adapter) {
        AdapterItemListener onFeedbackReceivedCallback = adapter.onFeedbackReceivedCallback;
        FeedbackResult result = FeedbackResult.NEGATIVE;
        FaqAnswerFragment.handleFeedbackResult(
                (FaqAnswerFragment) ((ActionListener) onFeedbackReceivedCallback).host, result);
    }

    /**
     * Same path as the negative case, with FeedbackResult.POSITIVE.
     */
    public static void submitPositiveFeedback(final FaqAnswerAdapter adapter) {
        AdapterItemListener onFeedbackReceivedCallback = adapter.onFeedbackReceivedCallback;
        FeedbackResult result = FeedbackResult.POSITIVE;
        FaqAnswerFragment.handleFeedbackResult(
                (FaqAnswerFragment) ((ActionListener) onFeedbackReceivedCallback).host, result);
    }

    /**
     * Nothing is rebound here, so a footer already on screen gets feedback listeners only at its
     * next bind.
     */
    public final void setOnFeedbackReceivedCallback(ActionListener actionListener) {
        this.onFeedbackReceivedCallback = actionListener;
    }
}
