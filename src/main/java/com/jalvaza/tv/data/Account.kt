/*
 * Carries an account's server, login credentials, status, optional expiry, connection counts and
 * two boolean flags as immutable values.
 */
package com.jalvaza.tv.data

data class Account(
    val server: String,
    val username: String,
    val password: String,
    val status: String,
    val expires: Long?,
    val maxConnections: Int,
    val activeConnections: Int,
    val isTrial: Boolean,
    val isOfficial: Boolean
)
