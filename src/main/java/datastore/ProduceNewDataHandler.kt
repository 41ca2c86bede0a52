package datastore

import A1.CorruptionHandler
import androidx.datastore.core.CorruptionException

/**
 * A handler to replace corrupted data with new data produced by [produceNewData] function.
 */
class ProduceNewDataHandler<T>(
    val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {

    /**
     * The exception is handed to produceNewData, and whatever it throws propagates unchanged.
     */
    override fun handleCorruption(ex: CorruptionException): T {
        return produceNewData(ex)
    }
}
