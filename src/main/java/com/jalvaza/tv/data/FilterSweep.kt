package com.jalvaza.tv.data

import kotlinx.coroutines.sync.Semaphore

/** Filtre les éléments selon le verdict de `Kids`. Les verdicts connus
 *  (locaux) s'appliquent d'abord ; seuls les ids sans verdict connu passent
 *  par l'API, et un élément n'est retenu que si sa classification est permise.
 *
 *  `onProgress(allowedSoFar, done)` est appelé après chaque passe (locale
 *  incluse), pour afficher la grille sans attendre la fin des lookups. */
internal suspend fun <T> filterSweep(
    items: List<T>,
    onProgress: (List<T>, Int) -> Unit,
    movie: Boolean,
    tmdb: (T) -> String,
): List<T> {
    val ok = BooleanArray(items.size)
    // Seuls les ids sans verdict connu sont évalués via l'API.
    val indices = mutableListOf<Int>()
    for (i in items.indices) {
        when (Kids.knownAllowed(movie, tmdb(items[i]))) {
            true -> ok[i] = true
            false -> Unit
            null -> indices.add(i)
        }
    }
    // Local verdicts, whether allowed or refused, already count as done: 10 items with 4 unknown
    // start at 6.
    var done = items.size - indices.size
    // Passe locale immédiate : les inconnus acceptés s'ajouteront ensuite.
    onProgress(items.filterIndexed { i, _ -> ok[i] }, done)
    // Avec une clé TMDB : 8 lookups en parallèle, lots de 24 ;
    // sans clé : 3 lookups en parallèle, lots de 9.
    val concurrent = !Repo.prefs.tmdbKey.isNullOrBlank()
    val sem = Semaphore(if (concurrent) 8 else 3)
    // Each batch finishes before the next starts, so progress is reported once per batch. With a
    // key, 30 unknowns run as batches of 24 and 6.
    for (w in indices.chunked(if (concurrent) 24 else 9)) {
        filterChunk(w, sem, movie, tmdb, items, ok)
        done += w.size
        onProgress(items.filterIndexed { i, _ -> ok[i] }, done)
    }
    // sauvegarde si des verdicts restent non persistés
    if (Kids.unsaved > 0) Kids.save()
    // ok shares its indices with items, so the result keeps the input order.
    return items.filterIndexed { i, _ -> ok[i] }
}
