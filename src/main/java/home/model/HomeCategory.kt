/*
 * Immutable home-screen entry pairing a HomeCatTypes with a view type that defaults to CATEGORY;
 * toString labels it "Category" instead of the class name.
 */
package home.model

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HomeCatTypes
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HomeViewType

data class HomeCategory(
    val homeCatTypes: HomeCatTypes,
    val homeViewType: HomeViewType = HomeViewType.CATEGORY
) {
    override fun toString(): String = "Category(homeCatTypes=$homeCatTypes, homeViewType=$homeViewType)"
}
