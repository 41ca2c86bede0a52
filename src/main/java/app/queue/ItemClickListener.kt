package app.queue

import android.view.View
import app.music.binding.MusicServiceManager
import app.ui.listeners2.FileListAdapter2
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.evtavo.office.ss.control.a_2
import player.TimeBarState

/**
 * kind decides how target is cast and what a click does. The two-argument constructor always uses
 * kind 0.
 */
class ItemClickListener(@JvmField val target: Any, @JvmField val position: Int, @JvmField val kind: Int) :
    View.OnClickListener {
        constructor(
            position: Int,
            target: QueueAdapter
        ) : this(target, position, 0)

        override fun onClick(v: View) {
            when (kind) {
                0 -> {
                    // Play the tapped queue entry
                    val adapter = target as QueueAdapter
                    MusicServiceManager.musicService?.playAtPosition(position)
                    // Every row is rebound after the play request, not just the tapped one.
                    adapter.notifyDataSetChanged()
                }

                1 -> {
                    // DotsIndicator logic
                    val indicator = target as DotsIndicator
                    if (indicator.dotsClickable) {
                        // A null pager counts as 0 pages, so the click is ignored. Positions past
                        // the last page are ignored too.
                        if (position < (indicator.pager?.count ?: 0)) {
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
                    selected.popup.dismiss()
                }

                3 -> {
                    a_2.a(target as a_2, position, v)
                }
                else -> {
                    // Hand the clicked file to the callback
                    target as FileListAdapter2
                    // Every kind other than 0-3 takes this file-list path.
                    target.onClick.invoke(target.files[position])
                }
            }
        }
    }
