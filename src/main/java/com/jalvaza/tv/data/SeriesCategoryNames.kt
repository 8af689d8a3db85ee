/*
 * Series categories, loaded through Repo.cached under key "sc"; one of AllCategoryNames' three
 * sources.
 */
package com.jalvaza.tv.data

object SeriesCategoryNames { fun seriesCategories(api: XtreamApi) = api.seriesCategories(); suspend fun load() = Repo.cached("sc") { seriesCategories(it) } }
