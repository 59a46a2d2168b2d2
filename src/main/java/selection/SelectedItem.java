/*
 * Immutable pair that links a position of any type to the object selected there, both fixed at
 * construction.
 */
package selection;

public final class SelectedItem<P, T> {

    private final P position;
    private final T selectedObject;

    public SelectedItem(P position, T selectedObject) {
        this.position = position;
        this.selectedObject = selectedObject;
    }

    public final P getPosition() {
        return position;
    }

    public final T getSelectedObject() {
        return selectedObject;
    }
}
