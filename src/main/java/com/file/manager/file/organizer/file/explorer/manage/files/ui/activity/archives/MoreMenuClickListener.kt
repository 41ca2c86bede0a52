package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.archives

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.MoreMenuSheet

class MoreMenuClickListener(private val activity: ArchiveActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // ArchiveActivity.tag (a decompiled read of ArchiveActivity's compiler-made class-init marker; no source form)
        // Unchecked because of erasure: a wrong element type fails only when an element is read.
        @Suppress("UNCHECKED_CAST")
        val selected = activity.adapter.selectedItems as List<BaseDocumentFile>
        // Only the count is passed; the chosen action comes back through handleAction.
        MoreMenuSheet.newInstance(mode = selected.size, callback = activity::handleAction).show(activity.supportFragmentManager, "")
    }
}
