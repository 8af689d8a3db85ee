package com.jalvaza.tv.data

/** A provider series (TV show). */
data class Series(
    val id: Int,
    /** Display title. */
    val name: String,
    val cover: String?,
    /** Provider category id. */
    val categoryId: String,
    /** Synopsis. */
    val plot: String?,
    val rating: String?,
    val year: String?,
    val tmdb: String? = null,
    /** When the provider added the series (0 = unknown). */
    val added: Long = 0,
    /** The provider's raw series title; defaults to [name]. */
    val raw: String = name,
)
