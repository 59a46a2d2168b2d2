/*
 * Defines a stateless singleton navigation target; every instance is equal to every other, which
 * makes the constant hash valid, and its text form is the class name.
 */
package navigation.screens;

public final class NavigateToSuccessScreen extends NavigationScreen {
    public static final int $stable = 0;
    public static final NavigateToSuccessScreen INSTANCE = new NavigateToSuccessScreen();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigateToSuccessScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 719355501;
    }

    @Override
    public String toString() {
        return "NavigateToSuccessScreen";
    }
}
