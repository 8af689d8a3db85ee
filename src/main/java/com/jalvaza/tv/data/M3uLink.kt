package com.jalvaza.tv.data

import java.net.URI
import java.net.URLDecoder

/**
 * Parses a pasted Xtream Codes "get.php" M3U link down to its three parts so a
 * user can paste the whole provider string into one field:
 *
 *   http://cdn.provider.example:8080/get.php?username=abc&password=xyz&type=m3u_plus&output=ts
 *     -> server   http://cdn.provider.example:8080   (scheme + host + port, nothing else)
 *        user     abc
 *        pass     xyz
 *
 * Params may come in any order, with or without extra ones like type/output/list.
 */
object M3uLink {

    data class Parts(val server: String, val user: String, val pass: String)

    /**
     * Splits a credentials link into its parts, or null if it isn't a
     * recognisable credentials link at all. Query keys are matched lower-cased.
     */
    fun parse(raw: String): Parts? = runCatching {
        val s = raw.trim()
        if (!s.contains("username=", ignoreCase = true) ||
            !s.contains("password=", ignoreCase = true)) return@runCatching null
        // URI keeps the query intact; prepend a scheme so a bare "host.com/get.php?..."
        // parses correctly instead of treating host as the scheme.
        val uri = URI(if (s.contains("://")) s else "http://$s")
        /**
         * The raw query is split first and each value decoded afterwards, so an encoded '&' inside
         * a password does not split it. With duplicate keys, the last one wins.
         */
        val params = uri.rawQuery?.split('&')
            ?.mapNotNull {
                val i = it.indexOf('=')
                // Skips pieces with no '=' or an empty key.
                if (i <= 0) null
                else it.substring(0, i).lowercase() to
                     URLDecoder.decode(it.substring(i + 1), "UTF-8")
            }?.toMap() ?: return@runCatching null

        val user = params["username"]?.takeIf { it.isNotBlank() } ?: return@runCatching null
        val pass = params["password"]?.takeIf { it.isNotBlank() } ?: return@runCatching null
        /**
         * URI reports -1 when no port is given, so none is appended.
         */
        val port = if (uri.port > 0) ":${uri.port}" else ""
        Parts(
            server = "${uri.scheme ?: "http"}://${uri.host}$port",
            user = user,
            pass = pass,
        )
    }.getOrNull()

    /**
     * Turns a raw field value into a clean base URL: trims whitespace and
     * slashes, drops a trailing `/player_api.php`, `/get.php` or `/c` that a
     * pasted playlist link leaves behind, and defaults a missing scheme to
     * http://.
     */
    fun normalizeServer(raw: String): String {
        var s = raw.trim().trim('/')
        if (!s.contains("://")) s = "http://$s"
        // Each ending is stripped at most once, in this order. For example, "h/c/get.php" becomes
        // "h/c" and then "h".
        for (endpoint in listOf("/player_api.php", "/get.php", "/c")) {
            if (s.endsWith(endpoint, ignoreCase = true)) {
                s = s.dropLast(endpoint.length)
            }
        }
        return s.trim('/')
    }
}
