package androidx.navigation;

/**
 * All four transition values start at -1. Only enter and exit can change, and then only to 0,
 * through setEnterToZero() and setExitToZero().
 */
public final class f_2 {
    private int enter = -1;
    private int exit = -1;
    private int popEnter = -1;
    private int popExit = -1;

    public final int getEnter() {
        return this.enter;
    }

    public final int getExit() {
        return this.exit;
    }

    public final int getPopEnter() {
        return this.popEnter;
    }

    public final int getPopExit() {
        return this.popExit;
    }

    public final void setEnterToZero() {
        this.enter = 0;
    }

    public final void setExitToZero() {
        this.exit = 0;
    }
}
