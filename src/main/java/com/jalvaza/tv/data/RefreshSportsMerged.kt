package com.jalvaza.tv.data

/** Build completo dalle liste unite, con i punteggi. */
private fun buildMergedSports(cats: List<Category>, merged: Map<String, List<Live>>): Sports =
    Sports.build(cats, merged.values.toList(), scores = Repo.scores)
