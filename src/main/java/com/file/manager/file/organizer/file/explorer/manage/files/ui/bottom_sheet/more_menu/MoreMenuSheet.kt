/*
 * A bottom-sheet menu of file actions that reports the chosen ActionType through a callback.
 * newInstance writes its arguments into companion fields that every MoreMenuSheet shares, so a
 * sheet sets up its views with whatever the latest call stored. onBindingCreated wires each button
 * to send its ActionType and then dismiss. onBindingReleased reads the stored flags to adjust
 * which rows and labels the layout shows.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu

import com.bumptech.glide.d_2
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ActionType
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetMoreMenuBinding

class MoreMenuSheet : BaseBottomSheetFragment<SheetMoreMenuBinding>(
    bindingInflater = SheetMoreMenuBinding::bind,
    layoutId = R.layout.sheet_more_menu
) {
    /**
     * These values persist from the last newInstance call, or keep these defaults if no call was
     * made, because a sheet built with the plain constructor reads the same fields.
     */
    companion object {

        private var showExtract = false
        private var isFavorite = false
        /**
         * Only the value 1 keeps btnRename out of the d_2.d call: mode 3 passes the 3 > 1 test and
         * mode 0 matches the first test, so both send it there, while a negative mode matches
         * neither test.
         */
        private var mode = 0
        private var showCopyMove = false

        /**
         * Returns a fresh sheet but stores everything, the callback included, in the companion. So
         * if two sheets are built back to back, whichever sets up its views afterward gets the
         * second call's values.
         */
        fun newInstance(
            showExtract: Boolean = false, mode: Int,
            isFavorite: Boolean = false,
            callback: (ActionType) -> Unit,
            showCopyMove: Boolean = false
        ): MoreMenuSheet {
            this.showExtract = showExtract
            this.isFavorite = isFavorite
            this.mode = mode
            this.callback = callback
            this.showCopyMove = showCopyMove
            return MoreMenuSheet()
        }

        /**
         * Defaults to a no-op and is replaced on each newInstance call.
         */
        var callback: (ActionType) -> Unit = {}
    }


    /**
     * Each button sends the ActionType it shows, and then dismisses.
     */
    override fun SheetMoreMenuBinding.onBindingCreated() {
        button6.setOnClickListener {
            callback(ActionType.EXTRACT_HERE)
            dismissAllowingStateLoss()
        }
        button7.setOnClickListener {
            callback(ActionType.EXTRACT)
            dismissAllowingStateLoss()
        }
        button11.setOnClickListener {
            callback(ActionType.SHARE)
            dismissAllowingStateLoss()
        }
        button1.setOnClickListener {
            callback(ActionType.DETAILS)
            dismissAllowingStateLoss()
        }
        button13.setOnClickListener {
            callback(ActionType.PLAY_NEXT)
            dismissAllowingStateLoss()
        }
        btnFavorite.setOnClickListener {
            callback(ActionType.FAVORITE)
            dismissAllowingStateLoss()
        }
        btnRename.setOnClickListener {
            callback(ActionType.RENAME)
            dismissAllowingStateLoss()
        }
        btnCopy.setOnClickListener {
            callback(ActionType.COPY)
            dismissAllowingStateLoss()
        }
        btnMove.setOnClickListener {
            callback(ActionType.MOVE)
            dismissAllowingStateLoss()
        }
        button5.setOnClickListener {
            callback(ActionType.ADD_TO_QUEUE)
            dismissAllowingStateLoss()
        }
        btnLock.setOnClickListener {
            callback(ActionType.LOCK)
            dismissAllowingStateLoss()
        }
        btnCompress.setOnClickListener {
            callback(ActionType.COMPRESS)
            dismissAllowingStateLoss()
        }
        // btnDelete reports RECYCLE_BIN, not a separate delete action.
        btnDelete.setOnClickListener {
            callback(ActionType.RECYCLE_BIN)
            dismissAllowingStateLoss()
        }
    }


    /**
     * Applies the companion flags to the views, reading them when this runs rather than when
     * newInstance was called.
     */
    override fun SheetMoreMenuBinding.onBindingReleased() {
        // Rename is only offered for exactly one item
        if (mode == 0 || mode > 1) d_2.d(btnRename)

        // showExtract is passed straight through as the second argument, while the audio row
        // always gets false.
        d_2.f(extractLayout, showExtract)
        d_2.f(audioLayout, false)

        if (showCopyMove) {
            d_2.d(btnCopy)
            d_2.d(copyDivider)
            d_2.d(moveDivider)
            d_2.d(btnMove)
            d_2.d(btnDelete)
        }
        // Only the true case changes the label, so otherwise the text from the layout stays.
        if (isFavorite) {
            btnFavorite.text = getString(R.string.remote_file_add_to_favorites)
        }
    }

}
