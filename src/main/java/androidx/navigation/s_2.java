/*
 * A Function0 whose kind in a picks one of two NavController helpers. invoke passes the helper's
 * name and the captured controller to LibraryLambdas.run with a null receiver, and returns
 * whatever that call gives.
 */
package androidx.navigation;

import kotlin.jvm.functions.Function0;

public final class s_2 implements Function0 {
    public final int a;
    public final NavController b;

    public s_2(int kind, NavController controller) {
        this.a = kind;
        this.b = controller;
    }

    @Override
    public final Object invoke() {
        // Kind 0 reads NavController.a. Every other kind, not only 1, reads NavController.c.
        switch (this.a) {
            case 0:
                // Kind 0 uses the impl$lambda$0 helper, and every other kind the
                // navInflater_delegate$lambda$10 helper.
                return com.raldelix.miclaro.utilities.LibraryLambdas.run(null, NavController.class, "impl$lambda$0", this.b);
            default:
                return com.raldelix.miclaro.utilities.LibraryLambdas.run(null, NavController.class, "navInflater_delegate$lambda$10", this.b);
        }
    }
}
