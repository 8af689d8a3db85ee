package com.jalvaza.tv.data

/** Decodes the Base64 text that Xtream panels send (EPG titles). */
object Base64Lite {
    fun decode(s: String): ByteArray = android.util.Base64.decode(s, android.util.Base64.DEFAULT)
}
