/*
 * Fills a bottom sheet with details for the server items held in the shared companion list
 * selectedItems. The action button is wired when the binding is created, and the content is chosen
 * in onBindingReleased. With exactly one item, the sheet shows its name, size, path and icon and
 * passes the item to SelectedServerItemListener. Otherwise SelectedCountListener writes the item
 * count. Each property row is added through addProperty in the order it is called.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.detail.server

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import callbacks.SelectedServerItemListener
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.core.extensions.getFileIcon
import app.databinding.DialogButtonsBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetDetailBinding
import util.DateFormatter
import app.activity.withActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.listeners.ActionClickListener
import app.model.ServerFile

class DetailServerSheet : BaseBottomSheetFragment<SheetDetailBinding>(
SheetDetailBinding::bind, R.layout.sheet_detail) {

    companion object {
        // Adds a title/value row to the properties container; nothing is added for a null value.
        fun addProperty(sheet: DetailServerSheet, titleRes: Int, value: String?) {
            if (value != null) {
                val item = DialogButtonsBinding.inflate(
                    LayoutInflater.from(sheet.binding?.root?.context),
                    sheet.binding?.root
                )
                (item.button1 as TextView).text = sheet.getString(titleRes)
                (item.button2 as TextView).text = value
                sheet.binding?.propertiesContainer?.addView(item.root)
            }
        }

        /**
         * This list is shared by every sheet instance and by SelectedCountListener, so it must be
         * filled before onBindingReleased reads it.
         */
        var selectedItems = ArrayList<ServerFile>()
    }

    override fun SheetDetailBinding.onBindingCreated() {
        actionButton.setOnClickListener(ActionClickListener(26, this@DetailServerSheet))
    }

    @SuppressLint("SetTextI18n")
    override fun SheetDetailBinding.onBindingReleased() {
        // An empty list also goes to the else branch, so zero items shows the count text rather
        // than details.
        if (selectedItems.size == 1) {

            nameText.text = selectedItems.first().name

            val item = selectedItems.first()
            lifecycleScope.launch(Dispatchers.IO) {
                // All of the view updates below run on the main thread, because this block
                // switches back from IO before touching any view.
                withContext(Dispatchers.Main) {

                    val size = DateFormatter.formatSize(item.size)
                    addProperty(this@DetailServerSheet, R.string.size, size)

                    // The third argument is 0 for directories and 1 for all other items.
                    if (item.isDirectory) {
                        withActivity(SelectedServerItemListener(
                            this@DetailServerSheet, item, 0
                        ))

                    } else {
                        withActivity(SelectedServerItemListener(
                            this@DetailServerSheet, item, 1
                        ))
                    }

                    // The path is built from the name alone, so an item named docs shows as /docs.
                    addProperty(this@DetailServerSheet, R.string.path, "/" + item.name)

                    // If the context is gone, the argument is null and the icon is cleared. If the
                    // binding is gone, nothing happens.
                    binding?.iconView?.setImageDrawable(context?.getFileIcon(item))
                }
            }
        } else {
            withActivity(SelectedCountListener(this, this@DetailServerSheet))
        }
    }

}
