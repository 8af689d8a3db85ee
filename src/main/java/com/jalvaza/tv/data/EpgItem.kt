/*
 * Holds one entry's title together with its start and end as Long values.
 */
package com.jalvaza.tv.data

data class EpgItem(val title: String, val start: Long, val end: Long)
