/*
 * Describes an episode by id, title, season and number, with ext plus optional plot and image.
 */
package com.jalvaza.tv.data

data class Episode(
    val id: String,
    val title: String,
    val season: Int,
    val num: Int,
    val ext: String,
    val plot: String?,
    val image: String?
)
