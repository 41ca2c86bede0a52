/*
 * Immutable home-screen entry like StorageEntry but with an Int description and a view type
 * defaulting to UTILITIES; toString labels it "Utility" instead of the class name.
 */
package home.model

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HomeCatTypes
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HomeViewType

data class UtilityEntry(
    val description: Int,
    val homeCatTypes: HomeCatTypes,
    val homeViewType: HomeViewType = HomeViewType.UTILITIES
) {
    override fun toString(): String =
        "Utility(description=$description, homeCatTypes=$homeCatTypes, homeViewType=$homeViewType)"
}
