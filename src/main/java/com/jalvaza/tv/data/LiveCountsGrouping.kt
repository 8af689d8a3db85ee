package com.jalvaza.tv.data

// Grouping source for Repo.liveCounts: key = channel's categoryId, element = the Live itself.
class LiveCountsGrouping(val source: Iterable<Live>) : Grouping<Live, String> {
    /**
     * Every channel falls into exactly one group, keyed by its categoryId.
     */
    override fun keyOf(element: Live): String = element.categoryId
    override fun sourceIterator(): Iterator<Live> = source.iterator()
}
