package com.jalvaza.tv.data;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON encoding/decoding for the entity and resume types. Only the fields each type needs
 * are encoded.
 */
public final class Codec {
    /**
     * Stateless, so the single shared instance serves every caller.
     */
    public static final Codec INSTANCE = new Codec();
    private Codec() {}

    /**
     * A null icon is written as "", and the decoder turns "" back into null, so null survives a
     * round trip.
     */
    public static JSONObject live(Live l) {
        try {
            return new JSONObject()
                    .put("id", l.getId())
                    .put("name", l.getName())
                    .put("icon", l.getIcon() != null ? l.getIcon() : "")
                    .put("cat", l.getCategoryId())
                    .put("num", l.getNum());
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number; it is rethrown unchecked so
            // callers need not catch it.
            throw sneakyThrow(e);
        }
    }

    /**
     * Missing ints decode as 0 and missing strings as "". The trailing flag is not encoded and
     * always comes back false.
     */
    public static Live live(JSONObject o) {
        return new Live(o.optInt("id"), o.optString("name"),
                TextUtils.isEmpty(o.optString("icon")) ? null : o.optString("icon"),
                o.optString("cat"), o.optInt("num"), false);
    }

    public static JSONObject vod(Vod v) {
        try {
            return new JSONObject()
                    .put("id", v.getId())
                    .put("name", v.getName())
                    .put("icon", v.getIcon() != null ? v.getIcon() : "")
                    .put("cat", v.getCategoryId())
                    .put("ext", v.getExt())
                    .put("rating", v.getRating() != null ? v.getRating() : "")
                    .put("tmdb", v.getTmdb() != null ? v.getTmdb() : "")
                    .put("raw", v.getRaw());
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * A missing ext decodes as "mp4". An empty raw falls back to the name. Fields that are not
     * encoded are filled with fixed values.
     */
    public static Vod vod(JSONObject o) {
        return new Vod(o.optInt("id"), o.optString("name"),
                TextUtils.isEmpty(o.optString("icon")) ? null : o.optString("icon"),
                o.optString("cat"), o.optString("ext", "mp4"),
                TextUtils.isEmpty(o.optString("rating")) ? null : o.optString("rating"),
                false, TextUtils.isEmpty(o.optString("tmdb")) ? null : o.optString("tmdb"),
                0L, TextUtils.isEmpty(o.optString("raw")) ? o.optString("name") : o.optString("raw"));
    }

    public static JSONObject series(Series s) {
        try {
            return new JSONObject()
                    .put("id", s.getId())
                    .put("name", s.getName())
                    .put("cover", s.getCover() != null ? s.getCover() : "")
                    .put("cat", s.getCategoryId())
                    .put("plot", s.getPlot() != null ? s.getPlot() : "")
                    .put("rating", s.getRating() != null ? s.getRating() : "")
                    .put("year", s.getYear() != null ? s.getYear() : "")
                    .put("tmdb", s.getTmdb() != null ? s.getTmdb() : "")
                    .put("raw", s.getRaw());
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Each optional text field that was written as "" decodes back to null. An empty raw falls
     * back to the name.
     */
    public static Series series(JSONObject o) {
        return new Series(o.optInt("id"), o.optString("name"),
                TextUtils.isEmpty(o.optString("cover")) ? null : o.optString("cover"),
                o.optString("cat"),
                TextUtils.isEmpty(o.optString("plot")) ? null : o.optString("plot"),
                TextUtils.isEmpty(o.optString("rating")) ? null : o.optString("rating"),
                TextUtils.isEmpty(o.optString("year")) ? null : o.optString("year"),
                TextUtils.isEmpty(o.optString("tmdb")) ? null : o.optString("tmdb"),
                0L, TextUtils.isEmpty(o.optString("raw")) ? o.optString("name") : o.optString("raw"));
    }

    public static JSONObject episode(Episode e) {
        try {
            return new JSONObject()
                    .put("id", e.getId())
                    .put("title", e.getTitle())
                    .put("season", e.getSeason())
                    .put("num", e.getNum())
                    .put("ext", e.getExt())
                    .put("plot", e.getPlot() != null ? e.getPlot() : "")
                    .put("image", e.getImage() != null ? e.getImage() : "");
        } catch (JSONException ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * The "kind" value ("vod" or "ep") tells a reader which payload keys to expect.
     */
    public static JSONObject resumeVod(Vod v) {
        try {
            return new JSONObject().put("kind", "vod").put("vod", vod(v));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public static JSONObject resumeEpisode(Series s, Episode e) {
        try {
            return new JSONObject().put("kind", "ep").put("series", series(s)).put("ep", episode(e));
        } catch (JSONException ex) {
            throw sneakyThrow(ex);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original exception propagates unchanged. The return type only
        // lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
