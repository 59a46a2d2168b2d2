package androidx.navigation;

/**
 * Callback that receives the controller together with a destination.
 */
public interface x_2 {
    void a(z_2 controller, s0_2 destination);
}
