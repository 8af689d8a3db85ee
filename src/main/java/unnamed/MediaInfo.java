/*
 * Holder that answers lg1 queries from four constructor values: a() gives headers, d() height, e()
 * source and g() bitrate. b() does nothing, and c() and f() return null.
 */
package unnamed;

import java.util.Map;

public final class MediaInfo implements lg1 {
    public final int bitrate;
    public final int height;
    public final Map headers;
    public final v source;

    public MediaInfo(int bitrate, int height, Map headers, v source) {
        this.bitrate = bitrate;
        this.height = height;
        this.headers = headers;
        this.source = source;
    }

    @Override
    public final Map a() {
        return this.headers;
    }

    @Override
    public final void b() {
    }

    @Override
    public final ko0 c() {
        return null;
    }

    @Override
    public final int d() {
        return this.height;
    }

    @Override
    public final wn0 e() {
        return this.source;
    }

    @Override
    public final wn0 f() {
        return null;
    }

    @Override
    public final int g() {
        return this.bitrate;
    }
}
