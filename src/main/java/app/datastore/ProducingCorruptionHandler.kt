/*
 * Recovers from corrupted stored data by returning whatever replacement value the supplied
 * function builds from the exception.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import app.datastore.core.CorruptionHandler

class ProducingCorruptionHandler<T>(private val produceNewData: (CorruptionException) -> T) : CorruptionHandler<T> {
    override suspend fun handle(exception: CorruptionException): T {
        return produceNewData(exception)
    }
}
