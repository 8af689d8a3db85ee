/*
 * Groups series by categoryId, re-reading the source on each Grouping operation such as eachCount
 * or fold.
 */
package com.jalvaza.tv.data

import kotlin.collections.Grouping

private class SeriesCategoryGrouping(private val source: Iterable<Series>) : Grouping<Series, String> {
    override fun keyOf(element: Series): String = element.categoryId
    override fun sourceIterator(): Iterator<Series> = source.iterator()
}
