package com.jalvaza.tv.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.IntIterator;
import kotlin.collections.SetsKt;
import kotlin.ranges.RangesKt;

/** The JSON of an Xtream panel: a list of its objects, and the fields of live, VOD and series entries. */
public final class XtreamKt {

    /** JSONArray → list of its JSONObject elements. */
    public static final List<JSONObject> objects(JSONArray array) {
        // An empty array yields an empty list.
        Iterable range = RangesKt.until(0, array.length());
        List<JSONObject> out = new ArrayList<>();
        Iterator it = range.iterator();
        while (it.hasNext()) {
            JSONObject o;
            int i = ((IntIterator) it).nextInt();
            // Non-object elements such as nulls, strings or numbers are skipped, so the result can
            // be shorter than the array and indices do not line up.
            if ((o = array.optJSONObject(i)) != null) out.add(o);
        }
        return out;
    }


    static final Set<String> LIVE_KEYS = SetsKt.setOf(new String[]{"stream_id", "name", "stream_icon", "category_id", "num", "is_adult"});

    static final Set<String> VOD_KEYS = SetsKt.setOf(new String[]{"stream_id", "name", "stream_icon", "category_id", "container_extension", "rating", "is_adult", "tmdb", "added"});

    static final Set<String> SERIES_KEYS = SetsKt.setOf(new String[]{"series_id", "name", "cover", "category_id", "plot", "rating", "releaseDate", "year", "tmdb", "last_modified"});
}
