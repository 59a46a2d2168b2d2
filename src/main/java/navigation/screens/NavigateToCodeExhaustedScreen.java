/*
 * Defines a stateless singleton navigation target; any two instances are equal by type alone, so
 * the hash is a fixed constant and the string form is the class name.
 */
package navigation.screens;

public final class NavigateToCodeExhaustedScreen extends NavigationScreen {
    public static final int $stable = 0;
    public static final NavigateToCodeExhaustedScreen INSTANCE = new NavigateToCodeExhaustedScreen();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigateToCodeExhaustedScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -260590330;
    }

    @Override
    public String toString() {
        return "NavigateToCodeExhaustedScreen";
    }
}
