// Library copies moved out of ItemClickListener (kinds 1 to 3): decompiled internal code of
// dotsindicator (DotsIndicator's dot click), media3 ui (PlayerControlView's settings-popup option
// click) and the office-document renderer (a list click of its spreadsheet control). No code
// constructs ItemClickListener with these kinds. This file stays out of the build.
package app.queue

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.evtavo.office.ss.control.a_2
import player.TimeBarState

/**
 * Kind selects which click to handle. Each branch casts target to its own type, so a mismatched
 * target throws ClassCastException.
 */
private class ItemClickListenerLibraryCopies {
    private fun libraryCopies(kind: Int) {
        when (kind) {
                1 -> {
                    // DotsIndicator logic
                    val indicator = target as DotsIndicator
                    // When dots are not clickable, the click is dropped before the pager is read.
                    if (indicator.dotsClickable) {
                        // A null pager counts as 0 pages, so the click is ignored. Positions past
                        // the last page are ignored too.
                        if (position < (indicator.pager?.count ?: 0)) {
                            // The !! cannot throw here, because the check above needs a real count
                            // to pass. With 3 pages, position 2 selects the last page and position
                            // 3 does nothing.
                            indicator.pager!!.setCurrentItem(position)
                        }
                    }

                }

                2 -> {
                    // TimeBar logic
                    target as TimeBarState.OptionsAdapter
                    val selected = target.outer
                    // Tapping the option already selected applies nothing. It only dismisses the
                    // popup.
                    if (position != target.selectedIndex) {
                        TimeBarState.applySelection(selected, target.options[position])
                    }
                    // Every tap dismisses the popup, after any new selection has been applied.
                    selected.popup.dismiss()
                }

                3 -> {
                    // Kind 3 passes the target, the position and the clicked view on unchanged.
                    a_2.a(target as a_2, position, v)
                }
        }
    }
}
