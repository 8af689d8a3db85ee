/*
 * Fetches three Trakt ranking lists for either movies or shows and turns each one into a labeled
 * list of TMDB id strings. rows chooses the path, id key and headers, then Http.parallelMap calls
 * fetchRow once per endpoint. fetchRow downloads one list and passes the body to ids, which parses
 * the JSON array. A thrown exception in fetchRow turns that row into null, and rows removes the
 * nulls.
 */
package com.jalvaza.tv.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Pair;
import kotlin.Result.Failure;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * Trakt API client. Fetches the Trakt rows and resolves their entries to TMDB ids.
 */
public final class Trakt {
  public static final Trakt INSTANCE = new Trakt();

  private static final String BASE = "https://api.trakt.tv";

  private Trakt() {}

  /**
   * Builds the Trakt rows (localized labels: "Trending now", "Most watched this week" and
   * "Popular"). type "movie" selects movies, anything else shows. Each row is fetched
   * concurrently and mapped to TMDB ids (at most 100); failed rows are dropped.
   */
  public static List<Pair<String, List<String>>> rows(String type, String apiKey) {
    // A blank key returns an empty list without making any request.
    if (StringsKt.isBlank(apiKey)) return EmptyList.INSTANCE;
    boolean es = Intrinsics.areEqual(Repo.INSTANCE.getUiLang(), "es"); // current UI language
    String path = type.equals("movie") ? "movies" : "shows";
    String idKey = type.equals("movie") ? "movie" : "show";
    Map headers = MapsKt.mapOf(
        new Pair("trakt-api-version", "2"),
        new Pair("trakt-api-key", apiKey),
        new Pair("Content-Type", "application/json"));
    List endpoints = CollectionsKt.listOf(new Pair[]{
        new Pair("trending", es ? "Tendencias ahora" : "Trending now"),
        new Pair("watched/weekly", es ? "Lo más visto de la semana" : "Most watched this week"),
        new Pair("popular", es ? "Populares" : "Popular")});
    Iterable built = Http.INSTANCE.parallelMap(
        endpoints, row -> fetchRow(path, headers, idKey, (Pair) row));
    List out = new ArrayList();
    // A null here means that row's request threw. A body that is not a JSON array still produces a
    // row, but with an empty id list.
    for (Object x : built) if (x != null) out.add(x);
    return out;
  }

  private static Pair fetchRow(String path, Map headers, String idKey, Pair row) {
    Object result;
    String endpoint = (String) row.getFirst();
    String title = (String) row.getSecond();
    try {
      // For example, type "movie" and endpoint "trending" request BASE +
      // "/movies/trending?limit=100", with 15000 passed to Http.get as the timeout.
      String body = Http.INSTANCE.get(BASE + "/" + path + "/" + endpoint + "?limit=100", 15000, headers);
      result = new Pair(title, Trakt.INSTANCE.ids(body, idKey));
    } catch (Throwable e) {
      // Any Throwable is caught and mapped to null, so one failing endpoint does not abort the
      // other rows.
      result = new Failure(e);
    }
    if (result instanceof Failure) result = null;
    return (Pair) result;
  }

  private final List<String> ids(String json, String idKey) {
    Object result;
    // Text that is not a JSON array, including a top-level object, ends in an empty list.
    try { result = new JSONArray(json); } catch (Throwable e) { result = new Failure(e); }
    if (result instanceof Failure) result = null;
    JSONArray arr = (JSONArray) result;
    if (arr == null) return EmptyList.INSTANCE;
    IntRange range = RangesKt.until(0, arr.length());
    List out = new ArrayList();
    Iterator it = range.iterator();
    while (true) {
      IntIterator l = (IntIterator) it;
      if (!l.hasNext()) break;
      // optJSONObject returns null for elements that are not objects, so those elements are
      // skipped.
      JSONObject item = arr.optJSONObject(l.nextInt());
      String id;
      if (item != null) {
        // Entries may wrap the media object under "movie" / "show".
        JSONObject nested = item.optJSONObject(idKey);
        if (nested != null) item = nested;
        JSONObject ids = item.optJSONObject("ids");
        if (ids != null) {
          // optInt gives 0 when tmdb is missing or not numeric, so only positive ids are kept. For
          // example, {"movie":{"ids":{"tmdb":550}}} yields "550".
          int tmdb = ids.optInt("tmdb");
          id = tmdb > 0 ? String.valueOf(tmdb) : null;
        } else {
          id = null;
        }
      } else {
        id = null;
      }
      if (id != null) out.add(id);
    }
    // Duplicate ids are kept.
    return CollectionsKt.toList(out);
  }
}
