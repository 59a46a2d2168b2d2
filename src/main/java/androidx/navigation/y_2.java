package androidx.navigation;

public final class y_2 extends androidx.activity.OnBackPressedCallback {
    final NavController this$0;

    /**
     * Passing false creates the callback disabled. When it fires, handleOnBackPressed() hands off to the
     * controller's popBackStack().
     */
    public y_2(NavController navController) {
        super(false);
        this.this$0 = navController;
    }

    @Override
    public final void handleOnBackPressed() {
        this.this$0.popBackStack();
    }
}
