package androidx.navigation;

/**
 * Both flags start false, can only be set to true, and are never cleared.
 */
public final class x1_2 {
    private boolean inclusive;
    private boolean saveState;

    public final boolean a() {
        return this.inclusive;
    }

    public final boolean b() {
        return this.saveState;
    }

    public final void c() {
        this.inclusive = true;
    }

    public final void d() {
        this.saveState = true;
    }
}
