/*
 * Wraps the list Gson reads from "feedbacks"; null when that key is missing.
 */
package com.raldelix.miclaro.entities

import com.raldelix.miclaro.entities.feedback.Feedback
import com.google.gson.annotations.SerializedName

data class FeedbackHolder(
    @SerializedName("feedbacks")
    val feedbackList: List<Feedback>? = null
)
