/*
 * Handles corrupted stored data by rethrowing the corruption exception unchanged, so no
 * replacement value is produced.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import app.datastore.core.CorruptionHandler

class ThrowingCorruptionHandler<T> : CorruptionHandler<T> {
    override suspend fun handle(exception: CorruptionException): T {
        throw exception
    }
}
