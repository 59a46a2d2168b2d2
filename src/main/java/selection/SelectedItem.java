package selection;

public final class SelectedItem {

    private final Object position;
    private final Object selectedObject;

    public SelectedItem(Integer position, Object selectedObject) {
        this.position = position;
        this.selectedObject = selectedObject;
    }

    public final Object getPosition() {
        return position;
    }

    public final Object getSelectedObject() {
        return selectedObject;
    }
}
