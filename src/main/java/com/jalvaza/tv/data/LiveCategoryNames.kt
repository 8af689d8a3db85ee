package com.jalvaza.tv.data

// Cached category lists per content type; AllCategoryNames loads all three concurrently.
object LiveCategoryNames { fun liveCategories(api: XtreamApi) = api.liveCategories(); suspend fun load() = Repo.cached("lc") { liveCategories(it) } }
