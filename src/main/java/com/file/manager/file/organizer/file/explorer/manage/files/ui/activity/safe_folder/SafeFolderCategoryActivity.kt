/*
 * Offers three entry points for adding files to the safe folder, each starting another screen with
 * extras from createIntentWithExtras. Photos and videos open CategoryActivity with the FileType
 * name under "type". Storage opens StorageActivity with "INTERNAL" and the safe_folder_mode flag
 * set to true.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder

import app.activity.createIntentWithExtras
import app.core.ui.BaseActivity
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivitySafeFolderCategoryBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.CategoryActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity

/**
 * Where files to add to the safe folder are picked from: photos, videos, or internal storage in
 * safe-folder mode. Each opens the screen whose selection can be moved to the safe folder.
 */
class SafeFolderCategoryActivity :
    BaseActivity<ActivitySafeFolderCategoryBinding>(ActivitySafeFolderCategoryBinding::inflate) {

    override fun ActivitySafeFolderCategoryBinding.initViews() {
        // The toolbar arrow goes through the back dispatcher, so it acts exactly like the system
        // back press.
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        btnPhotos.setOnClickListener {
            startActivity(createIntentWithExtras(CategoryActivity::class.java, "type" to FileType.IMAGE.name))
        }
        btnVideos.setOnClickListener {
            startActivity(createIntentWithExtras(CategoryActivity::class.java, "type" to FileType.VIDEO.name))
        }
        // Only this entry sets safe_folder_mode; the category screens get just their type.
        btnStorage.setOnClickListener {
            startActivity(
                createIntentWithExtras(
                    StorageActivity::class.java,
                    "type" to "INTERNAL",
                    "safe_folder_mode" to true
                )
            )
        }
    }
}
