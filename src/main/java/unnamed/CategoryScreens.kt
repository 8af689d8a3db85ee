/*
 * Builds the Movies and Series category screens and a version picker dialog on a composer API that
 * records groups, remembered slots and layout nodes. MoviesScreen and SeriesScreen each pass one
 * SectionConfig to CategoryBrowser. CategoryBrowser loads the section's categories and shows a
 * category list with fixed entries and optional group tabs. Its right pane holds either
 * de-duplicated trending groups or the selected category's items. Remembered values are reused
 * across runs and rebuilt only when their inputs change, while the selected entry, selected group
 * and picked versions live in mutable boxes that UI callbacks write. When the versions box holds a
 * list, VersionPickerDialog is drawn over the browser, and every startReplaceGroup, startReusableNode
 * and startRestartGroup must be closed in the same order on every branch.
 */
@file:OptIn(InternalComposeApi::class)

package unnamed

import com.onebox.player.R
import com.jalvaza.tv.data.CatGroup
import com.jalvaza.tv.data.CatGroups
import com.jalvaza.tv.data.Category
import com.jalvaza.tv.data.Kids
import com.jalvaza.tv.data.Repo
import com.jalvaza.tv.data.cleanName

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import unnamed.LoadState.Ready

import java.util.Objects
import java.util.regex.Pattern

// ========= Categories screen (Movies / Series) =========

val vodSection = SectionConfig("v", "vod", SectionFetch(1, null, 2.toByte()), SectionFetch(1, null, 3.toByte()),
    SectionKeyedFetch(2, null, 0.toByte()), SectionProvider(6.toByte()), SectionProvider(5.toByte()), SectionFetch(1, null, 4.toByte()),
    SectionFetch(1, null, 5.toByte()), SectionKeyedFetch(2, null, 1.toByte()), SectionField(1.toByte()), SectionField(2.toByte()),
    SectionField(3.toByte()), SectionField(4.toByte()), SectionField(5.toByte()), SectionField(6.toByte()), SectionOpener(6.toByte()), true,
    SectionField(7.toByte()))

/**
 * Uses the same argument layout as vodSection but with its own byte tags and field indices, and
 * passes false where vodSection passes true. CategoryBrowser reaches the config through members
 * such as kind, favorites, watched, keyOf, filterFlag, filterKey and the title, poster,
 * version-name and category accessors, so both screens share one browser.
 */
val seriesSection = SectionConfig("s", "series", SectionFetch(1, null, 6.toByte()), SectionFetch(1, null, 7.toByte()),
    SectionKeyedFetch(2, null, 2.toByte()), SectionProvider(8.toByte()), SectionProvider(9.toByte()), SectionFetch(1, null, 8.toByte()),
    SectionFetch(1, null, 9.toByte()), SectionKeyedFetch(2, null, 3.toByte()), SectionField(8.toByte()), SectionField(9.toByte()),
    SectionField(10.toByte()), SectionField(11.toByte()), SectionField(12.toByte()), SectionField(13.toByte()), SectionOpener(5.toByte()), false,
    SectionField(0.toByte()))

