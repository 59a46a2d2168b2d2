package androidx.navigation;

/**
 * A single abstract method, so a lambda can implement it directly.
 */
public interface x_2 {
    void a(NavController controller, NavDestination destination);
}
