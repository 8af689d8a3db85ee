package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.jalvaza.tv.data.Repo
import com.jalvaza.tv.data.Series
import com.jalvaza.tv.data.Vod
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// The merged lambdas of CategoryScreens.kt: the sections' loads and item fields, the browser's
// loaders, callbacks and list contents, and the restart blocks that run a function again with the
// caller's flags.

/** A section's load with no argument: vod 2-5 and series 6-9 are categories, counts, trending groups, recently added. */
class SectionFetch(arity: Int, continuation: Continuation<*>?, private val kind: Byte) {
    suspend fun call(): Any? = when (kind.toInt()) {
        2 -> Repo.vodCategories()
        3 -> Repo.vodCounts()
        4 -> Repo.trendingVod()
        5 -> Repo.recentVod()
        6 -> Repo.seriesCategories()
        7 -> Repo.seriesCounts()
        8 -> Repo.trendingSeries()
        else -> Repo.recentSeries()
    }
}

/** A section's load of one argument: a category's items (0 vod, 2 series) or an item's versions (1 vod, 3 series). */
class SectionKeyedFetch(arity: Int, continuation: Continuation<*>?, private val kind: Byte) {
    suspend fun call(arg: Any?): Any? = when (kind.toInt()) {
        0 -> Repo.vod(arg as String)
        1 -> Repo.vodVersions(arg as Vod)
        2 -> Repo.series(arg as String)
        else -> Repo.seriesVersions(arg as Series)
    }
}

/** Favourites (6 vod, 8 series), watched (5 vod, 9 series), and the browser's empty selection (7). */
class SectionProvider(private val kind: Byte) : Fn0 {
    override fun invoke(): Any? = call()

    fun call(): Any? = when (kind.toInt()) {
        5 -> Repo.watchedVod()
        6 -> Repo.favoriteVod()
        7 -> mutableStateOf<String?>(null)
        8 -> Repo.favoriteSeries()
        else -> Repo.watchedSeries()
    }
}

/**
 * An item's field: key, title, poster, version name, category, TMDb id (1-6 vod, 8-13 series) and
 * the adult flag (7 vod, 0 series, which has none).
 */
class SectionField(private val kind: Byte) : Fn1 {
    override fun invoke(item: Any?): Any? = call(item)

    fun call(item: Any?): Any? = when (kind.toInt()) {
        1 -> (item as Vod).id
        2 -> (item as Vod).name
        3 -> (item as Vod).icon
        4 -> (item as Vod).raw
        5 -> (item as Vod).categoryId
        6 -> (item as Vod).tmdb ?: ""
        7 -> (item as Vod).isAdult
        8 -> (item as Series).id
        9 -> (item as Series).name
        10 -> (item as Series).cover
        11 -> (item as Series).raw
        12 -> (item as Series).categoryId
        13 -> (item as Series).tmdb ?: ""
        else -> false
    }
}

/** A section's onSelect(nav, item): the film's (6) or show's (5) detail screen. */
class SectionOpener(private val kind: Byte) {
    fun call(nav: Any?, item: Any?): Any? {
        if (kind.toInt() == 6) (nav as NavigationState).navigate(VodSelected(item as Vod))
        else (nav as NavigationState).navigate(SeriesSelected(item as Series))
        return kotlin.Unit
    }
}

/** The browser's loads of a section for LoadHelpers: 0 categories, 1 trending groups, 2 per-category counts. */
class SectionLoader(private val section: SectionConfig, continuation: Continuation<*>?, private val kind: Byte) : Fn1 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(continuation: Any?): Any? = ::run.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

    private suspend fun run(): Any? = when (kind.toInt()) {
        0 -> section.categories.call()
        1 -> section.trending.call()
        else -> section.counts.call()
    }
}

/**
 * The items of the selected entry: favourites, watched, recently added (only those in the selected
 * group's categories when grouped) or a category's items.
 */
class ItemsLoader(
    private val current: String?, private val section: SectionConfig, private val grouped: Boolean,
    private val categoryIds: Set<*>, continuation: Continuation<*>?,
) : Fn1 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(continuation: Any?): Any? = ::run.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

    private suspend fun run(): Any? = when (current) {
        "__fav" -> section.favorites.call()
        "__watched" -> section.watched.call()
        "__new" -> (section.recent.call() as List<*>).let { all -> if (grouped) all.filter { section.categoryOf.call(it) in categoryIds } else all }
        else -> section.items.call(current)
    }
}

/** The category list's callback: the picked id becomes the selection. */
class StateSetter(private val state: MutableState<Any?>, private val kind: Byte) : Fn1 {
    override fun invoke(value: Any?): Any? {
        state.value = value
        return kotlin.Unit
    }
}

/** Closes the version picker: the versions box goes back to null. */
class StateClearer(private val state: MutableState<Any?>, private val kind: Byte) : Fn0 {
    override fun invoke(): Any? {
        state.value = null
        return kotlin.Unit
    }
}

/** The picker's Back key: runs the caller's dismiss action. */
class DismissAction(private val onDismiss: Fn0, private val kind: Byte) : Fn0 {
    override fun invoke(): Any? = onDismiss()
}

