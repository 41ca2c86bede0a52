/*
 * Returns, on each call, a new array of nulls sized to the number of held flows, with one slot per
 * flow for a category list.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.domain.use_case.home

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.HomeCatTypes
import kotlinx.coroutines.flow.Flow

class FlowArrayFactory(
    val flows: Array<Flow<*>>,
) : Function0<Array<List<HomeCatTypes>?>> {
    override fun invoke(): Array<List<HomeCatTypes>?> {
        return arrayOfNulls<List<HomeCatTypes>>(flows.size)
    }
}
