/*
 * Lets callers reach an object's GestureController, which handles its zoom and pan gestures.
 */
package app.zoom;

import com.alexvasilkov.gestures.GestureController;

public interface ControllerProvider {
    GestureController getController();
}
