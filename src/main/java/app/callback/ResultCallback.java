/*
 * Receives a single result, a raw ArrayList named files, through onResult.
 */
package app.callback;

import java.util.ArrayList;

public interface ResultCallback {
    void onResult(ArrayList files);
}
