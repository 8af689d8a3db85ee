/*
 * Writes the merged live lists as JSON, keyed by category id and stamped with the save time, to
 * the sports file.
 */
package com.jalvaza.tv.data

import org.json.JSONArray
import org.json.JSONObject

/** Salva la cache sportiva. */
private suspend fun saveSportsMerged(merged: Map<String, List<Live>>) = runCatching {
    val lists = JSONObject()
    merged.forEach { (k, v) -> lists.put(k, JSONArray().also { a -> v.forEach { a.put(Codec.live(it)) } }) }
    // Nothing is written when sportsFile() returns null.
    Repo.sportsFile()?.writeText(JSONObject().put("t", System.currentTimeMillis()).put("lists", lists).toString())
}
