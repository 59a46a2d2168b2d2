package androidx.navigation;

public final class y_2 extends androidx.activity.f0_2 {
    final z_2 this$0;

    /**
     * Passing false creates the callback disabled. When it fires, d() hands off to the
     * controller's t().
     */
    public y_2(z_2 navController) {
        super(false);
        this.this$0 = navController;
    }

    @Override
    public final void d() {
        this.this$0.t();
    }
}
