/*
 * Lets Vod items be grouped by categoryId through Kotlin Grouping operations such as eachCount.
 */
package com.jalvaza.tv.data

import kotlin.collections.Grouping

private class VodCategoryGrouping(private val source: Iterable<Vod>) : Grouping<Vod, String> {
    override fun keyOf(element: Vod): String = element.categoryId
    override fun sourceIterator(): Iterator<Vod> = source.iterator()
}
