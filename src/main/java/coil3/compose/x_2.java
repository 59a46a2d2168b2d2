package coil3.compose;

import androidx.compose.ui.layout.Placeable;

import app.core.UnitValue;

import kotlin.jvm.functions.Function1;

/**
 * The placement blocks of the image layout nodes. Kind 1 places the measured content at the
 * node's origin, mirrored for right-to-left layouts; any other kind places it unmirrored.
 */
public final class x_2 implements Function1 {
    public final Placeable placeable;
    public final int kind;

    public x_2(Placeable placeable, int kind) {
        this.placeable = placeable;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) scope;
        if (this.kind == 1) {
            placementScope.placeRelative(this.placeable, 0, 0, 0.0f);
        } else {
            placementScope.place(this.placeable, 0, 0, 0.0f);
        }
        return UnitValue.INSTANCE;
    }
}
