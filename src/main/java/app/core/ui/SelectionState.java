package app.core.ui;

/**
 * Mutable selection flag. It starts out false.
 */
public class SelectionState {
    public boolean selected;

    /** The same flag, read as a property. */
    public boolean isSelected() {
        return selected;
    }
}
