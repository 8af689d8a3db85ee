package com.jalvaza.tv.data

import org.json.JSONArray

// Name helpers shared by the catalogue, the sports guide and the UI.

private val headerRe = Regex("^\\s*[\u2736\u2605#=\\-]{2,}")
private val spacesRe = Regex("\\s+")
private val langTagRe = Regex("^\\s*[A-Z]{2,5}\\s*(:|\\||-|–)\\s*")
private val qualityRe = Regex("[\\[(]\\s*(4K|UHD|FHD|HD|SD|HEVC|MULTI[- ]?SUB|MULTI[- ]?AUDIO|DUAL|SUB|LAT|CAST|ES|EN)\\s*[\\])]", RegexOption.IGNORE_CASE)
private val episodeRe = Regex("S\\d{1,2}\\s*E\\d{1,3}", RegexOption.IGNORE_CASE)

/** A separator row such as "★★ News ★★" or "##### SPORTS #####", not a real channel. */
fun isHeaderName(name: String): Boolean = headerRe.containsMatchIn(name)

/** A provider name with its spacing tidied: runs of spaces, tabs or line breaks become one space. */
fun cleanName(name: String): String = spacesRe.replace(name, " ").trim()

/** A film or show title without the provider's language tag ("EN: ") and quality tags ("[4K]"). */
fun String.cleanTitle(): String =
    spacesRe.replace(qualityRe.replace(langTagRe.replace(cleanName(this), ""), " "), " ").trim()

/** The episode's own title: the text after "S01E02", or the whole title when there is none. */
fun String.episodeTitle(): String {
    val m = episodeRe.find(this) ?: return trim()
    return substring(m.range.last + 1).trim().trimStart('-', ':', '|', ' ').ifBlank { trim() }
}

/** One entry per film: versions sharing a TMDB id collapse into the first one. */
fun List<Vod>.onePerFilm(): List<Vod> = distinctBy { it.tmdb ?: "#${it.id}" }

/** One entry per show: versions sharing a TMDB id collapse into the first one. */
fun List<Series>.onePerShow(): List<Series> = distinctBy { it.tmdb ?: "#${it.id}" }

fun JSONArray.objects() = XtreamKt.objects(this)
val LIVE_KEYS: Set<String> get() = XtreamKt.LIVE_KEYS
val VOD_KEYS: Set<String> get() = XtreamKt.VOD_KEYS
val SERIES_KEYS: Set<String> get() = XtreamKt.SERIES_KEYS
