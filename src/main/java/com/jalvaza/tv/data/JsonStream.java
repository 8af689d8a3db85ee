package com.jalvaza.tv.data;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Minimal streaming JSON array scanner. Iterates the top-level array objects one at a time and
 * keeps only the requested scalar keys.
 */
public final class JsonStream {
    private final Reader reader;
    /**
     * Refilled only once every buffered char is consumed, so the whole input is never held in
     * memory.
     */
    private final char[] buf = new char[16 * 1024];
    private int len = 0;
    private int pos = 0;
    private final Set<String> keep;
    private final StringBuilder sb = new StringBuilder();

    public JsonStream(Reader reader, Set<String> keep) {
        this.reader = reader;
        this.keep = keep;
    }

    private final int peek() {
        try {
            if (this.pos >= this.len) {
                int n = this.reader.read(this.buf);
                // A read of 0 is treated like end of input, so peek never loops without progress.
                if (n <= 0) {
                    this.len = 0;
                    this.pos = 0;
                    return -1;
                }
                this.len = n;
                this.pos = 0;
            }
            return this.buf[this.pos];
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private final int next() {
        int c = peek();
        if (c >= 0) this.pos++;
        return c;
    }

    private final int ws() {
        int c;
        while ((c = peek()) == 32 || c == 10 || c == 13 || c == 9) this.pos++;
        return c;
    }

    /**
     * The caller must have pos on the opening quote. Escapes are consumed even when the value is
     * not kept, so an escaped quote never ends the string. An unterminated string stops at end of
     * input.
     */
    private final String readString(boolean keepValue) {
        next(); // opening quote
        if (keepValue) this.sb.setLength(0);
        int c;
        while ((c = next()) != -1) {
            if (c == 34) break;
            if (c == 92) {
                int e = next();
                if (!keepValue || e == -1) continue;
                switch (e) {
                    case 'n': this.sb.append('\n'); break;
                    case 'r': this.sb.append('\r'); break;
                    case 't': this.sb.append('\t'); break;
                    case 'b': this.sb.append('\b'); break;
                    case 'f': this.sb.append('\f'); break;
                    case 'u': {
                        int v = 0;
                        for (int i = 0; i < 4; i++) {
                            int h = next();
                            if (h < 0) h = 0;
                            int d = Character.digit((char) h, 16);
                            v = (v << 4) + (d < 0 ? 0 : d);
                        }
                        this.sb.append((char) v);
                        break;
                    }
                    default: this.sb.append((char) e);
                }
            } else if (keepValue) {
                this.sb.append((char) c);
            }
        }
        return keepValue ? this.sb.toString() : "";
    }

    /**
     * Nested objects and arrays return null, so the key is left out. Numbers and literals come
     * back as raw text, e.g. null becomes "null".
     */
    private final String readScalar() {
        int c = ws();
        if (c == 34) return readString(true);
        if (c == 123 || c == 91) {
            skipValue();
            return null;
        }
        this.sb.setLength(0);
        while (true) {
            c = peek();
            if (c < 0 || c == 44 || c == 125 || c == 93 || c == 32 || c == 10 || c == 13 || c == 9) {
                break;
            }
            this.sb.append((char) c);
            this.pos++;
        }
        return this.sb.toString();
    }

    /** Scans a JSON value, skipping strings so quoted brackets/braces do not affect depth. */
    private final void skipValue() {
        int c = ws();
        if (c == 34) {
            readString(false);
            return;
        }
        if (c != 123 && c != 91) {
            while (true) {
                c = peek();
                if (c < 0 || c == 44 || c == 125 || c == 93) return;
                this.pos++;
            }
        } else {
            // Starts at 0 because the opening bracket itself raises it to 1. Any brace or bracket
            // counts, whatever its type.
            int depth = 0;
            int q;
            while ((q = peek()) != -1) {
                if (q == 34) {
                    readString(false);
                    continue;
                }
                if (q == 123 || q == 91) {
                    depth++;
                } else if (q == 125 || q == 93) {
                    depth--;
                    if (depth == 0) {
                        this.pos++;
                        return;
                    }
                }
                this.pos++;
            }
        }
    }

    /**
     * Input that is not an array gives no callbacks. Elements that are not objects are skipped,
     * and a missing "]" ends the loop at end of input.
     */
    public final void forEachObject(Function1<? super Obj, ?> onObject) {
        int c = ws();
        if (c != 91) return;
        next(); // [
        while (true) {
            c = ws();
            if (c == -1) return;
            if (c == 44) {
                next();
                continue;
            }
            if (c == 93) return;
            if (c == 123) {
                onObject.invoke(new Obj(readObject()));
            } else {
                skipValue();
            }
        }
    }

    private final HashMap<String, String> readObject() {
        // Twice the key count keeps the map under the default load factor, so it never rehashes.
        HashMap<String, String> map = new HashMap<>(this.keep.size() << 1);
        next(); // {
        while (true) {
            int c = ws();
            if (c == -1) break;
            if (c == 125) {
                next();
                break;
            }
            if (c == 44) {
                next();
                continue;
            }
            if (c == 34) {
                String key = readString(true);
                c = ws();
                // A missing colon is tolerated. A duplicate key keeps its last value.
                if (c == 58) next(); // :
                if (this.keep.contains(key)) {
                    String v = readScalar();
                    if (v != null) map.put(key, v);
                } else {
                    skipValue();
                }
            } else {
                // Stray characters are skipped one at a time.
                next();
            }
        }
        return map;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** A parsed top-level object exposing only the kept scalar keys. */
    public static final class Obj {
        private final Map<String, String> map;

        public Obj(Map<String, String> map) {
            this.map = map;
        }

        public final String optString(String key) {
            String v = this.map.get(key);
            // A missing key returns "", matching JSONObject.optString.
            return v == null ? "" : v;
        }
    }
}
