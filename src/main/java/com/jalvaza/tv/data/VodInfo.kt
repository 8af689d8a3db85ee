/*
 * Holds a video's detail fields; every field may be null.
 */
package com.jalvaza.tv.data

data class VodInfo(
    val plot: String?,
    val cast: String?,
    val genre: String?,
    val year: String?,
    val duration: String?,
    val backdrop: String?,
    val rating: String?,
)
