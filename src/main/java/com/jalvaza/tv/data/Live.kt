/*
 * Immutable value record holding an id, name, nullable icon, category id, number and adult flag.
 */
package com.jalvaza.tv.data

data class Live(
    val id: Int,
    val name: String,
    val icon: String?,
    val categoryId: String,
    val num: Int,
    val isAdult: Boolean,
)
