// Library copies moved verbatim out of ActionClickListener: decompiled internals of Material's
// text field end-icon delegates (clear text, dropdown menu, password toggle: types 0, 1, 2) and of
// media3-ui's PlayerControlView settings popup (settings button, audio track and speed/audio
// option rows, text track "off" row: types 17, 18, 19, 20) and a player-package zoom-bar animator
// holder (type 21; ids tie_internal_bar_enhance_zoom_in/out, used by no layout of the app).
// No code constructs ActionClickListener with these types; this file stays out of the build.
package app.ui.listeners

import com.file.manager.file.organizer.file.explorer.manage.files.R
import player.AnimatorHolder
import player.DialogHolder
import player.TimeBarHolder
import player.TimeBarSheet
import android.text.method.PasswordTransformationMethod
import android.view.View

/**
 * Runs the click action for type on parent, which must be the object that type expects. A wrong
 * parent throws ClassCastException, and an unlisted type ignores the click. view is read only by
 * type 21.
 */
private fun libraryCopies(type: Int, parent: Any, view: View) {
        when (type) {
            0 -> {
                (parent as PopupHost).apply {
                    // If editText is null, nothing is cleared or refreshed.
                    editText?.apply {
                        // text may be null, and then only refreshState runs.
                        text?.clear()
                        // refreshState runs after the clear so it sees the now-empty text.
                        refreshState()
                    }
                }
            }

            1 -> {
                (parent as DropdownPopupController).handleClick()
            }

            2 -> {
                (parent as Controller).apply {
                    // If textField is null, the click changes nothing.
                    textField?.apply {
                        // The cursor position is captured before the transformation method is
                        // swapped and put back afterwards. selectionEnd is -1 when there is no
                        // selection, and setSelection would reject that value.
                        val selection = selectionEnd
                        // toggles between hidden and visible password text
                        if (transformationMethod is PasswordTransformationMethod) {
                            // A null transformation method shows the characters exactly as typed.
                            transformationMethod = null
                        } else {
                            transformationMethod = PasswordTransformationMethod.getInstance()
                        }
                        if (selection >= 0) {
                            setSelection(selection)
                        }

                        // refreshState runs after the swap so it sees the new transformation
                        // method.
                        refreshState()
                    }
                }
            }

            17 -> {
                TimeBarSheet.onButtonClick(parent as TimeBarSheet)
            }

            18 -> {
                val sheet = (parent as TimeBarHolder).sheet
                val player = sheet.player
                // Changes apply only when the player exists and reports command 29 as available.
                // Otherwise nothing changes and the popup stays open.
                if (player != null && player.hasCommand(29)) {
                    val params = sheet.player.getParameters()
                    // The new parameters are built from the current ones through toBuilder and
                    // applied in one setParameters call.
                    sheet.player.setParameters(
                        params.toBuilder()
                            .withType(1)
                            .withFlag(1)
                            .build()
                    )
                    // Index 1 is the audio option, the same row that position 1 opens in type 19.
                    // Its subtitle is updated to match the new parameters.
                    sheet.optionsAdapter.subtexts[1] =
                        sheet.resources.getString(R.string.player_sheet_option_audio_normal)
                    sheet.popup.dismiss()
                }
            }

            19 -> {
                (parent as TimeBarSheet.OptionViewHolder).apply {
                    // adapterPosition is read at click time. It is -1 (RecyclerView.NO_POSITION)
                    // while the holder has no adapter position, and that value falls to the
                    // dismiss branch.
                    val position = this.adapterPosition
                    val sheet = this.outer
                    val anchorView = sheet.anchorView

                    // Position 0 opens the speed options and position 1 the audio options; any
                    // other position closes the popup. anchorView!! throws if no anchor is set.
                    when (position) {
                        0 -> {
                            sheet.showOptions(sheet.speedAdapter, anchorView!!)
                        }

                        1 -> {
                            sheet.showOptions(sheet.audioAdapter, anchorView!!)
                        }

                        else -> {
                            sheet.popup.dismiss()
                        }
                    }
                }
            }

            20 -> {
                val sheet = (parent as DialogHolder).sheet
                val player = sheet.player
                // Uses the same guard as type 18.
                if (player != null && player.hasCommand(29)) {
                    val params = sheet.player.getParameters()

                    // Type 20 rebuilds the parameters from the current ones like type 18, here
                    // with withType(3) and reset(), then closes the popup.
                    sheet.player.setParameters(
                        params.toBuilder()
                            .withType(3)
                            .reset()
                            .build()
                    )
                    sheet.popup.dismiss()
                }
            }

            // Type 21 keys off view.id, so one listener instance can serve both zoom buttons.
            21 -> {
                (parent as AnimatorHolder).run {
                    // Running animations are stopped before one starts, so zoom in and zoom out
                    // never run together. A view with any other id only stops them.
                    stopAnimations()
                    if (view.id == R.id.tie_internal_bar_enhance_zoom_in) {
                        zoomInAnimator.start()
                    } else if (view.id == R.id.tie_internal_bar_enhance_zoom_out) {
                        zoomOutAnimator.start()
                    }
                }
            }

        }
}
