package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.jalvaza.tv.data.Episode;
import com.jalvaza.tv.data.Series;
import com.jalvaza.tv.data.Sports;

import java.util.List;

/**
 * A lazy list row by index (the body of TaskDispatcher2's item lists): kind 0 an episode of a
 * show's detail screen (plays it), kind 2 a source of an expanded sports group (plays the group
 * from it).
 */
public final class ItemContent implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public final byte kind;
    public final List items;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final NavigationState nav;

    public ItemContent(List items, Series series, NavigationState nav, List same, Modifier modifier) {
        this(items, series, modifier, null, nav, (byte) 0);
    }

    public ItemContent(List items, Object selection, Object group, Object expanded, NavigationState nav, byte kind) {
        this.kind = kind;
        this.items = items;
        this.arg1 = selection;
        this.arg2 = group;
        this.arg3 = expanded;
        this.nav = nav;
    }

    @Override
    public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        int i = (Integer) index;
        if (kind == 0) {
            ItemRowsKt.EpisodeRow((Episode) items.get(i), (Series) arg1, nav, arg2 == null ? null : (Modifier) arg2, (Composer) composer, 0);
        } else {
            ItemRowsKt.SourceRow(items, i, (SportsSelection) arg1, (Sports.Group) arg2, nav, (Composer) composer, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
