/*
 * Pairs a category id with its display name, both kept as strings.
 */
package com.jalvaza.tv.data

data class Category(val id: String, val name: String)
