/*
 * Describes a category group with English and Spanish names and a list of prefixes.
 */
package com.jalvaza.tv.data

data class CatGroup(
    val id: String,
    val en: String,
    val es: String,
    val prefixes: List<String>
) {
    /**
     * A "*" entry in prefixes marks the group as catch-all.
     */
    val catchAll: Boolean get() = prefixes.contains("*")
    /**
     * Re-read on each access, so it follows Repo.uiLang; any value other than "es" gives en.
     */
    val label: String get() = if (Repo.uiLang == "es") es else en
}
