/*
 * Empty base type shared by the singleton navigation screen objects.
 */
package navigation.screens;

public abstract class NavigationScreen {
    public static final int $stable = 0;
}
