/*
 * VOD categories, loaded through Repo.cached under key "vc"; one of AllCategoryNames' three
 * sources.
 */
package com.jalvaza.tv.data

object VodCategoryNames { fun vodCategories(api: XtreamApi) = api.vodCategories(); suspend fun load() = Repo.cached("vc") { vodCategories(it) } }
