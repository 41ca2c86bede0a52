/*
 * Each invoke reloads the view model's data for FileType.ARCHIVE, whatever mode holds, and
 * invoking it twice loads twice.
 */
package app.category.detail

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.detail.CategoryDetailActivity

/**
 * Run after an archive is made from the category screen (mode 1): reloads the archive files in
 * the view model so the new archive shows.
 */
class CategoryController(val activity: CategoryDetailActivity, val mode: Int) : () -> Unit {
    override fun invoke() {
        activity.viewModel.loadData(FileType.ARCHIVE)
    }
}
