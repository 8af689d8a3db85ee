package com.jalvaza.tv.data

object EpgLoad { // short EPG for a channel; empty when not signed in or the request fails
    /**
     * Callers cannot tell a failed request from a channel with no EPG.
     */
    suspend fun load(streamId: Int): List<EpgItem> = runCatching { Repo.api?.shortEpg(streamId) }.getOrNull() ?: emptyList()
}
