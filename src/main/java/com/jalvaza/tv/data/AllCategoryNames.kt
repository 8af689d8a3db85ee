package com.jalvaza.tv.data

import kotlinx.coroutines.async

// Names of all live, VOD and series categories, loaded concurrently; a list that fails to load counts as empty.
object AllCategoryNames {
    suspend fun load(): List<String> = kotlinx.coroutines.supervisorScope {
        // All three loads start before any await, so they run at the same time; one that fails
        // leaves the others running (a supervisor scope).
        val d = listOf(async { LiveCategoryNames.load() }, async { VodCategoryNames.load() }, async { SeriesCategoryNames.load() })
        // Names come out in the order live, then VOD, then series.
        buildList { for (x in d) addAll(runCatching { x.await() }.getOrDefault(emptyList())) }.map { it.name }
    }
}
