/*
 * Maps an XtreamApi argument to the category names for the content kind fixed at construction: 0
 * gives live, 1 gives VOD, and any other byte gives series, each handled by its own singleton.
 */
package com.jalvaza.tv.data;

import kotlin.jvm.functions.Function1;

/** Dispatches to one of the allCategoryNames lambdas of {@link Repo} by kind. */
public final class CategoryNameSelector
    implements Function1 {
    public final byte kind;

    public CategoryNameSelector(byte kind) {
      this.kind = kind;
    }

    @Override
    public final Object invoke(Object row) {
        byte kind = this.kind;
        // The cast throws ClassCastException when the argument is not an XtreamApi.
        XtreamApi api = (XtreamApi) row;
        switch (kind) {
            case 0:
                return LiveCategoryNames.INSTANCE.liveCategories(api);
            case 1:
                return VodCategoryNames.INSTANCE.vodCategories(api);
            default:
                return SeriesCategoryNames.INSTANCE.seriesCategories(api);
        }
    }
}