/** Category list on the left, items of the selected category on the right, version picker on top. */
fun CategoryBrowser(nav: NavigationState, section: SectionConfig, composer: Composer, changed: Int) {
    // Node setters and layout defaults are read once here and reused for every Box, Column and Row
    // node emitted below.
    val startAlign = Alignment.Start
    val topArrangement = Arrangement.Top
    val setModifier = UiNode.setModifier
    val setCompositeKey = UiNode.setKeyHash
    val setLocalMap = UiNode.setLocalMap
    val setMeasurePolicy = UiNode.setMeasurePolicy
    // Opens a restartable group that endRestartGroup closes at the end. endRestartGroup returns the
    // scope whose block lets this function run again with the same nav, section and changed value.
    composer.startRestartGroup(-876853896)
    val navDirty: Int
    // Builds the dirty bits for nav in the low field. When the caller's changed has neither 2 nor
    // 4 set, nav is compared here, with instance comparison if bit 8 is set. The code adds 4 when
    // nav differs and 2 when it is the same. Example: changed = 0 and an unchanged nav give
    // navDirty = 2.
    if ((changed and 6) == 0) {
        navDirty = changed or (if (if ((changed and 8) == 0) composer.changed(nav) else composer.changedInstance(nav)) 4 else 2)
    } else {
        navDirty = changed
    }
    // Applies the same scheme to section one field higher: 16 means same, 32 means changed, and
    // bit 0x40 selects instance comparison. Example: navDirty = 2 with an unchanged section gives
    // dirty = 18.
    val dirty = if ((changed and 0x30) == 0) navDirty or (if (if ((changed and 0x40) == 0) composer.changed(section) else composer.changedInstance(section)) 32 else 16) else navDirty
    // The second argument is false only when bit 0 is clear and both parameters were reported
    // unchanged, that is when dirty and 0x13 equals 18. In that case the else branch calls
    // skipToGroupEnd and the previous output stays.
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        val noKeys = arrayOfNulls<Any>(0)
        val sectionBits = dirty and 0x70
        // Is 1 when section differs from the last run, either because the caller flagged it with
        // 32 or because bit 0x40 asked for an instance check that reported a change. The same test
        // is repeated before each section-bound loader below, so every one of them is rebuilt for
        // a new section.
        val sectionChanged = if (sectionBits != 32 && ((dirty and 0x40) == 0 || !composer.changedInstance(section))) 0 else 1
        // Follows the remembered-slot pattern used throughout: read the slot, and only when it
        // still holds Composer.Empty or an input changed, build a new value and store it with
        // updateRememberedValue. Later runs get the stored object back.
        var categoriesLoader = composer.rememberedValue()
        val empty = Composer.Empty
        if (sectionChanged != 0 || categoriesLoader === empty) {
            categoriesLoader = SectionLoader(section, null, 0.toByte())
            composer.updateRememberedValue(categoriesLoader)
        }
        // Passes an empty key array. The returned pair holds the current LoadState and a retry
        // function, which the Failed view further down receives.
        val categoriesLoad = LoadHelpers.produce(noKeys, categoriesLoader as Fn1, composer)
        val loadState = categoriesLoad.first as LoadState<*>
        val retry = categoriesLoad.second as Fn0
        val noSavedKeys = arrayOfNulls<Any>(0)
        // Supplies the factory for the saved selection. The box that rememberSaved returns holds
        // the id picked in the category list: one of the special ids such as __fav or __trend, or
        // a category entry's id.
        var initialSelection = composer.rememberedValue()
        if (initialSelection === empty) {
            initialSelection = SectionProvider(7.toByte())
            composer.updateRememberedValue(initialSelection)
        }
        val selection = Saveables.rememberSaved(noSavedKeys, initialSelection as Fn0, composer, 48) as MutableState<Any?>
        // Holds the list of versions chosen for the picker, and null means the dialog is not
        // drawn. The trending and grid contents receive this box, and the dismiss handler wraps
        // it.
        var versionsHolder = composer.rememberedValue()
        if (versionsHolder === empty) {
            versionsHolder = mutableStateOf(null)
            composer.updateRememberedValue(versionsHolder)
        }
        val versions = versionsHolder as MutableState<Any?>
        // Holds a coroutine scope kept for this call site and handed to the trending list and grid
        // contents.
        var scopeHolder = composer.rememberedValue()
        if (scopeHolder === empty) {
            scopeHolder = AppViews.createScopeFor(composer)
            composer.updateRememberedValue(scopeHolder)
        }
        val scope = scopeHolder as CoroutineScope
        val repo = Repo
        // Read on every run. It re-keys the favourites and watched counts, and the item load for
        // __fav and __watched, so a new value refreshes all three.
        val favVersion = (repo.favVersion.value as Number).toInt()
        val loading = LoadState.Loading
        // The categories load has three outcomes: loading shows a spinner, failed shows an error
        // with retry, and Ready loads draw the browser. Any other state closes its replace
        // group and throws NoWhenBranchMatchedException before returning.
        if (Objects.equals(loadState, loading)) {
            composer.startReplaceGroup(-842992511)
            CommonViews.Loading(null, null, composer, 0, 3)
            composer.endReplaceGroup()
        } else {
            val failed = LoadState.Failed
            if (!Objects.equals(loadState, failed)) {
                if (loadState !is Ready) {
                    composer.startReplaceGroup(-842984884)
                    composer.endReplaceGroup()
                    throw NoWhenBranchMatchedException()
                    return
                }
                composer.startReplaceGroup(-362615375)
                val hasTrending = repo.hasTrending
                // Defaults the selection only when nothing is stored yet: __trend when the
                // repository reports trending data, otherwise __new. A stored value passes this
                // check untouched.
                if (selection.value as String? == null) {
                    selection.value = if (hasTrending) "__trend" else "__new"
                }
                val countsSectionChanged = if (sectionBits != 32 && ((dirty and 0x40) == 0 || !composer.changedInstance(section))) 0 else 1
                var countsLoader = composer.rememberedValue()
                if (countsSectionChanged != 0 || countsLoader === empty) {
                    countsLoader = SectionLoader(section, null, 2.toByte())
                    composer.updateRememberedValue(countsLoader)
                }
                // Per-category counts come from a further loader tag on the same section and are
                // handed to the category list.
                val counts = LoadHelpers.produceMap(countsLoader as Fn1, composer)
                // Both counts below use favVersion as their key. A change in it recalculates the
                // sizes of the favourites list and the watched list.
                val favVersionChanged = composer.changed(favVersion)
                var favoritesHolder = composer.rememberedValue()
                if (favVersionChanged || favoritesHolder === empty) {
                    favoritesHolder = (section.favorites.call() as List<*>).size
                    composer.updateRememberedValue(favoritesHolder)
                }
                val favoritesCount = (favoritesHolder as Number).toInt()
                val watchedVersionChanged = composer.changed(favVersion)
                var watchedHolder = composer.rememberedValue()
                if (watchedVersionChanged || watchedHolder === empty) {
                    watchedHolder = (section.watched.call() as List<*>).size
                    composer.updateRememberedValue(watchedHolder)
                }
                val watchedCount = (watchedHolder as Number).toInt()
                val loaded = loadState.data
                val categories = loaded as List<Category>
                val categoriesChanged = composer.changed(categories)
                var namesHolder = composer.rememberedValue()
                if (categoriesChanged || namesHolder === empty) {
                    // Maps category id to name, and the version picker reuses it to label each
                    // version with its category. Capacity is at least 16. A repeated id keeps the
                    // name of the last category with that id.
                    val capacity = MapSizing.capacityFor(IterSizing.sizeOf(categories))
                    val namesById = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
                    for (category in categories) {
                        namesById[category.id] = category.name
                    }
                    composer.updateRememberedValue(namesById)
                    namesHolder = namesById
                }
                val categoryNames = namesHolder as Map<*, *>
                val categoriesChangedForGroups = composer.changed(categories)
                var groupsHolder = composer.rememberedValue()
                if (categoriesChangedForGroups || groupsHolder === empty) {
                    // CatGroups.split returns pairs of a CatGroup and its categories for this
                    // section kind. With more than one pair the screen counts as grouped and shows
                    // tabs.
                    groupsHolder = CatGroups.split(section.kind, categories)
                    composer.updateRememberedValue(groupsHolder)
                }
                val groups = groupsHolder as List<*>
                val grouped = groups.size > 1
                val groupsChanged = composer.changed(groups)
                var selectedGroupHolder = composer.rememberedValue()
                // The selected group is reset to CatGroups.initial over the current groups
                // whenever the group list changes. Between changes, the tab handler writes into
                // this box.
                if (groupsChanged || selectedGroupHolder === empty) {
                    val catGroups = CatGroups
                    val kind = section.kind
                    val groupList = ArrayList<CatGroup>(IterSizing.sizeOf(groups))
                    for (group in groups as Iterable<Pair<*, *>>) {
                        groupList.add(group.first as CatGroup)
                    }
                    selectedGroupHolder = mutableStateOf(catGroups.initial(kind, groupList))
                    composer.updateRememberedValue(selectedGroupHolder)
                }
                val selectedGroup = selectedGroupHolder as MutableState<Any?>
                // Looks for the group whose id equals the selected group id. When none matches,
                // for example with no groups or an id from an older group list, pool falls back to
                // every category.
                val matchingGroup = groups.firstOrNull {
                    Objects.equals(((it as Pair<*, *>).first as CatGroup).id, selectedGroup.value as String?)
                } as Pair<*, *>?
                val pool: List<*> = (matchingGroup?.second as List<*>?) ?: categories
                val rowsChanged = composer.changed(pool) or composer.changed(grouped)
                var rowsHolder = composer.rememberedValue()
                // When grouped, each row is a copy of its category with the name passed through
                // CatGroups.shortName. Otherwise the pool itself is used as the rows.
                if (rowsChanged || rowsHolder === empty) {
                    if (grouped) {
                        val shortened = ArrayList<Any?>(IterSizing.sizeOf(pool))
                        for (category in pool as Iterable<Category>) {
                            shortened.add(category.copy(name = CatGroups.shortName(category.name)))
                        }
                        rowsHolder = shortened
                    } else {
                        rowsHolder = pool
                    }
                    composer.updateRememberedValue(rowsHolder)
                }
                val rows = rowsHolder as List<*>
                val poolChanged = composer.changed(pool)
                var idsHolder = composer.rememberedValue()
                // Builds the set of the pool's category ids, which ItemsLoader receives together
                // with the grouped flag.
                if (poolChanged || idsHolder === empty) {
                    val ids = HashSet<Any?>()
                    idsHolder = ids
                    for (category in pool as Iterable<Category>) {
                        ids.add(category.id)
                    }
                    composer.updateRememberedValue(idsHolder)
                }
                val categoryIds = idsHolder as HashSet<*>
                composer.startReplaceGroup(-842955555)
                // Fixed entries shown above the real categories
                val specials = ArrayList<Any?>(10)
                // Favourites and watched carry their remembered counts, while trending and
                // recently added carry null. The ids __fav, __trend, __new and __watched are the
                // values compared against the selection further down.
                specials.add(Triple("__fav", "\u2605  " + StringResources.stringResource(R.string.favorites, composer),
                    favoritesCount))
                // Both branches open a replace group, so the single endReplaceGroup after them always
                // closes exactly one. Only the trending branch adds an entry.
                if (hasTrending) {
                    composer.startReplaceGroup(-1132688944)
                    specials.add(Triple("__trend", "\ud83d\udd25  " + StringResources.stringResource(R.string.trending, composer), null))
                } else {
                    composer.startReplaceGroup(-753544897)
                }
                composer.endReplaceGroup()
                specials.add(Triple("__new", StringResources.stringResource(R.string.recently_added, composer), null))
                specials.add(Triple("__watched", StringResources.stringResource(R.string.recently_watched, composer), watchedCount))
                composer.endReplaceGroup()
                val fillMax = Sizes.fillMaxSize
                // Sets up the outer Box filling the screen. It holds the main column and, after
                // it, the version picker when one is open.
                val boxPolicy = Boxes.policy(Alignment.TopStart, false)
                val boxKey = composer.compositeKeyHashCode
                // Folds the 64-bit compound key into an Int by XOR-ing its high half into its low
                // half. Example: key 0x0000000100000002 gives 1 xor 2 = 3.
                val boxHash = (boxKey xor (boxKey ushr 32)).toInt()
                val boxLocals = composer.currentCompositionLocalMap
                val boxModifier = Mods.materialize(composer, fillMax)
                // Node emission sequence repeated for every layout below: start the node, create
                // it when inserting or reuse the existing one otherwise. Then set measure policy,
                // locals, key hash and modifier in that fixed order.
                composer.startReusableNode()
                val inserting = composer.inserting
                val nodeFactory = UiNode.constructor
                if (inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updaters.set(setMeasurePolicy, composer, boxPolicy)
                Updaters.set(setLocalMap, composer, boxLocals)
                Updaters.setKeyHash(boxHash, composer, setCompositeKey, composer)
                Updaters.set(setModifier, composer, boxModifier)
                val outerColumnPolicy = Columns.policy(topArrangement, startAlign, composer, 0)
                val outerColumnKey = composer.compositeKeyHashCode
                val outerColumnHash = (outerColumnKey xor (outerColumnKey ushr 32)).toInt()
                val outerColumnLocals = composer.currentCompositionLocalMap
                val outerColumnModifier = Mods.materialize(composer, fillMax)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updaters.set(setMeasurePolicy, composer, outerColumnPolicy)
                Updaters.set(setLocalMap, composer, outerColumnLocals)
                Updaters.setKeyHash(outerColumnHash, composer, setCompositeKey, composer)
                Updaters.set(setModifier, composer, outerColumnModifier)
                // Tabs appear only when grouped, and each tab carries the group id, its label and
                // its number of categories.
                if (grouped) {
                    composer.startReplaceGroup(-1916132673)
                    val tabs = ArrayList<Any?>(IterSizing.sizeOf(groups))
                    for (group in groups as Iterable<Pair<*, *>>) {
                        tabs.add(Triple((group.first as CatGroup).id, (group.first as CatGroup).label,
                            (group.second as List<*>).size))
                    }
                    val currentGroup = selectedGroup.value as String?
                    val tabHandlerChanged = composer.changed(selectedGroup) or (sectionBits == 32 || (dirty and 0x40) != 0 && composer.changedInstance(section)) or composer.changed(selection) or composer.changedInstance(groups)
                    var tabHandler = composer.rememberedValue()
                    if (tabHandlerChanged || tabHandler === empty) {
                        tabHandler = SelectionCallback(section, groups, selectedGroup, selection, 9.toByte())
                        composer.updateRememberedValue(tabHandler)
                    }
                    LoadHelpers.GroupTabs(tabs, currentGroup, tabHandler as Fn1, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(729924198)
                    composer.endReplaceGroup()
                }
                val rowModifier = Sizes.fillMaxSize
                // Row holding the category list on the left and the content for the current
                // selection on the right.
                val rowPolicy = Rows.policy(Arrangement.Start, Alignment.Top, composer, 0)
                val rowKey = composer.compositeKeyHashCode
                val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
                val rowLocals = composer.currentCompositionLocalMap
                val rowNodeModifier = Mods.materialize(composer, rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updaters.set(setMeasurePolicy, composer, rowPolicy)
                Updaters.set(setLocalMap, composer, rowLocals)
                Updaters.setKeyHash(rowHash, composer, setCompositeKey, composer)
                Updaters.set(setModifier, composer, rowNodeModifier)
                val selected = selection.value as String?
                val selectionChanged = composer.changed(selection)
                var onSelect = composer.rememberedValue()
                if (selectionChanged || onSelect === empty) {
                    // The list callback wraps the selection box. It is rebuilt only when that box
                    // itself changes.
                    onSelect = StateSetter(selection, 8.toByte())
                    composer.updateRememberedValue(onSelect)
                }
                LoadHelpers.CategoryList(rows, selected, onSelect as Fn1, null, counts, null, 0, specials, composer, 0, 104)
                // Reads the selection after the list has run. __trend takes the trending branch,
                // and every other value, including __fav, __new, __watched and category ids, takes
                // the items branch.
                val current = selection.value as String?
                if (Objects.equals(current, "__trend")) {
                    composer.startReplaceGroup(108173308)
                    // The selected id is the only load key here, and the trending loader is a
                    // further loader tag on the section.
                    val trendKeys = arrayOf<Any?>(current)
                    val trendSectionChanged = if (sectionBits != 32 && ((dirty and 0x40) == 0 || !composer.changedInstance(section))) 0 else 1
                    var trendLoader = composer.rememberedValue()
                    if (trendSectionChanged != 0 || trendLoader === empty) {
                        trendLoader = SectionLoader(section, null, 1.toByte())
                        composer.updateRememberedValue(trendLoader)
                    }
                    val trendLoad = LoadHelpers.produce(trendKeys, trendLoader as Fn1, composer)
                    val trendState = trendLoad.first as LoadState<*>
                    val trendRetry = trendLoad.second as Fn0
                    // These load states mirror the categories load, but a failure here retries
                    // with trendRetry rather than the outer retry.
                    if (Objects.equals(trendState, loading)) {
                        composer.startReplaceGroup(557681281)
                        CommonViews.Loading(null, null, composer, 0, 3)
                        composer.endReplaceGroup()
                    } else if (Objects.equals(trendState, failed)) {
                        composer.startReplaceGroup(557682987)
                        CommonViews.Failed(trendRetry, null, null, composer, 0, 6)
                        composer.endReplaceGroup()
                    } else {
                        if (trendState !is Ready) {
                            composer.startReplaceGroup(557681899)
                            composer.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                            return
                        }
                        composer.startReplaceGroup(108442822)
                        val trendData = trendState.data
                        var trendGroups = trendData as List<*>
                        val trendChanged = composer.changed(trendGroups)
                        var uniqueHolder = composer.rememberedValue()
                        // Keeps the first item for each key returned by section.keyOf, in group
                        // order. Example: groups A [x, y] and B [y, z] give [x, y, z].
                        if (trendChanged || uniqueHolder === empty) {
                            // Flatten all trending groups, dropping repeated items
                            val all = ArrayList<Any?>()
                            for (group in trendData as Iterable<Pair<*, *>>) {
                                all.addAll(group.second as Iterable<*>)
                            }
                            val keyOf = section.keyOf
                            val seen = HashSet<Any?>()
                            val unique = ArrayList<Any?>()
                            val total = all.size
                            var index = 0
                            while (index < total) {
                                val item = all[index]
                                index++
                                if (seen.add(keyOf.call(item))) {
                                    unique.add(item)
                                }
                            }
                            composer.updateRememberedValue(unique)
                            uniqueHolder = unique
                        }
                        val uniqueItems = uniqueHolder as List<*>
                        val filterFlag = section.filterFlag
                        val keyOf = section.keyOf
                        // Filters.apply returns the items allowed by the section's filter settings
                        // and a pending value. Prompt below receives the pending value, and a
                        // non-null one suppresses the empty text.
                        val filtered = Filters.apply(uniqueItems, filterFlag, section.filterKey, composer, 0)
                        val visible = filtered.first as List<*>
                        val pending = filtered.second as Pair<*, *>?
                        val regroupChanged = composer.changed(trendGroups) or composer.changed(visible)
                        var regroupHolder = composer.rememberedValue()
                        // When the visible count equals the unique count, trendGroups is stored
                        // unchanged. Otherwise it is replaced by the regrouped list, and groups
                        // left empty are dropped. Example: with y hidden, A [x, y] and B [y]
                        // become just A [x].
                        if (regroupChanged || regroupHolder === empty) {
                            // Some items were filtered out: keep only visible ones in each group
                            if (visible.size != uniqueItems.size) {
                                val visibleKeys = HashSet<Any?>()
                                val iterator = visible.iterator()
                                while (iterator.hasNext()) {
                                    visibleKeys.add(keyOf.call(iterator.next()))
                                }
                                val source = trendData as Iterable<Pair<*, *>>
                                val regrouped = ArrayList<Any?>(IterSizing.sizeOf(source))
                                for (group in source) {
                                    val groupTitle = group.first as String
                                    val groupItems = group.second as List<*>
                                    val kept = ArrayList<Any?>()
                                    for (item in groupItems) {
                                        if (visibleKeys.contains(keyOf.call(item))) {
                                            kept.add(item)
                                        }
                                    }
                                    regrouped.add(Pair(groupTitle, kept))
                                }
                                val nonEmpty = ArrayList<Any?>()
                                trendGroups = nonEmpty
                                val total = regrouped.size
                                var index = 0
                                while (index < total) {
                                    val group = regrouped[index]
                                    index++
                                    if (!((group as Pair<*, *>).second as Collection<*>).isEmpty()) {
                                        nonEmpty.add(group)
                                    }
                                }
                            }
                            composer.updateRememberedValue(trendGroups)
                            regroupHolder = trendGroups
                        }
                        val trendSections = regroupHolder as List<*>
                        val listModifier = Sizes.fillMaxSize
                        val trendColumnPolicy = Columns.policy(topArrangement, startAlign, composer, 0)
                        val trendColumnKey = composer.compositeKeyHashCode
                        val trendColumnHash = (trendColumnKey xor (trendColumnKey ushr 32)).toInt()
                        val trendColumnLocals = composer.currentCompositionLocalMap
                        val trendColumnModifier = Mods.materialize(composer, listModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updaters.set(setMeasurePolicy, composer, trendColumnPolicy)
                        Updaters.set(setLocalMap, composer, trendColumnLocals)
                        Updaters.setKeyHash(trendColumnHash, composer, setCompositeKey, composer)
                        Updaters.set(setModifier, composer, trendColumnModifier)
                        Filters.Prompt(pending, composer, 0)
                        // With no sections left, a message is shown only when no prompt is
                        // pending: kids_empty when Kids.on is set, otherwise no_trending.
                        if (trendSections.isEmpty()) {
                            composer.startReplaceGroup(1664451826)
                            if (pending == null) {
                                composer.startReplaceGroup(1854807930)
                                CommonViews.EmptyText(StringResources.stringResource(if (Kids.on) R.string.kids_empty else R.string.no_trending, composer),
                                    null, composer, 0)
                            } else {
                                composer.startReplaceGroup(1664550747)
                            }
                            composer.endReplaceGroup()
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(1664638136)
                            // Both branches of the empty check close two groups or one matching
                            // pair, keeping the trending column's group nesting balanced.
                            val padding = PaddingValues(10.dp, 18.dp, 10.dp, 30.dp)
                            val spacing = Arrangement.spacedBy(18.dp)
                            // The test (dirty and 0xe) == 4 means the caller reported nav as
                            // changed. Together with the sections, the section and the scope, it
                            // decides when TrendingListContent is rebuilt, and that content also
                            // receives the versions box.
                            val contentChanged = composer.changedInstance(trendSections) or (sectionBits == 32 || (dirty and 0x40) != 0 && composer.changedInstance(section)) or ((dirty and 0xe) == 4 || (dirty and 8) != 0 && composer.changedInstance(nav)) or composer.changedInstance(scope)
                            var content = composer.rememberedValue()
                            if (contentChanged || content === empty) {
                                val trendingContent = TrendingListContent(trendSections, section, nav, scope, versions, 3.toByte())
                                composer.updateRememberedValue(trendingContent)
                                content = trendingContent
                            }
                            VerticalList.show(listModifier, null, padding, spacing, null, null, false, null, content as Fn1, composer, 24582, 490)
                            composer.endReplaceGroup()
                        }
                        // Closes the trending column node, then the replace group opened for the
                        // loaded trending state.
                        composer.endNode()
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(111017992)
                    // Load keys are the selected id, then favVersion only for __fav and __watched
                    // (else 0), then the selected group id only for __new (else the empty string).
                    // Example: __fav with favVersion 7 gives [__fav, 7, ""]. A favourites bump
                    // changes those keys, but not the keys of ordinary categories.
                    val itemKeys = arrayOf<Any?>(current, if (!Objects.equals(current, "__fav") && !Objects.equals(current, "__watched")) 0 else favVersion,
                        if (Objects.equals(current, "__new")) selectedGroup.value as String? else "")
                    // ItemsLoader is rebuilt when the selected id, the section, the grouped flag
                    // or the pool's id set changes.
                    val loaderChanged = composer.changed(current) or (sectionBits == 32 || (dirty and 0x40) != 0 && composer.changedInstance(section)) or composer.changed(grouped) or composer.changedInstance(categoryIds)
                    var itemsLoader = composer.rememberedValue()
                    if (loaderChanged || itemsLoader === empty) {
                        itemsLoader = ItemsLoader(current, section, grouped, categoryIds, null)
                        composer.updateRememberedValue(itemsLoader)
                    }
                    val itemsLoad = LoadHelpers.produce(itemKeys, itemsLoader as Fn1, composer)
                    val itemsState = itemsLoad.first as LoadState<*>
                    val itemsRetry = itemsLoad.second as Fn0
                    // The item load has the same three outcomes as the other loads, and a failure
                    // retries through itemsRetry.
                    if (Objects.equals(itemsState, loading)) {
                        composer.startReplaceGroup(557789697)
                        CommonViews.Loading(null, null, composer, 0, 3)
                        composer.endReplaceGroup()
                    } else if (Objects.equals(itemsState, failed)) {
                        composer.startReplaceGroup(557791404)
                        CommonViews.Failed(itemsRetry, null, null, composer, 0, 6)
                        composer.endReplaceGroup()
                    } else {
                        if (itemsState !is Ready) {
                            composer.startReplaceGroup(557789721)
                            composer.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                            return
                        }
                        composer.startReplaceGroup(111788187)
                        val items = itemsState.data
                        // Items pass through the same filter as trending. Prompt then shows any
                        // pending value above the grid or the empty text.
                        val filtered = Filters.apply(items as List<*>, section.filterFlag, section.filterKey, composer, 0)
                        val visible = filtered.first as List<*>
                        val pending = filtered.second as Pair<*, *>?
                        val itemsColumnPolicy = Columns.policy(topArrangement, startAlign, composer, 0)
                        val itemsColumnKey = composer.compositeKeyHashCode
                        val itemsColumnHash = (itemsColumnKey xor (itemsColumnKey ushr 32)).toInt()
                        val itemsColumnLocals = composer.currentCompositionLocalMap
                        val itemsColumnModifier = Mods.materialize(composer, rowModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updaters.set(setMeasurePolicy, composer, itemsColumnPolicy)
                        Updaters.set(setLocalMap, composer, itemsColumnLocals)
                        Updaters.setKeyHash(itemsColumnHash, composer, setCompositeKey, composer)
                        Updaters.set(setModifier, composer, itemsColumnModifier)
                        Filters.Prompt(pending, composer, 0)
                        // When nothing is visible and no prompt is pending, the text is picked in
                        // this order: kids_empty if the load returned any items, then no_favorites
                        // for __fav, then nothing_watched for __watched, otherwise empty_category.
                        if (visible.isEmpty()) {
                            composer.startReplaceGroup(-1582838971)
                            if (pending == null) {
                                composer.startReplaceGroup(-1436531063)
                                // Items exist but all were filtered out by the kids profile
                                CommonViews.EmptyText(StringResources.stringResource(if (!(items as Collection<*>).isEmpty()) R.string.kids_empty
                                    else if (Objects.equals(current, "__fav")) R.string.no_favorites
                                    else if (Objects.equals(current, "__watched")) R.string.nothing_watched else R.string.empty_category,
                                    composer), null, composer, 0)
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(-1582502652)
                                composer.endReplaceGroup()
                            }
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1582424873)
                            val gridState = GridStates.remember(composer)
                            val cells = GridCells.Adaptive(130.dp)
                            // Lays out an adaptive grid with 16 horizontal and 18 vertical spacing
                            // and a remembered grid state. ItemsGridContent is rebuilt when the
                            // visible items, section, selected id, nav or scope change, and it
                            // also receives the versions box.
                            val padding = PaddingValues(10.dp, 22.dp, 26.dp, 30.dp)
                            val horizontalSpacing = Arrangement.spacedBy(16.dp)
                            val verticalSpacing = Arrangement.spacedBy(18.dp)
                            val contentChanged = composer.changedInstance(visible) or (sectionBits == 32 || (dirty and 0x40) != 0 && composer.changedInstance(section)) or composer.changed(current) or ((dirty and 0xe) == 4 || (dirty and 8) != 0 && composer.changedInstance(nav)) or composer.changedInstance(scope)
                            var content = composer.rememberedValue()
                            if (contentChanged || content === empty) {
                                val gridContent = ItemsGridContent(visible, section, current, nav, scope, versions)
                                composer.updateRememberedValue(gridContent)
                                content = gridContent
                            }
                            VerticalGrid.show(cells, rowModifier, gridState, padding, verticalSpacing, horizontalSpacing, null, false, null, content as Fn1, composer, 1769520)
                            composer.endReplaceGroup()
                        }
                        composer.endNode()
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                }
                // Closes the Row and then the outer Column node, in reverse of the order they were
                // opened.
                composer.endNode()
                composer.endNode()
                // A non-null versions list draws the picker inside the Box after the column. Its
                // title and poster come from the first version in the list.
                val picked = versions.value as List<*>?
                if (picked == null) {
                    composer.startReplaceGroup(81981519)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(81981520)
                    val title = section.titleOf.call(picked.first()) as String
                    val poster = section.posterOf.call(picked.first()) as String?
                    val options = ArrayList<Any?>(IterSizing.sizeOf(picked))
                    // Each option pairs the cleaned version name with its category's name, looked
                    // up in categoryNames through section.categoryOf. A category id missing from
                    // the map gives the empty string.
                    for (item in picked) {
                        val label = cleanTitle(section.versionNameOf.call(item) as String)
                        var categoryName = categoryNames[section.categoryOf.call(item)] as String?
                        if (categoryName == null) {
                            categoryName = ""
                        }
                        options.add(Pair(label, categoryName))
                    }
                    // The pick callback is rebuilt when the section, nav or the picked list
                    // changes, and it receives both nav and the versions box.
                    val pickChanged = (sectionBits == 32 || (dirty and 0x40) != 0 && composer.changedInstance(section)) or ((dirty and 0xe) == 4 || (dirty and 8) != 0 && composer.changedInstance(nav)) or composer.changedInstance(picked)
                    var onPick = composer.rememberedValue()
                    if (pickChanged || onPick === empty) {
                        val pickCallback = SelectionCallback(section, nav, picked, versions, 8.toByte())
                        composer.updateRememberedValue(pickCallback)
                        onPick = pickCallback
                    }
                    val onPickAction = onPick as Fn1
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === empty) {
                        // Created once, because the versions box it wraps is itself remembered for
                        // this call site.
                        onDismiss = StateClearer(versions, 14.toByte())
                        composer.updateRememberedValue(onDismiss)
                    }
                    VersionPickerDialog(title, poster, options, onPickAction, onDismiss as Fn0, composer, 24576)
                    composer.endReplaceGroup()
                }
                // Closes the Box node and then the replace group of the loaded categories state.
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-842991449)
                CommonViews.Failed(retry, null, null, composer, 0, 6)
                composer.endReplaceGroup()
            }
        }
    } else {
        composer.skipToGroupEnd()
    }
    // A non-null scope gets a block holding changed, nav and section, so this function can be run
    // again on its own with the same arguments.
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(RecomposeBlock(8.toByte(), changed, nav, section))
    }
}

fun MoviesScreen(nav: NavigationState, composer: Composer, changed: Int) {
    // Computes nav's dirty bits the same way CategoryBrowser does, then passes vodSection with
    // those nav bits plus bit 8. The section bits stay zero, so CategoryBrowser compares the
    // section itself.
    composer.startRestartGroup(45703249)
    val dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (if ((changed and 8) == 0) composer.changed(nav) else composer.changedInstance(nav)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // The test (dirty and 3) != 2 is false only when nav was reported unchanged and bit 0 is
    // clear. In that case skipToGroupEnd keeps the last output.
    if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        CategoryBrowser(nav, vodSection, composer, 8 or (dirty and 0xe))
    } else {
        composer.skipToGroupEnd()
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(ScreenRecomposeBlock(nav, changed, 3.toByte()))
    }
}

fun SeriesScreen(nav: NavigationState, composer: Composer, changed: Int) {
    // Works like MoviesScreen but passes seriesSection, and it uses its own group key and restart
    // block tag.
    composer.startRestartGroup(525398685)
    val dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (if ((changed and 8) == 0) composer.changed(nav) else composer.changedInstance(nav)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        CategoryBrowser(nav, seriesSection, composer, 8 or (dirty and 0xe))
    } else {
        composer.skipToGroupEnd()
    }
    val restartScope = composer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope(ScreenRecomposeBlock(nav, changed, 2.toByte()))
    }
}

/** Dialog listing the available versions of a title. */
fun VersionPickerDialog(title: String, poster: String?, options: ArrayList<Any?>, onPick: Fn1, onDismiss: Fn0, composer: Composer, changed: Int) {
    // Opens a restartable group and marks title, poster, options and onPick as changed (4, 32,
    // 256, 2048) or same (2, 16, 128, 1024). onDismiss is not compared here.
    composer.startRestartGroup(1758562825)
    val dirty = changed or (if (composer.changed(title)) 4 else 2) or (if (composer.changed(poster)) 32 else 16) or (if (composer.changed(options)) 256 else 128) or (if (composer.changedInstance(onPick)) 2048 else 1024)
    // The mask 0x2493 keeps bit 0, the four same bits and 0x2000, which comes from the caller:
    // CategoryBrowser passes 24576 = 0x6000. The body is skipped only when the result equals
    // 0x2492 = 9362, so every compared argument must be unchanged and bit 0 clear.
    if (composer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
        var backAction = composer.rememberedValue()
        val empty = Composer.Empty
        if (backAction === empty) {
            // Back presses go to a handler built around onDismiss.
            backAction = DismissAction(onDismiss, 4.toByte())
            composer.updateRememberedValue(backAction)
        }
        BackHandlers.backHandler(false, backAction as Fn0, composer, 0, 1)
        val focusHolder = composer.rememberedValue()
        val focus = (if (focusHolder === empty) RememberHelpers.rememberFocusRequester(composer) else focusHolder) as FocusRequester
        var focusTask = composer.rememberedValue()
        if (focusTask === empty) {
            // Launched under a constant key, so the focus request runs when the dialog first
            // enters, not on later runs. The same focus object is passed to the version list
            // content.
            focusTask = FocusRequestTask(focus, null, 15.toByte())
            composer.updateRememberedValue(focusTask)
        }
        CommonViews.launch(focusTask as SuspendBlock, composer, kotlin.Unit)
        val fillMax = Sizes.fillMaxSize
        val scrimColor = Color(3003517716L)
        val rect = RectangleShape
        val scrimModifier = fillMax.background(scrimColor, rect)
        // Full-screen scrim Box that centres the panel.
        val scrimPolicy = Boxes.policy(Alignment.Center, false)
        val scrimKey = composer.compositeKeyHashCode
        val scrimHash = (scrimKey xor (scrimKey ushr 32)).toInt()
        val scrimLocals = composer.currentCompositionLocalMap
        val scrimNodeModifier = Mods.materialize(composer, scrimModifier)
        composer.startReusableNode()
        val inserting = composer.inserting
        val nodeFactory = UiNode.constructor
        if (inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = UiNode.setMeasurePolicy
        Updaters.set(setMeasurePolicy, composer, scrimPolicy)
        val setLocalMap = UiNode.setLocalMap
        Updaters.set(setLocalMap, composer, scrimLocals)
        val scrimHashValue: Int = scrimHash
        val setCompositeKey = UiNode.setKeyHash
        Updaters.set(setCompositeKey, composer, scrimHashValue)
        Updaters.reconcile(composer)
        val setModifier = UiNode.setModifier
        Updaters.set(setModifier, composer, scrimNodeModifier)
        val base = Modifier.Companion
        // The panel takes 82 percent of the width, capped at 560. It is clipped to 20-rounded
        // corners and padded 24 inside, and it lays out poster and info side by side in a Row.
        val panelModifier = base.fillMaxWidth(0.82f).widthIn(max = 560.dp).clip(RoundedCornerShape(20.dp)).background(Palette.panel, rect).padding(24.dp)
        val start = Arrangement.Start
        val panelPolicy = Rows.policy(start, Alignment.Top, composer, 0)
        val panelKey = composer.compositeKeyHashCode
        val panelHash = (panelKey xor (panelKey ushr 32)).toInt()
        val panelLocals = composer.currentCompositionLocalMap
        val panelNodeModifier = Mods.materialize(composer, panelModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updaters.set(setMeasurePolicy, composer, panelPolicy)
        Updaters.set(setLocalMap, composer, panelLocals)
        Updaters.setKeyHash(panelHash, composer, setCompositeKey, composer)
        Updaters.set(setModifier, composer, panelNodeModifier)
        // The poster box is 200 wide with an aspect ratio of two thirds and 14-rounded corners,
        // and its background colour fills it when the poster is null.
        val posterModifier = base.width(200.dp).aspectRatio(0.6666667f).clip(RoundedCornerShape(14.dp)).background(Palette.posterBackground, rect)
        val posterPolicy = Boxes.policy(Alignment.TopStart, false)
        val posterKey = composer.compositeKeyHashCode
        val posterHash = (posterKey xor (posterKey ushr 32)).toInt()
        val posterLocals = composer.currentCompositionLocalMap
        val posterNodeModifier = Mods.materialize(composer, posterModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updaters.set(setMeasurePolicy, composer, posterPolicy)
        Updaters.set(setLocalMap, composer, posterLocals)
        Updaters.setKeyHash(posterHash, composer, setCompositeKey, composer)
        Updaters.set(setModifier, composer, posterNodeModifier)
        // Both branches open a replace group so endReplaceGroup() closes exactly one. The image is
        // drawn, cropped, only for a non-null poster, with the title as its description.
        if (poster != null) {
            composer.startReplaceGroup(616960620)
            Images.asyncImage(poster, title, fillMax, ContentScale.Crop, composer, ((dirty shr 3) and 0xe) or 0x180180 or ((dirty shl 3) and 0x70))
        } else {
            composer.startReplaceGroup(617049993)
        }
        composer.endReplaceGroup()
        composer.endNode()
        Utils.spacer(composer, Sizes.width(base, 24.0f))
        val infoModifier = Modifiers.weight(1.0f)
        val top = Arrangement.Top
        val startAlign = Alignment.Start
        val infoPolicy = Columns.policy(top, startAlign, composer, 0)
        val infoKey = composer.compositeKeyHashCode
        val infoHash = (infoKey xor (infoKey ushr 32)).toInt()
        val infoLocals = composer.currentCompositionLocalMap
        val infoNodeModifier = Mods.materialize(composer, infoModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updaters.set(setMeasurePolicy, composer, infoPolicy)
        Updaters.set(setLocalMap, composer, infoLocals)
        Updaters.setKeyHash(infoHash, composer, setCompositeKey, composer)
        Updaters.set(setModifier, composer, infoNodeModifier)
        // Header row: a weighted title column with the name and subtitle, then the total badge on
        // its right.
        val headerPolicy = Rows.policy(start, Alignment.CenterVertically, composer, 48)
        val headerKey = composer.compositeKeyHashCode
        val headerHash = (headerKey xor (headerKey ushr 32)).toInt()
        val headerLocals = composer.currentCompositionLocalMap
        val headerNodeModifier = Mods.materialize(composer, base)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updaters.set(setMeasurePolicy, composer, headerPolicy)
        Updaters.set(setLocalMap, composer, headerLocals)
        Updaters.setKeyHash(headerHash, composer, setCompositeKey, composer)
        Updaters.set(setModifier, composer, headerNodeModifier)
        val titleModifier = Modifiers.weight(1.0f)
        val titlePolicy = Columns.policy(top, startAlign, composer, 0)
        val titleKey = composer.compositeKeyHashCode
        val titleHash = (titleKey xor (titleKey ushr 32)).toInt()
        val titleLocals = composer.currentCompositionLocalMap
        val titleNodeModifier = Mods.materialize(composer, titleModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updaters.set(setMeasurePolicy, composer, titlePolicy)
        Updaters.set(setLocalMap, composer, titleLocals)
        Updaters.setKeyHash(titleHash, composer, setCompositeKey, composer)
        Updaters.set(setModifier, composer, titleNodeModifier)
        // The title passes through cleanName before display.
        val name = cleanName(title)
        val titleColor = Palette.titleText
        val titleSize = 24.sp
        val bold = FontWeight.Bold
        Texts.show(name, null, titleColor, titleSize, bold, null, 0L, null, 0L, 2, false, 1, 0, null, composer, 1597440, 24960, 241578)
        Texts.show(StringResources.stringResource(R.string.choose_version, composer), null, Palette.subtitleText, 14.sp, null, null, 0L, null, 0L, 0, false, 0, 0,
            null, composer, 24576, 0, 262122)
        composer.endNode()
        // The badge counts every option, formatted with total_n.
        val totalText = StringResources.stringResource(R.string.total_n, arrayOf<Any?>(options.size), composer)
        val badgeText = Palette.badgeText
        val badgeSize = 13.sp
        Texts.show(totalText, base.clip(RoundedCornerShape(8.dp)).background(Palette.badgeBackground, rect).padding(horizontal = 10.dp, vertical = 5.dp), badgeText, badgeSize, bold, null, 0L, null, 0L, 0,
            false, 0, 0, null, composer, 1597440, 0, 262056)
        composer.endNode()
        Utils.spacer(composer, Sizes.height(base, 16.0f))
        val spacing = Arrangement.spacedBy(8.dp)
        val padding = PaddingValues(4.dp)
        // Is 1 when options (256 within bits 0x380) or onPick (2048 within bits 0x1c00) was
        // reported changed. Focus is remembered at this call site, so it is not part of this key.
        val contentChanged = (if ((dirty and 0x380) != 256) 0 else 1) or (if ((dirty and 0x1c00) == 2048) 1 else 0)
        var content = composer.rememberedValue()
        if (contentChanged != 0 || content === empty) {
            content = VersionListContent(options, focus, onPick, 11.toByte())
            composer.updateRememberedValue(content)
        }
        VerticalList.show(null, null, padding, spacing, null, null, false, null, content as Fn1, composer, 24960, 491)
        // Closes the info Column, the panel Row and the scrim Box nodes, innermost first.
        composer.endNode()
        composer.endNode()
        composer.endNode()
    } else {
        composer.skipToGroupEnd()
    }
    val restartScope = composer.endRestartGroup()
    // The restart block stores every argument and the incoming changed, so the dialog can run
    // again on its own.
    if (restartScope != null) {
        restartScope.updateScope(DialogRecomposeBlock(title, poster, options, onPick, onDismiss, changed, 1.toByte()))
    }
}

/** Normalizes 4K tags and collapses repeated whitespace in a version name. */
fun cleanTitle(title: String): String {
    // The nested [[4K-Q]-Q] form is rewritten before the plain [4K-Q], because rewriting the plain
    // form first would leave [[4K]-Q] behind. Example: "Movie  [[4K-Q]-Q]  " becomes "Movie  [4K]
    // ".
    val tagsFixed = title.replace("[[4K-Q]-Q]", "[4K]").replace("[4K-Q]", "[4K]")
    // Any run of two or more whitespace characters becomes one space, and single spaces stay.
    // Continuing the example gives "Movie [4K] ".
    val pattern = Pattern.compile("\\s{2,}")
    val spaced = pattern.matcher(tagsFixed).replaceAll(" ")
    // Trimming the ends finishes the example as "Movie [4K]".
    return spaced.trim()
}
