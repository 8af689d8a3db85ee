package com.jalvaza.tv.data

import android.content.Context
import java.io.File

/** [KeyValue] over the app's SharedPreferences. */
class AndroidKeyValue(context: Context) : KeyValue {
    private val sp = context.getSharedPreferences("player", Context.MODE_PRIVATE)
    private val cache: File = context.cacheDir

    override fun getBoolean(key: String, def: Boolean) = sp.getBoolean(key, def)
    override fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()
    override fun getLong(key: String, def: Long) = sp.getLong(key, def)
    override fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()
    override fun getString(key: String, def: String?): String? = sp.getString(key, def)
    override fun putString(key: String, value: String) = sp.edit().putString(key, value).apply()
    override fun getStringSet(key: String): Set<String>? = sp.getStringSet(key, null)?.toSet()
    override fun putStringSet(key: String, value: Set<String>) = sp.edit().putStringSet(key, value).apply()
    override fun remove(vararg keys: String) = sp.edit().apply { keys.forEach { remove(it) } }.apply()
    override fun getCacheDir(): File = cache
}
