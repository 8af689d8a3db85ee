package com.jalvaza.tv.data

import java.util.concurrent.ConcurrentHashMap

import org.json.JSONObject

// Load the persisted sports lists into `lists` (read errors are ignored) and, if any were read,
// rebuild sportsState from them.
object RefreshSportsLoad {
    suspend fun load(lists: ConcurrentHashMap<String, List<Live>>, cats: List<Category>) {
        // A missing or malformed file is ignored, and lists read before the error stay in the map.
        runCatching {
            val root = JSONObject(Repo.sportsFile()!!.readText())
            val src = root.getJSONObject("lists")
            val it = src.keys()
            while (it.hasNext()) { val k = it.next(); val arr = src.getJSONArray(k)
                lists[k] = List(arr.length()) { i -> Codec.live(arr.getJSONObject(i)) } }
        }
        // This checks the map, not the file, so entries already present before this call still
        // rebuild the state.
        if (lists.isNotEmpty()) Repo.sportsState.value = Sports.build(cats, lists.values.flatten(), complete = false, games = Repo.scores)
    }
}
