package com.jalvaza.tv.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.awaitAll
import java.util.concurrent.ConcurrentHashMap
import unnamed.LongHolder

// Categorie in sequenza tramite il gate; ridisegno PARZIALE ogni 2s con quelle gia' arrivate.
private suspend fun fetchAllCategoriesLive(
    scope: CoroutineScope,
    order: List<Category>,
    gate: Mutex,
    showLock: Any,
    fresh: ConcurrentHashMap<String, List<Live>>,
    mergedBase: Map<String, List<Live>>,
    cats: List<Category>,
    api: XtreamApi,
    lastShow: LongHolder,
) = order.map { cat ->
    scope.async(Dispatchers.IO) {
        // Each category gets its own IO coroutine, but the gate still lets only one request run at
        // a time.
        gate.withLock {
            // Un fallimento lascia la categoria fuori da fresh.
            runCatching { api.liveStreams(cat.id) }.getOrNull()?.let { fresh[cat.id] = it }
        }
        // Merge mergedBase+fresh e ridisegno al massimo ogni 2s, finche' non sono arrivate tutte le categorie.
        val now = synchronized(showLock) {
            val n = System.currentTimeMillis()
            // Only the caller finding more than 2 s since lastShow claims the redraw; the rest get
            // 0.
            if (n - lastShow.value > 2_000) { lastShow.value = n; n } else 0L
        }
        if (now > 0 && fresh.size < order.size) {
            // On the same category id, fresh overrides mergedBase.
            Repo.sportsState.value = Sports.build(cats, HashMap(mergedBase).also { it.putAll(fresh) }.values.flatten(), complete = false, games = Repo.scores)
        }
    }
}.awaitAll()
