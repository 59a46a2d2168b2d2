package com.raldelix.miclaro.entities.feedback;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped feedback option. Fields stay null, or 0 for symptomId, when their keys are missing
 * from the JSON.
 */
public class Feedback {

    /**
     * The unique identifier of the feedback.
     */
    @SerializedName("code")
    private String code;
    /**
     * The unique identifier of the symptom (options).
     */
    @SerializedName("symptomId")
    private long symptomId;
    /**
     * The displayed text.
     */
    @SerializedName("text")
    private String text;

    public String getCode() {
        return code;
    }

    public long getSymptomId() {
        return symptomId;
    }

    public String getText() {
        return text;
    }
}
