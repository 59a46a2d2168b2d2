package enums;

/**
 * The steps of the rebound entry animation, numbered by the phase that ReboundListener carries:
 * phase 1 ends the slide-in and starts the rebound, phase 2 ends the rebound and starts the return.
 */
public enum ListenerStep {
    REBOUND(1),
    RETURN(2);

    private final int phase;

    ListenerStep(int phase) {
        this.phase = phase;
    }

    /** The ordinal of the step of this phase, or -1 for a phase that is no step. */
    public static int ordinalOf(int phase) {
        for (ListenerStep step : values()) {
            if (step.phase == phase) {
                return step.ordinal();
            }
        }
        return -1;
    }
}
