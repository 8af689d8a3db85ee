package com.jalvaza.tv.data;

import java.io.File;
import java.util.Set;

/** Minimal synchronous key/value store. */
public interface KeyValue {
    boolean getBoolean(String key, boolean def);
    void putBoolean(String key, boolean value);
    long getLong(String key, long def);
    void putLong(String key, long value);
    String getString(String key, String def);
    void putString(String key, String value);
    /**
     * Unlike the other getters, this one takes no default, so the result for a missing key is left
     * to the implementation.
     */
    Set<String> getStringSet(String key);
    void putStringSet(String key, Set<String> value);
    void remove(String... keys);

    /** A cache directory, or null when not supported. */
    default File getCacheDir() { return null; }
}
