/*
 * Sets `ok[i]` to true for each index in `w` whose item's rating Kids allows. It starts one async
 * lookup per index, runs at most as many at once as `sem` has permits, and returns once all have
 * finished.
 */
package com.jalvaza.tv.data

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/** parallélisme borné : au plus autant de lookups en vol que de permis de `sem`. */
internal suspend fun <T> filterChunk(
    w: List<Int>,
    sem: Semaphore,
    movie: Boolean,
    tmdb: (T) -> String,
    items: List<T>,
    ok: BooleanArray,
) {
    coroutineScope {
        w.map { i ->
            async {
                sem.withPermit {
                    val id = tmdb(items[i])
                    val rating = Kids.rating(movie, id)
                    // Only ever writes true, so an index the caller already marked stays marked.
                    if (Kids.allowed(movie, rating)) ok[i] = true
                }
            }
        }.awaitAll()
    }
}
