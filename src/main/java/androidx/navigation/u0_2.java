package androidx.navigation;

import android.os.Bundle;

/**
 * Implementers supply an int through a() and a Bundle through getArguments().
 */
public interface u0_2 {
    int a();

    Bundle getArguments();
}
