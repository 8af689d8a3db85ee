package com.jalvaza.tv.data

import java.util.Comparator

/** Mette in cima le cartelle evento (isEventFolder). */
class CategoryEventFolderOrder : Comparator<Category> {
    /**
     * Since false sorts before true, event folders come first; two of the same kind compare as 0.
     */
    override fun compare(a: Category, b: Category): Int = (!Sports.isEventFolder(a.name)).compareTo(!Sports.isEventFolder(b.name))
}
