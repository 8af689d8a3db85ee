/*
 * Builds the main TV screen in Compose: a collapsible left rail of tabs picks which content screen
 * fills the rest, and the live screen loads categories, splits them into groups, lists channels
 * and previews the chosen one. Data comes from Repo through rememberLoad, which turns each suspend
 * load into a Loading, Ready or Failed state plus a retry callback, keyed so that changing a
 * selection restarts the load. Focus is steered with FocusRequesters for rail tabs, group chips
 * and a channel whose id matches nav.focusKey, which restoreFocusFor clears after one request.
 * Several composables read Repo.favVersion or kidsModeVersion only so that they recompose when
 * favorites or kids mode change.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.onebox.player.R
import com.jalvaza.tv.data.CatGroups
import com.jalvaza.tv.data.Category
import com.jalvaza.tv.data.Kids
import com.jalvaza.tv.data.License
import com.jalvaza.tv.data.Live
import com.jalvaza.tv.data.Repo
import com.jalvaza.tv.data.isHeaderName
import unnamed.ComposeScreensKt.isNewerVersion
import java.text.DateFormat
import java.util.Date

var lastCategoryTitle: String? = null

/**
 * Positions in this list are the tab indices used everywhere: MainScreen's when block maps them to
 * screens, index 1 is treated as Sports in kids mode, and the footer opens index 6 directly.
 * Reordering entries changes all three.
 */
val tabs = listOf(
    MainTab(R.string.live_tv, Icons.Filled.PlayArrow),
    MainTab(R.string.sports, SportsIcon),
    MainTab(R.string.movies, Icons.Filled.Star),
    MainTab(R.string.series, Icons.Filled.List),
    MainTab(R.string.favorites, Icons.Filled.Favorite),
    MainTab(R.string.search, Icons.Filled.Search),
    MainTab(R.string.settings, Icons.Filled.Settings),
)

/**
 * Left-rail category list.
 */
@Composable
fun CategoryRail(
    categories: List<Category>,
    selected: String?,
    onSelect: (String) -> Unit,
    header: Pair<String, String>? = null,
    counts: Map<String, Int>,
    favCount: Int? = null,
    width: Int = 250,
    extra: List<Category> = emptyList(),
) {
    val listState = rememberLazyListState()
    LazyColumn(
        Modifier.width(width.dp).fillMaxHeight(),
        state = listState,
        contentPadding = PaddingValues(start = 14.dp, top = 22.dp, end = 8.dp, bottom = 22.dp),
    ) {
        // The header item is always first, followed by extra, then categories.
        header?.let { (id, label) ->
            item {
                // The header row counts as selected when its id equals the current selection, the
                // same rule the category rows use below.
                FocusSurface(
                    onClick = { onSelect(id) },
                    modifier = Modifier.fillMaxWidth(),
                    selected = id == selected,
                ) {
                    // With favCount given, two spaces and the number follow the label: a label
                    // "Favorites" and a count of 3 show as "Favorites  3".
                    Text(if (favCount != null) "$label  $favCount" else label, maxLines = 1)
                }
            }
        }
        // Extra entries come before the regular categories in one list, and both kinds call
        // onSelect with their own id.
        items(extra + categories) { category ->
            FocusSurface(
                onClick = { onSelect(category.id) },
                modifier = Modifier.fillMaxWidth(),
                selected = category.id == selected,
            ) {
                // A category missing from counts shows only its name. counts starts empty while
                // loading, so numbers appear once categoryCounts finishes.
                val count = counts[category.id]
                Text(if (count != null) "${category.name}  $count" else category.name, maxLines = 1)
            }
        }
    }
}
/**
 * Shows the channel list on the left half and a preview of the chosen channel on the right half.
 * Header rows are not listed; each becomes a small section title above the channel that follows
 * it.
 */
