package com.jalvaza.tv.data

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap
import unnamed.LongHolder

// Categorie in sequenza tramite il gate; ridisegno PARZIALE ogni 2s con quelle gia' arrivate.
private suspend fun fetchCategoryLive(
    gate: Mutex,
    showLock: Any,
    fresh: ConcurrentHashMap<String, List<Live>>,
    order: List<Category>,
    mergedBase: Map<String, List<Live>>,
    cats: List<Category>,
    api: XtreamApi,
    cat: Category,
    lastShow: LongHolder,
) {
    // The gate runs one liveStreams call at a time; a failed or null result leaves the category
    // out of fresh.
    gate.withLock {
        runCatching { api.liveStreams(cat.id) }.getOrNull()?.let { fresh[cat.id] = it }
    }
    // Merge mergedBase+fresh e ridisegno al massimo ogni 2s, finche' non sono arrivate tutte le categorie.
    val now = synchronized(showLock) {
        val n = System.currentTimeMillis()
        // Only one caller per 2 s window claims the redraw; the others get 0 and skip it.
        if (n - lastShow.value > 2_000) { lastShow.value = n; n } else 0L
    }
    if (now > 0 && fresh.size < order.size) {
        Repo.sportsState.value = Sports.build(cats, HashMap(mergedBase).also { it.putAll(fresh) }.values.flatten(), complete = false, games = Repo.scores)
    }
}
