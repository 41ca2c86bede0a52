// Library copies moved out of CompressCheckListener (type 1): decompiled internal code of Material
// Components (Chip's checked-state hand-off to its CheckableGroup, then to the chip's own listener).
// No code constructs CompressCheckListener with this type. This file stays out of the build.
package app.compress

import chipgroup.ChipSelectionGroup
import com.google.android.gms.internal.measurement.H2_2
import com.google.android.material.chip.Chip

private class CompressCheckListenerLibraryCopies {
    private fun libraryCopies(type: Int) {
        // Only type 1 does anything; any other type returns at once.
        when (type) {
            1 -> {
                val checkListener = target as Chip
                // Update the owning group's selection before the chip's own listener runs
                val onCheckedStateListener = checkListener.j
                // When j is null the group step is skipped, and only the chip's own listener i can
                // run.
                if (onCheckedStateListener != null) {
                    // j must be an H2_2 whose b is a ChipSelectionGroup, or the cast throws before
                    // any listener runs.
                    val group = (onCheckedStateListener as H2_2).b as ChipSelectionGroup
                    // check or uncheck returns true only when the group's selection changed, and
                    // only then are listeners notified. Unchecking passes selectionRequired to the
                    // group.
                    if (if (isChecked) group.check(checkListener) else group.uncheck(checkListener, group.selectionRequired)) {
                        // notifyCheckedChanged runs at most once per call.
                        group.notifyCheckedChanged()
                    }
                }
                // The chip's own listener runs after the group update, so it sees the new
                // selection.
                val iconOnCheckedChangeListener = checkListener.i
                // A null i is skipped; buttonView and isChecked are passed on unchanged.
                iconOnCheckedChangeListener?.onCheckedChanged(buttonView, isChecked)
            }
        }
    }
}
