package com.jalvaza.tv.data

import java.io.IOException
import java.io.Reader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/** Low-level HTTP + parallel helper. */
object Http {

    const val USER_AGENT = "OneBoxPlayer/1.0 (Linux; Android) ExoPlayer"

    /**
     * GET url, following up to 5 redirects with a 25s timeout.
     *
     * @param headers extra request headers.
     * @param timeout connect timeout in ms; read timeout is 2x this value.
     */
    fun get(url: String, timeout: Int = 25000, headers: Map<String, String> = emptyMap()): String =
        stream(url, timeout, headers) { it.readText() }

    /**
     * GET url and hand a streaming [java.io.Reader] to [block], following up to 5 redirects
     * with a 25s timeout. Unlike [get], the body is never buffered into a string — callers
     * can parse the content incrementally as it downloads.
     */
    fun <T> stream(url: String, timeout: Int = 25000, headers: Map<String, String> = emptyMap(), block: (java.io.Reader) -> T): T {
        var cur = url
        repeat(6) {
            val conn = (URL(cur).openConnection() as HttpURLConnection).apply {
                connectTimeout = timeout
                // With the default 25000 ms, reads may stall for 50000 ms.
                readTimeout = timeout * 2
                // Redirects are followed here so every hop keeps the same headers and timeouts,
                // and the loop caps them at five.
                instanceFollowRedirects = false
                setRequestProperty("User-Agent", USER_AGENT)
                setRequestProperty("Accept", "application/json, */*")
                // Caller headers are set after the defaults, so they replace User-Agent or Accept.
                headers.forEach { (k, v) -> setRequestProperty(k, v) }
            }
            try {
                val code = conn.responseCode
                when {
                    // Location may be relative, so it is resolved against the current URL; a
                    // redirect without Location fails with an IOException.
                    code in 300..399 -> cur = URL(URL(cur), conn.getHeaderField("Location") ?: throw java.io.IOException("Bad redirect")).toString()
                    code >= 400 -> throw HttpStatusException(code)
                    else -> return conn.inputStream.reader(Charsets.UTF_8).use { block(it) }
                }
            } finally { 
                conn.disconnect() 
            }
        }
        // Reached only after six consecutive redirect responses, that is five redirects followed.
        error("Too many redirects")
    }

    /**
     * POST a JSON body to [url] and return the response. Throws [HttpStatusException] when the
     * status code is 400 or above.
     */
    @Throws(IOException::class)
    fun postJson(url: String, body: String, timeout: Int = 20000): String {
        val conn = (URL(url).openConnection() as HttpURLConnection).apply {
            connectTimeout = timeout
            readTimeout = timeout
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("User-Agent", USER_AGENT)
            setRequestProperty("Content-Type", "application/json; charset=utf-8")
            setRequestProperty("Accept", "application/json")
        }
        try {
            conn.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            if (conn.responseCode >= 400) throw HttpStatusException(conn.responseCode)
            return conn.inputStream.reader(Charsets.UTF_8).use { it.readText() }
        } finally {
            conn.disconnect()
        }
    }

    /** Run f over items with an IO coroutine per item; returns results in order. */
    fun <A, B> parallelMap(items: List<A>, f: (A) -> B): List<B> = runBlocking {
        // All tasks start before any await, so they run concurrently; awaiting in list order keeps
        // results aligned with items. A failure in f is rethrown.
        items.map { async(Dispatchers.IO) { f(it) } }.map { it.await() }
    }
}
