/*
 * Six ordered recovery steps, each mapped to a progress percentage.
 */
package com.raldelix.miclaro.controller.recoverpassword;

public enum RecoverStep {
    FIRST_STEP(1),
    SECOND_STEP(2),
    THIRD_STEP(3),
    FOURTH_STEP(4),
    FIFTH_STEP(5),
    SIXTH_STEP(6);

    private final int stepNumber;

    RecoverStep(int stepNumber) {
        this.stepNumber = stepNumber;
    }

    /**
     * Divides 100 by the number of constants, multiplies by the step number and truncates:
     * FIRST_STEP gives 16, SECOND_STEP 33.
     */
    public final int getProgressPercent() {
        return (int) (100.0f / (float) values().length * (float) this.stepNumber);
    }
}
