/*
 * Shows one film or show and lets the viewer play it, favourite it, switch versions or pick an
 * episode. Details and versions load per target through produceState. Until they arrive, the item
 * itself fills the screen.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.jalvaza.tv.data.Repo
import com.jalvaza.tv.data.Series
import com.jalvaza.tv.data.SeriesInfo
import com.jalvaza.tv.data.Vod
import com.jalvaza.tv.data.VodInfo
import com.jalvaza.tv.data.cleanTitle
import com.onebox.player.R

/**
 * A film's or a show's detail screen ([target] is VodSelected, SeriesSelected, or the Vod or
 * Series itself): backdrop, title, year and genre, plot and cast, the versions (TaskDispatcher2
 * kinds 2 and 4), the favourite toggle (TaskDispatcher kinds 15 and 16), and Play for a film or
 * the seasons and episodes (kind 3) for a show. Back closes it.
 */
@Composable
fun DetailScreen(target: Any, holder: NavigationState) {
    // Only one of vod and series is expected to be set; every later branch tests vod first and
    // treats the target as a show otherwise.
    val vod = (target as? VodSelected)?.vod ?: target as? Vod
    val series = (target as? SeriesSelected)?.series ?: target as? Series
    BackHandler { holder.target = null }
    // Any failure other than cancellation leaves info null, so the fields below fall back to what
    // the Vod or Series itself carries.
    val info by produceState<Any?>(null, target) {
        // A producer that another target replaced leaves the state to the new one.
        value = runCatching { if (vod != null) Repo.vodInfo(vod.id) else Repo.seriesInfo(series!!.id) }
            .getOrElse { if (it is kotlinx.coroutines.CancellationException) throw it else null }
    }
    // Starts as a one-item list holding the item itself, and a failed load keeps the current list,
    // so versions is never empty.
    val versions by produceState<List<Any>>(listOf(vod ?: series!!), target) {
        value = runCatching { if (vod != null) Repo.vodVersions(vod) else Repo.seriesVersions(series!!) }.getOrDefault(value)
    }
    val expanded = remember(target) { mutableStateOf(false) }
    // Rebuilt whenever the version list changes; kind 2 serves films and kind 4 shows, and each
    // version button below calls it with its index.
    val pick = remember(versions) {
        if (vod != null) TaskDispatcher2(versions, vod, holder, expanded, 2.toByte()) else TaskDispatcher2(versions, series, holder, expanded, 4.toByte())
    }
    val vodInfo = info as? VodInfo
    val seriesInfo = info as? SeriesInfo
    val focus = remember { FocusRequester() }
    // Runs again for each new target; runCatching keeps a requester that is not yet attached to a
    // node from failing the effect.
    LaunchedEffect(target) { runCatching { focus.requestFocus() } }
    // Read and discarded: reading it during composition ties this screen to favourite changes, so
    // favorite below is recomputed.
    Repo.favVersion.value
    val favorite = if (vod != null) Repo.isFavorite(Repo.KIND_VOD, vod.id.toString()) else Repo.isFavorite(Repo.KIND_SERIES, series!!.id.toString())
    Column(Modifier.fillMaxSize().background(RailBg).padding(32.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            // The backdrop from the loaded details comes first, then the film's icon or the show's
            // cover.
            AsyncImage(model = vodInfo?.backdrop ?: seriesInfo?.backdrop ?: vod?.icon ?: series?.cover, contentDescription = null, modifier = Modifier.size(320.dp, 180.dp))
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(cleanTitle(vod?.name ?: series!!.name), color = TextPrimary, fontSize = 28.sp)
                // Missing parts are dropped before joining, so a year with no genre shows alone,
                // without the separator.
                Text(listOfNotNull(vodInfo?.year ?: series?.year, vodInfo?.genre ?: seriesInfo?.genre).joinToString("  ·  "), color = TextSecondary)
                (vodInfo?.plot ?: seriesInfo?.plot ?: series?.plot)?.let { Text(it, color = TextPrimary, fontSize = 15.sp) }
                (vodInfo?.cast ?: seriesInfo?.cast)?.let { Text(it, color = TextSecondary, fontSize = 13.sp) }
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // The focus requester sits on Play for a film and on the favourite button for
                    // a show, so the focus effect above has exactly one node to reach.
                    if (vod != null) FocusSurface(onClick = { holder.play(PlayCommand(vod)) }, modifier = Modifier.focusRequester(focus)) { Text(stringResource(R.string.play)) }
                    FocusSurface(onClick = { TaskDispatcher(vod ?: series, (if (vod != null) 15 else 16).toByte()).invoke() }, modifier = if (vod == null) Modifier.focusRequester(focus) else Modifier) {
                        Text(stringResource(if (favorite) R.string.remove_favorite else R.string.add_favorite))
                    }
                    // Shown only when loading found more than one version; it toggles the list
                    // below.
                    if (versions.size > 1) FocusSurface(onClick = { expanded.value = expanded.value != true }, selected = expanded.value == true) {
                        Text(stringResource(R.string.total_n, versions.size))
                    }
                }
                // The current item is marked selected; a press passes the version's index to pick.
                if (expanded.value == true) versions.forEachIndexed { index, it ->
                    FocusSurface(onClick = { pick.invoke(index) }, selected = it == (vod ?: series)) { Text(if (it is Vod) it.raw else (it as Series).raw) }
                }
            }
        }
        // Films end the screen here, and so do shows whose details have not loaded or failed.
        val seasons = seriesInfo?.seasons ?: return@Column
        // Reset to the first season whenever new show details arrive; null when there are no
        // seasons.
        var season by remember(seriesInfo) { mutableStateOf(seasons.keys.firstOrNull()) }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (number in seasons.keys) FocusSurface(onClick = { season = number }, selected = number == season) { Text(stringResource(R.string.season_n, number)) }
        }
        val episodes = seasons[season].orEmpty()
        val list = remember(episodes) { TaskDispatcher2(episodes, series, holder, Modifier.fillMaxWidth(), 3.toByte()) }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(6.dp)) { list.invoke(this) }
    }
}
