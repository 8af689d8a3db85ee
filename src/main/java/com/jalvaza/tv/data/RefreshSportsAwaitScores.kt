package com.jalvaza.tv.data

import kotlinx.coroutines.Job

// Attende il job dei punteggi, che aggiorna Repo.scores.
private suspend fun awaitScoresJob(scoresJob: Job) {
    // Suspends until the job ends; later builds then read its Repo.scores.
    scoresJob.join()
}
