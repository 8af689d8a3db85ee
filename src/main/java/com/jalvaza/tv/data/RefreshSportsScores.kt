package com.jalvaza.tv.data

/** Punteggi live ricaricati al massimo ogni 3 min. */
private suspend fun fetchScoresIfStale(now: Long) {
    // Refetch if absent or over 180 000 ms old; a null fetch keeps the old scores.
    if (Repo.scores == null || now - Repo.scoresAt > 180_000) {
        Scores.fetch()?.let { Repo.scores = it; Repo.scoresAt = System.currentTimeMillis() }
    }
}