@Composable
fun ChannelPane(nav: NavigationState, channels: List<Live>, title: String) {
    val listState = rememberLazyListState()
    // Read here so that the star markers recompute, through the remember key below, whenever
    // favorites change.
    val favVersion = Repo.favVersion.value
    // The list and previewIndex both index visible rather than channels, so the preview number
    // counts only real channels.
    val visible = remember(channels) { channels.filterNot { isHeaderName(it.name) } }
    // Section title shown above the first channel after each header row.
    val sections = remember(channels) {
        // Walks channels in order: a header sets section, and the next non-header channel takes it
        // and clears it, so only the first channel after a header carries a title. For [header "==
        // NEWS ==", A, B, header "## SPORT", C] the map becomes {A.id: "NEWS", C.id: "SPORT"}.
        // With two headers in a row, the later one wins.
        val map = HashMap<Int, String>()
        var section: String? = null
        for (live in channels) {
            if (isHeaderName(live.name)) {
                // Each run of the two star glyphs, '#', '=' or '-' becomes one space, then the
                // ends are trimmed: "== NEWS ==" gives "NEWS", and an inner hyphen turns "PAY-TV"
                // into "PAY TV".
                section = Regex("[\u2736\u2605#=\\-]+").replace(live.name, " ").trim()
            } else {
                if (section != null) map[live.id] = section
                section = null
            }
        }
        map
    }
    // Keyed on channels, so a new channel list drops the old preview; null means nothing is
    // previewed yet.
    var previewIndex by remember(channels) { mutableStateOf<Int?>(null) }
    var focusedAt by remember { mutableStateOf(0L) }
    Row(Modifier.fillMaxSize()) {
        LazyColumn(
            Modifier.weight(1f).fillMaxHeight(),
            state = listState,
            contentPadding = PaddingValues(start = 6.dp, top = 22.dp, end = 10.dp, bottom = 22.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            itemsIndexed(visible) { index, live ->
                Column {
                    sections[live.id]?.let { Text(it, color = TextSecondary, fontSize = 12.sp) }
                    // Recomputed only when favVersion or the channel id changes, not on every
                    // recomposition.
                    val isFav = remember(favVersion, live.id) { Repo.isFavorite("live", live.id.toString()) }
                    // Both a click and gaining focus select the preview. restoreFocusFor returns a
                    // requester only for the channel whose id string equals nav.focusKey, so just
                    // that row takes focus when the list returns.
                    FocusSurface(
                        onClick = { previewIndex = index },
                        modifier = Modifier.fillMaxWidth(),
                        focusRequester = restoreFocusFor(nav, live.id.toString()),
                        onFocused = {
                            previewIndex = index
                            focusedAt = System.currentTimeMillis()
                        },
                    ) {
                        Text(
                            if (isFav) "\u2605 ${live.name}" else live.name,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        }
        // getOrNull(-1) yields null when nothing is picked. The number is one-based, so
        // previewIndex 0 shows as "Nº 1".
        ChannelPreview(
            visible.getOrNull(previewIndex ?: -1),
            previewIndex?.let { it + 1 },
            title,
            Modifier.weight(1f),
        )
    }
}
/**
 * Draws a row of group chips, each showing a label and a count. Left and right arrows move both
 * the selection and the focus, and focus entering the row lands on the selected chip first.
 */
@Composable
fun CategoryTabs(groups: List<Triple<String, String, Int>>, selected: String, onSelect: (String) -> Unit) {
    // One requester per chip, aligned with groups by index and recreated when the number of groups
    // changes.
    val focusRequesters = remember(groups.size) { List(groups.size) { FocusRequester() } }
    // -1 means focus is outside the row. The row's onFocusChanged resets it, and the key handler
    // ignores keys while it is -1.
    var focusedIndex by remember { mutableStateOf(-1) }
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = 14.dp, top = 14.dp, end = 14.dp)
            .onFocusChanged { if (!it.hasFocus) focusedIndex = -1 }
            .onPreviewKeyEvent { event ->
                if (event.type != KeyEventType.KeyDown || focusedIndex < 0) return@onPreviewKeyEvent false
                // Only left and right arrows are handled; any other key returns false and is
                // processed normally.
                val next = when (event.key) {
                    Key.DirectionLeft -> focusedIndex - 1
                    Key.DirectionRight -> focusedIndex + 1
                    else -> return@onPreviewKeyEvent false
                }
                // An in-range neighbour is both selected and focused. At either end nothing moves,
                // yet the event is still consumed: with 3 chips and focusedIndex 2, Right gives
                // next 3, outside 0..2, so focus stays on the last chip.
                if (next in groups.indices) {
                    onSelect(groups[next].first)
                    focusRequesters[next].requestFocus()
                }
                true
            },
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Each Triple unpacks to the group id, its label and its member count.
        groups.forEachIndexed { i, (id, label, count) ->
            val isSelected = id == selected
            FocusSurface(
                onClick = { onSelect(id) },
                shape = RoundedCornerShape(22.dp),
                focusRequester = focusRequesters[i],
                focusScale = 1.05f,
                onFocused = {
                    // Entering the row lands on the selected group first.
                    val selectedIndex = groups.indexOfFirst { it.first == selected }
                    if (focusedIndex == -1 && selectedIndex >= 0 && selectedIndex != i) {
                        // Redirects focus, leaving focusedIndex at -1 until the selected chip's
                        // own onFocused runs. With the selected chip at index 2 and focus entering
                        // at 0, chip 2 is requested; it then sees selectedIndex == i and records
                        // 2.
                        focusRequesters[selectedIndex].requestFocus()
                    } else {
                        // Records where focus is now, so arrow keys step from this chip.
                        focusedIndex = i
                    }
                },
            ) {
                // The selected group is marked only by Accent text color; the count follows after
                // two spaces.
                Text("$label  $count", color = if (isSelected) Accent else TextPrimary, maxLines = 1)
            }
        }
    }
}
/**
 * Lays out the rail and the content area side by side. Focusing a rail tab selects it at once, and
 * the selected index decides which screen fills the content box.
 */
@Composable
fun MainScreen(
    nav: NavigationState,
    selectedTab: Int,
    onTab: (Int) -> Unit,
    onSearch: () -> Unit,
    onSettings: () -> Unit,
    onClose: () -> Unit,
) {
    // One requester exists per tab, including Sports. Its requester stays unattached in Kids mode,
    // so there the focus goes to Live TV, which shows in Sports' place.
    val focusRequesters = remember { List(tabs.size) { FocusRequester() } }
    // Also used by the back handler below, so both the first focus and the return from content go
    // to the same tab.
    val railTab = if (Kids.on && selectedTab == 1) 0 else selectedTab
    // Emits nothing; calling it here runs the account-bound loading for as long as the main screen
    // is shown.
    AccountHeader()
    // Runs once on first composition. When a focus key is pending, the content restores focus
    // itself, so the rail does not take it. runCatching absorbs a requester that is not attached.
    LaunchedEffect(Unit) {
        if (nav.focusKey == null) runCatching { focusRequesters[railTab].requestFocus() }
    }
    // Becomes true whenever focus is anywhere inside the rail column and false when focus moves to
    // the content.
    var expanded by remember { mutableStateOf(true) }
    // Back from the content area returns focus to the rail.
    BackHandler(enabled = !expanded) {
        // Enabled only while the rail is collapsed, that is, while focus sits in the content; when
        // the rail already has focus, back goes to outer handlers.
        runCatching { focusRequesters[railTab].requestFocus() }
    }
    // Animates between 220 dp (expanded) and 84 dp (collapsed) as rail focus changes.
    val railWidth by animateDpAsState(if (expanded) 220.dp else 84.dp)
    Row(Modifier.fillMaxSize()) {
        Column(
            Modifier
                .width(railWidth)
                .fillMaxHeight()
                .background(RailBg)
                .onFocusChanged { expanded = it.hasFocus }
                .padding(horizontal = 12.dp, vertical = 16.dp),
        ) {
            // The full logo shows when expanded, the smaller mark when collapsed.
            if (expanded) {
                Image(
                    painterResource(R.drawable.logo),
                    contentDescription = null,
                    modifier = Modifier.width(160.dp).height(58.dp).padding(start = 6.dp, bottom = 14.dp),
                )
            } else {
                Image(
                    painterResource(R.drawable.logo_mark),
                    contentDescription = null,
                    modifier = Modifier.size(60.dp, 58.dp).padding(start = 4.dp, end = 4.dp, bottom = 14.dp),
                )
            }
            // Read so the rail recomposes when kids mode changes.
            kidsModeVersion.value
            // Read once per composition. kidsModeVersion, read just above, makes this recompose
            // when kids mode changes.
            val onKids = Kids.on
            // i stays the index into tabs even when Sports is skipped, so requesters and onTab
            // indices still line up.
            tabs.forEachIndexed { i, tab ->
                // Sports tab is hidden entirely in Kids mode (not grayed,
                // not focusable — just absent).
                if (onKids && tab.labelRes == R.string.sports) return@forEachIndexed
                val isSelected = selectedTab == i
                // onFocused calls onTab too, so moving through the rail switches screens without a
                // press.
                FocusSurface(
                    onClick = { onTab(i) },
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    shape = RoundedCornerShape(12.dp),
                    focusRequester = focusRequesters[i],
                    selected = isSelected,
                    focusScale = 1.03f,
                    onFocused = { onTab(i) },
                ) {
                    Row(
                        Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(tab.icon, contentDescription = null, tint = if (isSelected) Accent else TextPrimary)
                        // Collapsed, only icons show; the label and its spacer appear only when
                        // expanded.
                        if (expanded) {
                            Spacer(Modifier.width(12.dp))
                            Text(stringResource(tab.labelRes), maxLines = 1)
                        }
                    }
                }
            }
            // The close entry has no requester and no onFocused, so focusing it does not change
            // the selected tab.
            FocusSurface(
                onClick = onClose,
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                shape = RoundedCornerShape(12.dp),
                focusScale = 1.03f,
            ) {
                Icon(Icons.Filled.Close, contentDescription = null, modifier = Modifier.padding(12.dp))
            }
            // The weighted spacer pushes the footer to the bottom of the rail.
            Spacer(Modifier.weight(1f))
            // Clicking the footer's update line opens tab 6, the settings entry of tabs.
            VersionFooter(expanded) { onTab(6) }
        }
        Box(Modifier.fillMaxSize()) {
            // Indices 0 to 5 match tabs; every other index, including 6, shows settings, whose
            // last callback clears nav.focusKey.
            when (selectedTab) {
                0 -> LiveScreen(nav)
                // In kids mode, index 1 shows the live screen instead of sports, matching the
                // rail, which hides Sports.
                1 -> if (Kids.on) LiveScreen(nav) else SportsScreen(nav)
                2 -> MoviesScreen(nav)
                3 -> SeriesScreen(nav)
                4 -> FavoritesScreen(nav)
                5 -> SearchScreen(nav)
                else -> SettingsScreen(onSearch, onSettings) { nav.focusKey = null }
            }
        }
    }
}
/**
 * Shows live TV: optional group chips on top, then a category rail, then the channel pane for the
 * selected category. The string "__fav" stands for the favorites entry throughout.
 */
@Composable
fun LiveScreen(nav: NavigationState) {
    // Categories load once, with no keys; the retry callback reruns the load.
    val (categoriesState, retryCategories) = rememberLoad { Repo.categories("live") }
    // Saved across recreation; null means nothing is chosen yet, which the checks below resolve.
    val selectedCategory = rememberSaveable { mutableStateOf<String?>(null) }
    when (categoriesState) {
        LoadState.Loading -> LoadingView()
        LoadState.Failed -> ErrorView(retryCategories)
        is LoadState.Ready -> {
            val all = categoriesState.data
            // An empty list shows the kids message only in kids mode; otherwise layout goes on
            // with an empty rail.
            if (all.isEmpty() && Kids.on) {
                EmptyView(stringResource(R.string.kids_empty))
            } else {
                // Each pair is a group and its member categories, recomputed only when the
                // category list changes.
                val groups = remember(all) { CatGroups.split("live", all) }
                // Chips appear only with more than one group; with one group, names keep their
                // prefix.
                val grouped = groups.size > 1
                // The starting group comes from CatGroups.initial over the group ids and resets
                // when groups changes.
                val selectedGroup = remember(groups) {
                    mutableStateOf(CatGroups.initial("live", groups.map { it.first }))
                }
                // If no group id matches the selected group, the rail falls back to every
                // category.
                val groupCategories = groups.firstOrNull { it.first.id == selectedGroup.value }?.second ?: all
                // With several groups the group prefix is dropped from the rail names.
                val shown = remember(groupCategories, grouped) {
                    // compareBy on a Boolean puts false before true and the sort is stable, so PPV
                    // categories move to the end in their own order: [PPV Box, News, Sports]
                    // becomes [News, Sports, PPV Box].
                    groupCategories.sortedWith(compareBy { isPpv(it) }).map { category ->
                        if (grouped) category.copy(name = CatGroups.shortName(category.name)) else category
                    }
                }
                // Keep the selection valid: favorites first if any, else the first category.
                if (selectedCategory.value == null) {
                    // The first choice is favorites when any favorite ids exist, otherwise the
                    // first shown category. With neither, the selection stays null.
                    selectedCategory.value =
                        if (Repo.prefs.favoriteIds("live").isNotEmpty()) "__fav" else shown.firstOrNull()?.id
                } else if (selectedCategory.value != "__fav" && all.none { it.id == selectedCategory.value }) {
                    // The check is against all categories, so a category from another group stays
                    // selected. An id that has vanished falls back to the first shown category, or
                    // to favorites when none is shown.
                    selectedCategory.value = shown.firstOrNull()?.id ?: "__fav"
                }
                // Stays empty until the counts load; a failed load also leaves it empty.
                val counts = categoryCounts { Repo.categoryCounts("live") }
                // Keyed on favVersion so the favorites count follows changes to favorites.
                val favCount = remember(Repo.favVersion.value) { Repo.prefs.favoriteIds("live").size }
                Column(Modifier.fillMaxSize()) {
                    if (grouped) {
                        // Switching groups selects that group's first category. If the group has
                        // none, the selection becomes null and the next composition picks
                        // favorites or the first shown category.
                        CategoryTabs(
                            groups.map { (group, members) -> Triple(group.id, group.label, members.size) },
                            selectedGroup.value,
                        ) { id ->
                            selectedGroup.value = id
                            selectedCategory.value =
                                groups.firstOrNull { it.first.id == id }?.second?.firstOrNull()?.id
                        }
                    }
                    Row(Modifier.fillMaxSize()) {
                        // Positional arguments: the header entry uses the "__fav" id with a star
                        // before the label, and the rail is 230 wide.
                        CategoryRail(
                            shown,
                            selectedCategory.value,
                            { selectedCategory.value = it },
                            "__fav" to "\u2605  " + stringResource(R.string.favorites),
                            counts,
                            favCount,
                            230,
                        )
                        val favVersion = Repo.favVersion.value
                        // Keyed on the selection and, for favorites only, on favVersion, so the
                        // favorites list reloads when favorites change while other categories do
                        // not reload.
                        val (channelsState, retryChannels) = rememberLoad(
                            selectedCategory.value,
                            if (selectedCategory.value == "__fav") favVersion else 0,
                        ) { Repo.liveChannels(selectedCategory.value) }
                        when (channelsState) {
                            LoadState.Loading -> LoadingView()
                            LoadState.Failed -> ErrorView(retryChannels)
                            is LoadState.Ready -> {
                                val channels = channelsState.data
                                if (channels.isNotEmpty()) {
                                    // The title comes from shown, so it carries the short name
                                    // when grouped; favorites and unmatched ids fall back to the
                                    // favorites label.
                                    val title = shown.firstOrNull { it.id == selectedCategory.value }?.name
                                        ?: stringResource(R.string.favorites)
                                    ChannelPane(nav, channels, title)
                                } else {
                                    // Empty results show a favorites-specific message or a generic
                                    // empty-category message.
                                    EmptyView(
                                        stringResource(
                                            if (selectedCategory.value == "__fav") R.string.no_favorites
                                            else R.string.empty_category
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
/**
 * Previews the given channel: player, name and number card, a favorite button, then the current
 * and next guide entries and a hint at the bottom.
 */
@Composable
fun ChannelPreview(live: Live?, number: Int?, subtitle: String, modifier: Modifier) {
    Column(modifier.fillMaxHeight().padding(start = 8.dp, top = 22.dp, end = 26.dp, bottom = 22.dp)) {
        // The aspect ratio 1.7777778 is 16:9, so the player box height follows its width.
        Box(
            Modifier
                .fillMaxWidth()
                .aspectRatio(1.7777778f)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.Black),
            contentAlignment = Alignment.Center,
        ) {
            // With no channel the box shows a hint; otherwise the player fills the box.
            if (live == null) {
                Text(stringResource(R.string.preview_pick), color = TextSecondary, fontSize = 14.sp)
            } else {
                LivePlayer(live, Modifier.fillMaxSize())
            }
        }
        if (live != null) {
            Spacer(Modifier.height(12.dp))
            Row(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .background(CardBg)
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The logo is drawn at size 44, beside the channel name and the subtitle passed in
                // by ChannelPane.
                ChannelLogo(live.icon, live.name, 44)
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    Text(
                        CatGroups.channelName(live.name),
                        color = TextPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(
                        subtitle,
                        color = TextSecondary,
                        fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // The number badge appears only when a number is passed; ChannelPane passes
                // previewIndex + 1.
                number?.let {
                    Text(
                        "N\u00ba $it",
                        Modifier
                            .clip(RoundedCornerShape(9.dp))
                            .background(Accent)
                            .padding(horizontal = 10.dp, vertical = 4.dp),
                        color = OnAccent,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            Spacer(Modifier.height(10.dp))
            val favVersion = Repo.favVersion.value
            // Recomputed when favVersion or the channel changes, so the heart below follows
            // favorite changes.
            val isFav = remember(favVersion, live.id) { Repo.isFavorite("live", live.id.toString()) }
            FocusSurface(
                onClick = { TaskDispatcher(live, 19).invoke() },
                shape = RoundedCornerShape(10.dp),
                focusScale = 1.03f,
            ) {
                // The filled heart shows for a favorite, the outlined one otherwise.
                Icon(
                    if (isFav) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                    contentDescription = null,
                    modifier = Modifier.padding(10.dp),
                )
            }
            Spacer(Modifier.height(12.dp))
            // The guide reloads per channel id. The retry callback is dropped, so a failed load
            // simply shows no guide lines.
            val epgState = rememberLoad(live.id) { Repo.epg(live.id) }.first
            val entries = (epgState as? LoadState.Ready)?.data ?: emptyList()
            // Short time format in the device locale, created once per composition site.
            val timeFormat = remember { DateFormat.getTimeInstance(DateFormat.SHORT) }
            // The no-guide text shows only after a successful load with no entries; while loading
            // or after a failure nothing is shown.
            if (epgState is LoadState.Ready && entries.isEmpty()) {
                Text(stringResource(R.string.no_epg), color = TextSecondary, fontSize = 13.sp)
            }
            // The first entry is treated as now playing. start and end are in seconds, hence the /
            // 1000 and * 1000 conversions.
            entries.getOrNull(0)?.let { item ->
                val duration = (item.end - item.start).coerceAtLeast(1L)
                // Clamped so the bar never leaves 0..1. For start 1000, end 4600 and a current
                // time of 2800 s, duration is 3600 and elapsed 1800, so the bar is half full.
                // Duration is at least 1, which prevents a division by zero when end <= start.
                val elapsed = (System.currentTimeMillis() / 1000L - item.start).coerceIn(0L, duration)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        stringResource(R.string.now),
                        Modifier.width(70.dp),
                        color = Accent,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(
                        item.title,
                        Modifier.weight(1f),
                        color = TextPrimary,
                        fontSize = 15.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(
                        timeFormat.format(Date(item.start * 1000L)) + " \u2013 " +
                            timeFormat.format(Date(item.end * 1000L)),
                        color = TextSecondary,
                        fontSize = 12.sp,
                    )
                }
                Spacer(Modifier.height(6.dp))
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(4.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(TrackColor),
                ) {
                    // The inner box fills the elapsed fraction of the track width.
                    Box(Modifier.fillMaxWidth(elapsed.toFloat() / duration).fillMaxHeight().background(Accent))
                }
            }
            // The second entry, if any, shows as next, with only its start time.
            entries.getOrNull(1)?.let { next ->
                Spacer(Modifier.height(10.dp))
                Row {
                    Text(
                        stringResource(R.string.next),
                        Modifier.width(70.dp),
                        color = TextSecondary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(
                        next.title,
                        Modifier.weight(1f),
                        color = TextTertiary,
                        fontSize = 14.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(timeFormat.format(Date(next.start * 1000L)), color = TextSecondary, fontSize = 12.sp)
                }
            }
            // Pushes the hint to the bottom of the preview column.
            Spacer(Modifier.weight(1f))
            Text(stringResource(R.string.preview_hint), color = TextSecondary, fontSize = 12.sp)
        }
    }
}
/**
 * Bottom-left version footer: kids badge, trial days, update hint and
 * account expiry.
 */
@Composable
fun VersionFooter(expanded: Boolean, onClick: () -> Unit) {
    // Read from state, so the footer updates when the account loads or changes.
    val account = Repo.account.value
    val latest = Repo.prefs.latestVersion
    // True only when a latest version is stored and isNewerVersion reports it as newer.
    val updateAvail = latest != null && isNewerVersion(latest)

    Column(Modifier.fillMaxWidth().padding(start = 8.dp, top = 8.dp, end = 4.dp)) {
        // Read so the footer recomposes when kids mode changes.
        kidsModeVersion.value
        // When collapsed, the kids badge shows only the emoji.
        if (Kids.on) {
            val label = if (expanded) "🧸 ${stringResource(R.string.kids_title)}" else "🧸"
            Text(
                label,
                Modifier
                    .padding(bottom = 6.dp)
                    .background(Accent, RoundedCornerShape(10.dp))
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                color = OnAccent,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
            )
        }
        val license = License.state.value
        // The trial line needs both an expanded rail and trial status.
        if (expanded && license.status == License.Status.TRIAL)
            Text(
                stringResource(R.string.trial_left, license.daysLeft),
                Modifier.padding(bottom = 4.dp),
                color = TrialColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
            )
        if (expanded) {
            if (updateAvail) {
                // latest is non-null here because updateAvail requires it. The click runs onClick,
                // which MainScreen wires to tab 6.
                Text(
                    stringResource(R.string.rail_update, latest!!),
                    Modifier.padding(bottom = 4.dp).clickable(onClick = onClick),
                    color = Accent,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // The expiry is in seconds, converted to milliseconds and shown as a medium date. It
            // is null when there is no account or no expiry.
            val expires = account?.expires?.let {
                val fmt = DateFormat.getDateInstance(DateFormat.MEDIUM)
                stringResource(R.string.rail_expires, fmt.format(Date(it * 1000L)))
            }
            // Joined with a middle dot; without an expiry only the version shows.
            val info = listOfNotNull("v1.0.2", expires).joinToString("  ·  ")
            Text(info, color = TextSecondary, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        } else {
            // Collapsed, the version alone is shown, tinted Accent when an update is available.
            Text("v1.0.2", color = if (updateAvail) Accent else TextSecondary, fontSize = 11.sp, maxLines = 1)
        }
    }
}
@Composable
fun AccountHeader() {
    // Null when no account is loaded, which still triggers the effect below.
    val username = Repo.account.value?.username
    // Kids settings reload whenever the username changes, including to null; then, once per
    // account, the sports guide and the content icons warm up. This composable emits no UI.
    LaunchedEffect(username) { Kids.load(username); preloadContent(username) }
}
/**
 * produceState has no keys, so load runs once per call site; a new lambda on recomposition is not
 * run again. Starts empty, and any failure leaves an empty map.
 */
@Composable
fun categoryCounts(load: suspend () -> Map<String, Int>): Map<String, Int> =
    produceState(emptyMap<String, Int>()) { value = runCatching { load() }.getOrDefault(emptyMap()) }.value

/**
 * Case-insensitive substring test: "Sports PPV" and "ppv events" both match.
 */
fun isPpv(category: Category): Boolean =
    category.name.uppercase().contains("PPV")

/**
 * Loads data for the given keys; the returned callback reloads it.
 */
@Composable
fun <T> rememberLoad(vararg keys: Any?, load: suspend () -> T): Pair<LoadState<T>, () -> Unit> {
    // The retry callback increments this; being a produceState key, it restarts the load.
    var attempt by remember { mutableStateOf(0) }
    // The producer restarts whenever any of the keys or the attempt counter changes. It resets to
    // Loading first, so a retry or a key change never keeps showing the previous result. Any
    // exception from load becomes Failed, but the cancellation of a producer that a key change
    // replaced: its state is the new producer's now.
    val state by produceState<LoadState<T>>(LoadState.Loading, *keys, attempt) {
        value = LoadState.Loading
        value = try {
            LoadState.Ready(load())
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            LoadState.Failed
        }
    }
    // Callers can drop the second value when they need no retry, as ChannelPreview does.
    return state to { attempt++ }
}
/**
 * Returns a focus requester for the entry whose key matches the one to restore,
 * and focuses it once.
 */
@Composable
fun restoreFocusFor(nav: NavigationState, key: String?): FocusRequester? {
    // Every entry whose key differs gets null, so only the matching entry attaches a requester. A
    // null key also matches when no focus is pending.
    if (nav.focusKey != key) return null
    val focusRequester = remember { FocusRequester() }
    // Runs once when the matching entry enters composition; focus is requested before the key is
    // cleared, and afterwards every call returns null.
    LaunchedEffect(Unit) {
        // runCatching absorbs a failed request, and the key is cleared either way, so the restore
        // is tried only once.
        runCatching { focusRequester.requestFocus() }
        nav.focusKey = null
    }
    return focusRequester
}
