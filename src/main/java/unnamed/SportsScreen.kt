/*
 * Builds the sports browsing screen. It refreshes the sports guide through Repo, lets the user
 * pick a category from a rail, sorts that category's groups into headed sections by status, and
 * shows them beside a preview player. SportsScreen owns the category, retry and failure state and
 * derives the sections. GroupPane renders the sections and writes the chosen group key and source
 * index into a SportsSelection that is rebuilt for each category. Clicks go through selectGroup,
 * which turns a group's sources into a playlist for NavigationState, and groupKey gives the one
 * key format shared by the selection and nav.activeKey.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.onebox.player.R
import com.jalvaza.tv.data.Category
import com.jalvaza.tv.data.Repo
import com.jalvaza.tv.data.Sports
import kotlinx.coroutines.launch

/**
 * Readers get null unless a provider higher in the tree supplies a NavigationState.
 */
val LocalNavigation = staticCompositionLocalOf<NavigationState?> { null }

/**
 * The sports wall: a category rail beside the sections of the chosen
 * category, or a loading / error / empty state.
 */
@Composable
fun SportsScreen(nav: NavigationState) {
    // A null guide is treated as nothing loaded yet, which leads to the loading or error view
    // below.
    val state = Repo.sportsState.value
    // Set only by the refresh effect; a later successful refresh sets it back to false.
    val failed = remember { mutableStateOf(false) }
    // Used only as a key of the refresh effect, so incrementing it restarts the refresh.
    val retry = remember { mutableStateOf(0) }
    // Saved across recreation; the screen opens on the "live" folder.
    val category = rememberSaveable { mutableStateOf("live") }
    // Keyed on the category, so switching category starts from a fresh default SportsSelection and
    // no group or source index carries over.
    val selection = rememberSaveable(category.value, saver = SportsSelection.Saver) { SportsSelection() }
    // Runs on entry, on every category change and on each retry; runCatching turns a thrown error
    // into the failed flag instead of letting it escape the effect.
    LaunchedEffect(category.value, retry.value) {
        failed.value = runCatching { Repo.refreshSports() }.isFailure
    }
    // The refresh effect is declared before this early return, so it keeps running while no guide
    // exists.
    if (state == null) {
        if (failed.value) {
            ErrorView {
                retry.value++
            }
        } else {
            LoadingView()
        }
        return
    }

    // Reset to null when the category changes, so the raw state is shown until withChannels has
    // produced a value for the new category.
    val shown = remember(category.value) { mutableStateOf<Sports.Guide?>(null) }
    LaunchedEffect(state, category.value) {
        shown.value = state.withChannels()
    }
    val guide = shown.value ?: state

    // "live" and "today" are always listed, other folders only when they hold something
    val folders = remember(state) {
        // Order follows Sports.FOLDERS; any other folder is dropped when its count is zero.
        Sports.FOLDERS.filter { folder -> folder == "live" || folder == "today" || state.count(folder) > 0 }
    }
    // Not remembered, because stringResource has to be called during composition; an unrecognised
    // folder id gets the generic sp_other label.
    val labels = folders.associateWith { folder ->
        stringResource(
            when (folder) {
                "soccer" -> R.string.sp_soccer
                "eu" -> R.string.sp_eu
                "mx" -> R.string.sp_mx
                "mlb" -> R.string.sp_mlb
                "mls" -> R.string.sp_mls
                "nba" -> R.string.sp_nba
                "nfl" -> R.string.sp_nfl
                "nhl" -> R.string.sp_nhl
                "intl" -> R.string.sp_intl
                "live" -> R.string.sp_live
                "ch_ca" -> R.string.sp_ch_ca
                "ch_mx" -> R.string.sp_ch_mx
                "ch_us" -> R.string.sp_ch_us
                "fight" -> R.string.sp_fight
                "motor" -> R.string.sp_motor
                "today" -> R.string.sp_today
                "college" -> R.string.sp_college
                else -> R.string.sp_other
            },
        )
    }
    // The rail shows the label and hands the folder id back through onSelect.
    val categories = folders.map { folder -> Category(folder, labels.getValue(folder)) }
    // Counts come from the raw state, not the channel-enriched guide.
    val counts = remember(state, folders) { folders.associateWith { folder -> state.count(folder) } }
    // The headers are resolved here because the remember block below cannot call composable
    // functions such as stringResource.
    val liveHeader = stringResource(R.string.sp_h_live)
    val laterHeader = stringResource(R.string.sp_h_later)
    val tbdHeader = stringResource(R.string.sp_h_tbd)
    val channelsHeader = stringResource(R.string.sp_h_channels)

    Row(Modifier.fillMaxSize()) {
        Column {
            // Shown whenever Repo reports loading, even while an older guide is still displayed.
            if (Repo.sportsLoading.value) {
                Text(
                    text = stringResource(R.string.sp_updating),
                    modifier = Modifier.padding(start = 28.dp, top = 10.dp),
                    color = Palette.accent,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            CategoryRail(
                categories = categories,
                selected = category.value,
                onSelect = { category.value = it },
                counts = counts,
                width = 260,
            )
        }
        // in-play first, then upcoming, then time-unknown, then the category's channels
        val sections = remember(guide, category.value) {
            val categoryId = category.value
            // The time is read only when guide or category changes, so a group's status split
            // stays as computed until one of those keys changes.
            val groups = guide.groupsIn(categoryId, System.currentTimeMillis())
            buildList {
                // For groups with statuses LIVE, NEXT, LIVE this yields [liveHeader to the two
                // live groups, laterHeader to the one next group]; a status with no groups gets no
                // header.
                groups.filter { group -> group.status == Sports.Status.LIVE }
                    .takeIf { it.isNotEmpty() }
                    ?.let { add(liveHeader to it) }
                groups.filter { group -> group.status == Sports.Status.NEXT }
                    .takeIf { it.isNotEmpty() }
                    ?.let { add(laterHeader to it) }
                groups.filter { group -> group.status == Sports.Status.UNKNOWN }
                    .takeIf { it.isNotEmpty() }
                    ?.let { add(tbdHeader to it) }
                // Each channel is wrapped as a single-event group with UNKNOWN status, so
                // GroupPane and selectGroup treat channels like any other group.
                val channels = guide.channels[categoryId] ?: emptyList()
                if (channels.isNotEmpty()) {
                    add(
                        channelsHeader to channels.map { live ->
                            Sports.Group(
                                live.name, null, Sports.Status.UNKNOWN, false, categoryId,
                                listOf(Sports.Event(live, live.name, null, Sports.Status.UNKNOWN, categoryId)),
                            )
                        },
                    )
                }
            }
        }
        // With no sections, the message still distinguishes an ongoing update from a truly empty
        // category.
        if (sections.isEmpty()) {
            EmptyView(
                stringResource(if (Repo.sportsLoading.value) R.string.sp_updating else R.string.sp_empty),
            )
        } else {
            // Keying on the category discards GroupPane's remembered list position, focus
            // requester and timestamp when the category changes.
            key(category.value) {
                GroupPane(nav, sections, selection)
            }
        }
    }
}

/**
 * Sectioned group list beside a preview of the selected group's current
 * source, with the group's title and, when it has several, its sources.
 */
@Composable
fun GroupPane(
    nav: NavigationState,
    sections: List<Pair<String, List<Sports.Group>>>,
    selection: SportsSelection,
) {
    // Captured once per sections list; every card is drawn against this same instant.
    val now = remember(sections) { System.currentTimeMillis() }
    val selectedKey = selection.selectedKey.value
    // Null when nothing is selected or when the selected key no longer appears in any section, for
    // example after a refresh.
    val current = remember(sections, selectedKey) {
        selectedKey?.let { key ->
            sections.firstNotNullOfOrNull { (_, groups) -> groups.firstOrNull { group -> groupKey(group) == key } }
        }
    }
    // Attached only to the selected card's modifier, so requesting focus reaches that card alone.
    val focusRequester = remember { FocusRequester() }
    val sourcesFocused = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // back from the source list returns focus to the selected group, scrolled back into the list
    // first (a card scrolled away is no longer composed, nor its requester attached)
    BackHandler(enabled = sourcesFocused.value && current != null) {
        // A null stands in for each header so positions match the LazyColumn items. For sections
        // [("Live", [a, b]), ("Later", [c])] the list is [null, a, b, null, c], and c maps to item
        // 4.
        val index = sections.flatMap { (_, groups) -> listOf(null) + groups }.indexOf(current)
        // Both steps run in one coroutine, so the scroll completes and the card is composed before
        // focus is requested.
        scope.launch { listState.scrollToItem(index); focusRequester.requestFocus() }
    }
    // Runs once per GroupPane instance, so it restores focus when a category is entered that
    // already has a valid selection.
    LaunchedEffect(Unit) {
        if (current != null) focusRequester.requestFocus()
    }
    val lastTuned = remember { mutableStateOf(0L) }
    Row(Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            state = listState,
            contentPadding = PaddingValues(start = 6.dp, top = 22.dp, end = 10.dp, bottom = 22.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            // Each section emits one header item followed by one item per group, which is the
            // layout the back handler's index relies on.
            sections.forEach { (header, groups) ->
                item {
                    Text(text = header, color = Palette.muted, fontSize = 12.sp)
                }
                items(groups) { group ->
                    val selected = group == current
                    // A click stores the group key, resets the source to the first one and starts
                    // playback from index 0.
                    GroupCard(
                        group = group,
                        now = now,
                        selected = selected,
                        modifier = if (selected) Modifier.focusRequester(focusRequester) else Modifier,
                        onClick = {
                            selection.selectedKey.value = groupKey(group)
                            selection.sourceIndex.value = 0
                            lastTuned.value = System.currentTimeMillis()
                            selectGroup(nav, group, 0)
                        },
                    )
                }
            }
        }
        Column(
            Modifier.weight(1f).fillMaxHeight()
                .padding(start = 8.dp, top = 22.dp, end = 26.dp, bottom = 22.dp),
        ) {
            // Falls back to the first source if the stored index is out of range for this group.
            // It is null when no group is selected or the group has no sources.
            val event = current?.sources?.getOrNull(selection.sourceIndex.value)
                ?: current?.sources?.firstOrNull()
            Box(
                modifier = Modifier.fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.Black),
                contentAlignment = Alignment.Center,
            ) {
                if (event == null) {
                    Text(
                        text = stringResource(R.string.sp_pick),
                        modifier = Modifier.padding(16.dp),
                        color = Palette.hint,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    )
                } else {
                    // Keyed on the channel id, so switching channel builds a new LivePlayer
                    // instead of reusing the previous one's state.
                    key(event.live.id) {
                        LivePlayer(event.live, Modifier.fillMaxSize())
                    }
                }
            }
            if (current != null) {
                Spacer(Modifier.height(10.dp))
                Text(
                    text = current.title,
                    color = Palette.text,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The source list appears only when there is more than one source to choose from.
                if (current.sources.size > 1) {
                    Text(
                        text = stringResource(R.string.sp_sources, current.sources.size),
                        modifier = Modifier.padding(top = 6.dp, bottom = 4.dp),
                        color = Palette.muted,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    LazyColumn(
                        modifier = Modifier.onFocusChanged { sourcesFocused.value = it.hasFocus },
                        contentPadding = PaddingValues(4.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        // A chip plays the same whole-group playlist, starting at its own index,
                        // so the other sources remain in the playlist.
                        itemsIndexed(current.sources) { index, source ->
                            SourceChip(
                                event = source,
                                selected = index == selection.sourceIndex.value,
                                onClick = {
                                    selection.sourceIndex.value = index
                                    lastTuned.value = System.currentTimeMillis()
                                    selectGroup(nav, current, index)
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}

/** Plays the group's sources as one playlist starting at [index]. */
fun selectGroup(nav: NavigationState, group: Sports.Group, index: Int) {
    // Source names are shown after the group title. A title "A vs B" with source "ESPN" becomes "A
    // vs B  ·  ESPN", and a blank source leaves just the title.
    val lives = group.sources.map { event ->
        event.live.copy(
            name = if (event.source.isBlank()) group.title else group.title + "  \u00b7  " + event.source,
        )
    }
    // Uses the same key format as the selection, so both refer to the group the same way.
    nav.activeKey = groupKey(group)
    nav.play(PlayCommand(Playlist(lives, index)))
}

/**
 * The "g:" prefix is prepended to the group's own key.
 */
fun groupKey(group: Sports.Group): String = "g:" + group.key
