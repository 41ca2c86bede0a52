/*
 * Cold flow adapter: each collect wraps the downstream collector in a FavoriteMappingCollector and
 * forwards every upstream value to it.
 */
package app.favorite

import app.model.Favourite
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.FavouriteEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The favourite rows of each emission of the table flow, mapped to Favourite by
 * FavoriteMappingCollector.
 */
class FavoriteFlow(private val upstream: Flow<Any?>) : Flow<List<Favourite>> {

    override suspend fun collect(collector: FlowCollector<List<Favourite>>) {
        val mapper = FavoriteMappingCollector(collector)
        // Each value is cast to a list before mapping; a null or non-list emission throws at the
        // cast and ends collection.
        upstream.collect { value ->
            @Suppress("UNCHECKED_CAST")
            mapper.emit(value as List<FavouriteEntity>)
        }
    }
}
