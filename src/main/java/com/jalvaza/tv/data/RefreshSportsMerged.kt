package com.jalvaza.tv.data

/** Build completo dalle liste unite, con i punteggi. */
private fun buildMergedSports(cats: List<Category>, merged: Map<String, List<Live>>): Sports.Guide =
    Sports.build(cats, merged.values.flatten(), games = Repo.scores)
