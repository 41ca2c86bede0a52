package app.core.ui;

/**
 * Mutable selection flag. It starts out false.
 */
public class SelectionState {
    public boolean selected;
}
