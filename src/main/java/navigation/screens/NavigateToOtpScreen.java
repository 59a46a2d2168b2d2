/*
 * Defines a stateless singleton navigation target; equality depends only on type, so hashCode is a
 * constant and toString gives the class name.
 */
package navigation.screens;

public final class NavigateToOtpScreen extends NavigationScreen {
    public static final int $stable = 0;
    public static final NavigateToOtpScreen INSTANCE = new NavigateToOtpScreen();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigateToOtpScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1704439445;
    }

    @Override
    public String toString() {
        return "NavigateToOtpScreen";
    }
}
