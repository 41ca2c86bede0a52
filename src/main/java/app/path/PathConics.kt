package app.path

import android.graphics.Path
import androidx.graphics.path.PathIterator

/**
 * The constructor parameters are not kept as properties. Conics default to being read as
 * quadratics, with a tolerance of 0.25.
 */
abstract class PathConics(
    path: Path,
    conicEvaluation: PathIterator.ConicEvaluation =
        PathIterator.ConicEvaluation.AsQuadratics,
    conicTolerance: Float = 0.25f
) {
    companion object {
        // Loads the native library once, when the class is first used.
        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
