package com.jalvaza.tv.data

// Cached loaders — serve from the in-memory cache, else fetch through loadOnce.
object CachedLoad {
    /**
     * A cached null counts as a miss and goes through loadOnce.
     */
    suspend fun load(key: String, loader: (XtreamApi) -> Any?): Any? = Repo.cache[key] ?: Repo.loadOnce(key) { fetch(loader) }
    /**
     * With no api set, this throws "Not signed in" before the loader runs.
     */
    private fun fetch(loader: (XtreamApi) -> Any?): Any? { val api = checkNotNull(Repo.api) { "Not signed in" }; return loader(api) }
}
