/*
 * Describes one video entry; tmdb, added and raw have defaults.
 */
package com.jalvaza.tv.data

data class Vod(
    val id: Int,
    val name: String,
    val icon: String?,
    val categoryId: String,
    val ext: String,
    val rating: String?,
    val isAdult: Boolean,
    val tmdb: String? = null,
    val added: Long = 0L,
    val raw: String = name,
)
