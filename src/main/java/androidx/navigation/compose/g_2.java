package androidx.navigation.compose;

import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigator;
import androidx.navigation.NavigatorProvider;

/**
 * Registered under the name "navigation". Both a() and createDestination() build a new f_2 bound to this
 * navigator on every call.
 */
@Navigator.Name("navigation")
public final class g_2 extends NavGraphNavigator {
    public static final int $stable = 8;

    public final NavDestination a() {
        return new f_2(this);
    }

    @Override
    public final NavGraph createDestination() { return new f_2(this);}

    public g_2(NavigatorProvider navigatorProvider) {
        super(navigatorProvider);
    }
}
