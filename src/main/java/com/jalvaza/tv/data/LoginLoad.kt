/*
 * Only after login succeeds are the API, cache, prefs and account replaced, and then Sync is
 * started.
 */
package com.jalvaza.tv.data

object LoginLoad { // login + persist the credentials + start Sync
    suspend fun load(server: String, username: String, password: String): Account {
        val api = XtreamApi(server, username, password).also { it.diskCache = Repo.kv?.getCacheDir() }
        val acc = api.login(emptySet())
        // Clearing the cache drops lists fetched through the previous API.
        Repo.api = api; Repo.cache.clear()
        Repo.prefs.server = server; Repo.prefs.username = username; Repo.prefs.password = password
        Repo.account.value = acc
        Sync.start(Repo.syncAccount(server, username), password)
        return acc
    }
}
