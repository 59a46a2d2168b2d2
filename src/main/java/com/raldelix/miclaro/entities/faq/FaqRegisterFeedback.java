/*
 * Gathers a feedback submission for serialization, which Gson writes under the keys faqId,
 * comment, feedback and qualification. Each setter returns this so calls can be chained, and the
 * nested FaqFeedback is serialized with all of its fields.
 */
package com.raldelix.miclaro.entities.faq;

import com.google.gson.annotations.SerializedName;

public class FaqRegisterFeedback {

    @SerializedName("faqId")
    private int faqId;

    @SerializedName("comment")
    private String feedbackComment;

    @SerializedName("feedback")
    private FaqFeedback feedback;

    /**
     * Gson writes the enum by constant name, POSITIVE or NEGATIVE.
     */
    @SerializedName("qualification")
    private FeedbackResult feedbackResult;

    public FaqRegisterFeedback setFaqId(int faqId) {
        this.faqId = faqId;
        return this;
    }

    public FaqRegisterFeedback setFeedback(FaqFeedback feedback) {
        this.feedback = feedback;
        return this;
    }

    public FaqRegisterFeedback setFeedbackComment(String feedbackComment) {
        this.feedbackComment = feedbackComment;
        return this;
    }

    public FaqRegisterFeedback setFeedbackResult(FeedbackResult feedbackResult) {
        this.feedbackResult = feedbackResult;
        return this;
    }
}
