package app.category

import kotlin.Function0 as ValueSupplier
import kotlin.Unit as VoidResult
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.FileType
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.category.CategoryActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.all.AllFileFragment

/**
 * type selects the result. 0 is the host activity, 1 is a new adapter in the fragment's saved list
 * mode, and 2 reloads the ARCHIVE category. Any other value also resets the selection UI.
 */
class AllFileLazyProvider(
    private val fragment: AllFileFragment, private val type: Int
) : ValueSupplier<Any> {
    override fun invoke(): Any {
        when (type) {
            // Throws if the fragment has no context or is hosted by another activity type.
            0 -> return fragment.context as CategoryActivity
            1 -> return CategoryListAdapter(
                ListViewType.fromString(
                    fragment.currentViewType()
                ), fragment
            )

            2 -> {
                fragment.viewModel.loadData(FileType.ARCHIVE)
                return VoidResult
            }

            else -> {
                fragment.viewModel.loadData(FileType.ARCHIVE)
                fragment.resetSelectionUi()
                return VoidResult
            }
        }
    }
}
