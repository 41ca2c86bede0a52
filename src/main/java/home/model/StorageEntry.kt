/*
 * Immutable home-screen entry holding a text description and a HomeCatTypes, with the view type
 * defaulting to STORAGE; toString labels it "Storage" instead of the class name.
 */
package home.model

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HomeCatTypes
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HomeViewType

data class StorageEntry(
    val description: String,
    val homeCatTypes: HomeCatTypes,
    val homeViewType: HomeViewType = HomeViewType.STORAGE
) {
    override fun toString(): String =
        "Storage(description=$description, homeCatTypes=$homeCatTypes, homeViewType=$homeViewType)"
}
