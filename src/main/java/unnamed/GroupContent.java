package unnamed;

import com.onebox.player.R;
import com.jalvaza.tv.data.Live;
import com.jalvaza.tv.data.NamesKt;
import com.jalvaza.tv.data.Series;
import com.jalvaza.tv.data.Vod;

import java.util.List;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * A section of the favourites and search list (TaskDispatcher2 kind 11 builds them): kinds 0
 * (channels), 1 (films) and 2 (shows), its title over a row of tiles (its body is this object's
 * one-argument invoke); a channel plays, a film or show opens its detail screen. Its arity (3, a list item's
 * content) is what Kotlin's function casts check.
 */
public final class GroupContent extends kotlin.jvm.internal.Lambda<Object>
        implements Function1<Object, Object>, kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public final byte kind;
    public final List items;
    public final NavigationState nav;

    public GroupContent(List items, NavigationState nav, byte kind) {
        super(3);
        this.kind = kind;
        this.items = items;
        this.nav = nav;
    }

    @Override
    public Object invoke(Object input) {
        LazyListScope scope = (LazyListScope) input;
        // The row of tiles, one per item.
        scope.items(items.size(), null, index -> null, (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(-1517094236, true,
                (kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object>) (itemScope, index, composer, changed) -> {
                    Object item = items.get((Integer) index);
                    Composer c = (Composer) composer;
                    if (kind == 0) {
                        Live live = (Live) item;
                        ComposeScreensKt.LiveTile(live, () -> {
                            nav.play(new PlayCommand(new Playlist(CollectionsKt.listOf(live), 0)));
                            return kotlin.Unit.INSTANCE;
                        }, c, 0);
                    } else {
                        String name = kind == 1 ? ((Vod) item).getName() : ((Series) item).getName();
                        String image = kind == 1 ? ((Vod) item).getIcon() : ((Series) item).getCover();
                        ComposeScreensBridgesKt.PosterTile(NamesKt.cleanTitle(name), image, () -> {
                            nav.navigate(item);
                            return kotlin.Unit.INSTANCE;
                        }, c, 0);
                    }
                    return kotlin.Unit.INSTANCE;
                }));
        return kotlin.Unit.INSTANCE;
    }

    /** One section (kinds 0-2), as a list item's content. */
    @Override
    public Object invoke(Object itemScope, Object composer, Object changed) {
        Composer c = (Composer) composer;
        int title = kind == 0 ? R.string.live_tv : kind == 1 ? R.string.movies : R.string.series;
        ComposeScreensKt.TitledTileRow(StringResources.stringResource(title, c), (Function1<Object, Object>) this::invoke, c, 0);
        return kotlin.Unit.INSTANCE;
    }
}
