/*
 * Holds series details, with episodes grouped under their season number.
 */
package com.jalvaza.tv.data

data class SeriesInfo(
    val plot: String?,
    val cast: String?,
    val genre: String?,
    val backdrop: String?,
    val seasons: Map<Int, List<Episode>>   // season -> episodes
)
