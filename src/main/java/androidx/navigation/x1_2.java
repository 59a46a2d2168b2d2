/*
 * Two flags start false. The mark methods can only set them to true, and nothing here resets them.
 */
package androidx.navigation;

public final class x1_2 {
    private boolean inclusive;
    private boolean saveState;

    public final boolean isInclusive() {
        return this.inclusive;
    }

    public final boolean isSaveState() {
        return this.saveState;
    }

    public final void markInclusive() {
        this.inclusive = true;
    }

    public final void markSaveState() {
        this.saveState = true;
    }
}
