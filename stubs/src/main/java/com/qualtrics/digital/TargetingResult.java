package com.qualtrics.digital;

/**
 * Stand-in for the Qualtrics Digital SDK's TargetingResult (com.qualtrics:digital), which no
 * registry serves. Only the members the app uses: the outcome of evaluating an intercept.
 */
public final class TargetingResult {

    private final TargetingResultStatus status;
    private final String surveyUrl;
    private final Exception error;
    private int impressions;
    private int clicks;

    TargetingResult(TargetingResultStatus status, String surveyUrl, Exception error) {
        this.status = status;
        this.surveyUrl = surveyUrl;
        this.error = error;
    }

    public boolean passed() {
        return status == TargetingResultStatus.passed;
    }

    public TargetingResultStatus getTargetingResultStatus() {
        return status;
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }

    public Exception getError() {
        return error;
    }

    /** Counts that the invitation was shown (the SDK reports it to Qualtrics). */
    public synchronized void recordImpression() {
        if (passed()) {
            impressions++;
        }
    }

    /** Counts that the invitation was accepted (the SDK reports it to Qualtrics). */
    public synchronized void recordClick() {
        if (passed()) {
            clicks++;
        }
    }
}
