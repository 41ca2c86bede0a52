/*
 * Emits, once, the list for the category-editing screen: an active section with checked items, an
 * available section and a pro section, each headed by a TitleHeaderItem. Active items come from
 * the first element of values, or from a fixed default of five categories when that list is empty.
 * Available items are the catalog's categories left after filtering, and any MANAGE_ON_PC or FTP
 * among them go to the pro section instead. Both branches follow the same steps and differ only in
 * the active source and the filter arguments.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.home

import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HomeCatTypes
import app.header.TitleHeaderItem
import app.homecat.FunctionPredicate
import app.homecat.HomeCatContainsFilter
import app.homecat.HomeCatFilter
import app.homecat.HomeCatalog
import kotlinx.coroutines.flow.FlowCollector
import app.model.MoreItem
import more.ui.MoreAdapter

/**
 * Only values[0] is read, and an empty values array makes first() throw NoSuchElementException.
 */
internal suspend fun FlowCollector<List<Any>>.emitMoreItems(
    values: Array<List<HomeCatTypes>>,
    catalog: HomeCatalog,
) {
    val list: MutableList<Any> = ArrayList<Any>()
    if (values.first().isEmpty()) {
        val defaultCategories =
            listOf(
                HomeCatTypes.DOWNLOAD, HomeCatTypes.IMAGES, HomeCatTypes.VIDEOS,
                HomeCatTypes.AUDIOS, HomeCatTypes.DOCUMENTS,
            )
        val builder = catalog.appContext
        val title = catalog.appContext.getString(R.string.active_categories)
        list.add(TitleHeaderItem(title))
        // checked = true marks these as active; entries in the later sections are left unchecked.
        list.addAll(defaultCategories.map { MoreAdapter(MoreItem(it).apply{checked = true })  })

        // Works on a mutable copy, so removeIf never changes catalog.categories itself.
        val availableItems = catalog.categories.toMutableList()
        availableItems.removeIf(
            FunctionPredicate(
                HomeCatFilter(
                    0,
                    defaultCategories,
                ),
            ),
        )
        // Pro-only categories are listed in their own section
        val proItems: MutableList<HomeCatTypes> = ArrayList<HomeCatTypes>()
        // Collects only MANAGE_ON_PC and FTP, in catalog order, from the items that survived the
        // filter.
        for (item in availableItems) {
            if (item == HomeCatTypes.MANAGE_ON_PC || item == HomeCatTypes.FTP) {
                proItems.add(item)
            }
        }
        if (!proItems.isEmpty()) {
            availableItems.removeIf(FunctionPredicate(HomeCatContainsFilter(0, proItems)))
        }
        // The available and pro headers are added only for non-empty sections, while the active
        // header is always added.
        if (!availableItems.isEmpty()) {
            val availableTitle = builder.getString(R.string.available_categories)
            list.add(TitleHeaderItem(availableTitle))
            list.addAll(availableItems.map { MoreAdapter(MoreItem(it)) })
        }
        if (proItems.isNotEmpty()) {
            val proTitle = builder.getString(R.string.pro_categories)
            list.add(TitleHeaderItem(proTitle))
            val proEntries: MutableList<MoreAdapter> = ArrayList<MoreAdapter>(proItems.size)
            for (item in proItems) {
                proEntries.add(MoreAdapter(MoreItem(item)))
            }
            list.addAll(proEntries)
        }
    } else {
        val builder = catalog.appContext
        val title = catalog.appContext.getString(R.string.active_categories)
        list.add(TitleHeaderItem(title))
        list.addAll(values.first().map { MoreAdapter(MoreItem(it).apply { checked = true }) })
        val availableItems = catalog.categories.toMutableList()
        // Filter mode 1 is given the whole values array, where the empty branch passes 0 and the
        // default list.
        availableItems.removeIf(
            FunctionPredicate(
                HomeCatFilter(
                    1,
                    values,
                ),
            ),
        )
        // Pro-only categories are listed in their own section
        val proItems: MutableList<HomeCatTypes> = ArrayList<HomeCatTypes>()
        for (homeCatTypes in availableItems) {
            if (homeCatTypes == HomeCatTypes.MANAGE_ON_PC || homeCatTypes == HomeCatTypes.FTP) {
                proItems.add(homeCatTypes)
            }
        }
        if (!proItems.isEmpty()) {
            availableItems.removeIf(FunctionPredicate(HomeCatContainsFilter(1, proItems)))
        }
        if (!availableItems.isEmpty()) {
            val availableTitle = builder.getString(R.string.available_categories)
            list.add(TitleHeaderItem(availableTitle))
            list.addAll(availableItems.map { MoreAdapter(MoreItem(it)) })
        }
        if (!proItems.isEmpty()) {
            val proTitle = builder.getString(R.string.pro_categories)
            list.add(TitleHeaderItem(proTitle))
            val proEntries: MutableList<MoreAdapter> = ArrayList<MoreAdapter>(proItems.size)
            for (obj in proItems) {
                proEntries.add(MoreAdapter(MoreItem(obj)))
            }
            list.addAll(proEntries)
        }
    }
    // There is exactly one emission per call, made after the full list is assembled.
    emit(list)
}