/** Focuses the picker's first version; the list composes it after the effect starts, so it tries again a few times. */
class FocusRequestTask(private val focus: FocusRequester, continuation: Continuation<*>?, private val kind: Byte) : SuspendBlock {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? = ::run.startCoroutineUninterceptedOrReturn(continuation as Continuation<kotlin.Unit>)

    private suspend fun run() {
        // Ten tries, 40 apart; failures are swallowed.
        repeat(10) {
            delay(40L)
            if (runCatching { focus.requestFocus(FocusDirection.Enter) }.getOrDefault(false)) return
        }
    }
}

/** Opens an item: with several versions they go to the picker, else the item is selected at once. */
private fun open(item: Any?, section: SectionConfig, nav: NavigationState, scope: CoroutineScope, versions: MutableState<Any?>) {
    scope.launch {
        val all = section.versions.call(item) as List<*>
        if (all.size > 1) versions.value = all else section.onSelect.call(nav, item)
    }
}

/** A title's poster card, the title under it. */
@Composable
private fun PosterCard(item: Any?, section: SectionConfig, modifier: Modifier, onClick: () -> kotlin.Unit) {
    val title = section.titleOf.call(item) as String
    val poster = section.posterOf.call(item) as String?
    FocusSurface(onClick = onClick, modifier = modifier, focusScale = 1.05f) {
        Column {
            Box(Modifier.fillMaxWidth().aspectRatio(2f / 3f).clip(RoundedCornerShape(8.dp)).background(Palette.posterBackground)) {
                if (poster != null) AsyncImage(poster, title, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            }
            Spacer(Modifier.height(6.dp))
            Text(title, fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }
}

/** The trending groups: each group's title over a row of its posters. */
class TrendingListContent(
    private val groups: List<*>, private val section: SectionConfig, private val nav: NavigationState, private val scope: CoroutineScope,
    private val versions: MutableState<Any?>, private val kind: Byte,
) : Fn1 {
    override fun invoke(list: Any?): Any? {
        (list as LazyListScope).items(groups) { group ->
            val (title, items) = group as Pair<*, *>
            Column {
                Text(title as String, color = Palette.text, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                Spacer(Modifier.height(10.dp))
                LazyRow(horizontalArrangement = Arrangement.spacedBy(14.dp)) {
                    items(items as List<*>) { item ->
                        PosterCard(item, section, Modifier.width(130.dp)) { open(item, section, nav, scope, versions) }
                    }
                }
            }
        }
        return kotlin.Unit
    }
}

/** The grid of the selected entry's items ([current] is the entry it was built for). */
class ItemsGridContent(
    private val items: List<*>, private val section: SectionConfig, private val current: String?, private val nav: NavigationState,
    private val scope: CoroutineScope, private val versions: MutableState<Any?>,
) : Fn1 {
    override fun invoke(grid: Any?): Any? {
        (grid as LazyGridScope).items(items.size) { i ->
            val item = items[i]
            PosterCard(item, section, Modifier) { open(item, section, nav, scope, versions) }
        }
        return kotlin.Unit
    }
}

/** The picker's rows: each version's name over its category; the first holds the focus, a click hands its index to [onPick]. */
class VersionListContent(
    private val options: List<*>, private val focus: FocusRequester, private val onPick: Fn1, private val kind: Byte,
) : Fn1 {
    override fun invoke(list: Any?): Any? {
        (list as LazyListScope).items(options.size) { i ->
            val (label, category) = options[i] as Pair<*, *>
            FocusSurface(onClick = { onPick(i) }, modifier = Modifier.fillMaxWidth(), focusRequester = if (i == 0) focus else null) {
                Column(Modifier.padding(vertical = 2.dp)) {
                    Text(label as String, fontSize = 16.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    if ((category as String).isNotEmpty()) Text(category, color = Palette.muted, fontSize = 12.sp, maxLines = 1)
                }
            }
        }
        return kotlin.Unit
    }
}

/** Restart block of CategoryBrowser. */
class RecomposeBlock(
    private val kind: Byte, private val changed: Int, private val nav: NavigationState, private val section: SectionConfig,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, ignored: Any?) {
        CategoryBrowser(nav, section, composer as Composer, Utils.updateFlags(changed or 1))
    }
}

/** Restart block of MoviesScreen (3) and SeriesScreen (2). */
class ScreenRecomposeBlock(private val nav: NavigationState, private val changed: Int, private val kind: Byte) :
    Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, ignored: Any?) {
        if (kind.toInt() == 3) MoviesScreen(nav, composer as Composer, Utils.updateFlags(changed or 1))
        else SeriesScreen(nav, composer as Composer, Utils.updateFlags(changed or 1))
    }
}

/** Restart block of VersionPickerDialog. */
class DialogRecomposeBlock(
    private val title: String, private val poster: String?, private val options: ArrayList<Any?>, private val onPick: Fn1,
    private val onDismiss: Fn0, private val changed: Int, private val kind: Byte,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, ignored: Any?) {
        VersionPickerDialog(title, poster, options, onPick, onDismiss, composer as Composer, Utils.updateFlags(changed or 1))
    }
}
