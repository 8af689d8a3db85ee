package com.jalvaza.tv.data

import org.json.JSONObject

/**
 * Category groups from the remote config (`category_groups`): per kind ("live", "vod", "series") a
 * list of `{"id","en","es","prefixes":[…]}`. A category belongs to the first group one of whose
 * prefixes starts its name; the group with prefix "*" takes the rest. Without a config there is one
 * catch-all group, and the screens show no group tabs.
 */
object CatGroups {

    private val all = CatGroup("all", "All", "Todo", listOf("*"))
    private val codeRe = Regex("^\\s*[A-Z]{2,8}\\s*(:|\\||-|–)\\s*")

    private fun groups(kind: String): List<CatGroup> {
        val json = Repo.prefs.categoryGroups ?: return listOf(all)
        return runCatching {
            JSONObject(json).optJSONArray(kind)?.objects()?.map { o ->
                val p = o.optJSONArray("prefixes")
                CatGroup(o.optString("id"), o.optString("en"), o.optString("es", o.optString("en")),
                    (0 until (p?.length() ?: 0)).map { p!!.getString(it).uppercase() })
            }
        }.getOrNull()?.takeIf { it.isNotEmpty() } ?: listOf(all)
    }

    private fun matches(prefix: String, name: String): Boolean {
        val n = name.trim().uppercase()
        return n.startsWith(prefix) && (n.length == prefix.length || !n[prefix.length].isLetterOrDigit())
    }

    /** The groups that hold at least one category, each with its categories in the given order. */
    fun split(kind: String, categories: List<Category>): List<Pair<CatGroup, List<Category>>> {
        val gs = groups(kind)
        val byGroup = LinkedHashMap<CatGroup, MutableList<Category>>()
        for (c in categories) {
            val g = gs.firstOrNull { g -> !g.catchAll && g.prefixes.any { matches(it, c.name) } }
                ?: gs.firstOrNull { it.catchAll } ?: continue
            byGroup.getOrPut(g) { ArrayList() }.add(c)
        }
        return gs.mapNotNull { g -> byGroup[g]?.let { g to it } }
    }

    /** The group tab to open first: the one last chosen in this section, else the first. */
    fun initial(kind: String, groups: List<CatGroup>): String {
        val saved = Repo.prefs.groupFor(kind)
        return groups.firstOrNull { it.id == saved }?.id ?: groups.firstOrNull()?.id ?: all.id
    }

    /** A category name without its group prefix: "USA | NBA" gives "NBA". */
    fun shortName(name: String): String = codeRe.replace(name, "").ifBlank { name }

    /** A channel name without the provider's country code: "US: ESPN HD" gives "ESPN HD". */
    fun channelName(name: String): String = codeRe.replace(name, "").ifBlank { name }
}
