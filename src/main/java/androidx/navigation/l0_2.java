/*
 * An immutable holder pairing an int destination id with an argument Bundle. The Bundle reference
 * is stored as given, so its contents can still change through other references.
 */
package androidx.navigation;

import android.os.Bundle;

public final class l0_2 {
    private final Bundle arguments;
    private final int destinationId;

    public l0_2(int destinationId, Bundle arguments) {
        this.destinationId = destinationId;
        this.arguments = arguments;
    }

    public final Bundle getArguments() {
        return this.arguments;
    }

    public final int getDestinationId() {
        return this.destinationId;
    }
}
