/*
 * Plays what a PlayCommand names and returns to the previous screen by clearing holder.playing,
 * which MainRoot watches. Composition passes through three stages: a licence gate, a resume prompt
 * when a saved position exists, then one ExoPlayer per command. The player is re-pointed whenever
 * the stream URL changes, for example on a channel step. It is released in the same disposal that
 * saves the resume position.
 */
package unnamed

import android.view.KeyEvent
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.jalvaza.tv.data.Codec
import com.jalvaza.tv.data.License
import com.jalvaza.tv.data.Repo
import com.onebox.player.R

/**
 * The full-screen player: a film (XtreamApi's movie URL), an episode (its series URL) or a
 * playlist of channels (left/right or channel keys step through it). Blocked while the licence
 * doesn't allow watching. A film or episode with a saved position offers to resume from it; the
 * position is saved on leaving (Repo.saveResume), and the film or show is marked watched.
 */
@Composable
fun PlayerScreen(command: PlayCommand, holder: NavigationState) {
    // Registered before the licence gate, so Back also leaves the blocked screen.
    BackHandler { holder.playing = null }
    val api = Repo.api
    if (!License.canWatch || api == null) {
        Column(Modifier.fillMaxSize().background(Color.Black), Arrangement.Center, Alignment.CenterHorizontally) {
            Text(stringResource(R.string.activate_sub), color = TextPrimary)
        }
        return
    }
    val vod = command.vod
    val episode = command.episode
    // The resume slot's name; live playlists get null, so they are never offered a resume, never
    // saved and never closed at their end.
    val key = if (vod != null) "v${vod.id}" else if (episode != null) "e${episode.id}" else null
    val saved = remember(command) { key?.let { Repo.prefs.resumePosition(it) } ?: 0L }
    // null means ask the viewer first; with no saved position playback starts at 0 directly.
    var startAt by remember(command) { mutableStateOf(if (saved > 0) null else 0L) }
    val start = startAt
    val focus = remember { FocusRequester() }
    if (start == null) {
        // Guards against requestFocus throwing while the requester is not yet attached.
        LaunchedEffect(Unit) { runCatching { focus.requestFocus() } }
        Column(Modifier.fillMaxSize().background(Color.Black), Arrangement.spacedBy(12.dp, Alignment.CenterVertically), Alignment.CenterHorizontally) {
            FocusSurface(onClick = { startAt = saved }, modifier = Modifier.focusRequester(focus)) {
                // 754_000 ms gives 754000 / 60000 = 12 and 754 % 60 = 34, so "12:34". Minutes are
                // not capped, so two hours shows "120:00".
                Text(stringResource(R.string.resume_from, "%02d:%02d".format(saved / 60_000, saved / 1000 % 60)))
            }
            FocusSurface(onClick = { startAt = 0L }) { Text(stringResource(R.string.start_over)) }
        }
        return
    }
    val playlist = command.playlist
    var index by remember(command) { mutableIntStateOf(playlist?.start ?: 0) }
    // When the command has no film or episode it must carry a playlist. The URL changes with
    // index, which reruns the LaunchedEffect below on the same player.
    val url = if (vod != null) api.vodUrl(vod) else if (episode != null) api.episodeUrl(episode) else api.liveUrl(playlist!!.items[index].id, "ts")
    // Streams the player can't time (no duration) fall back to the film's listed length.
    val listedMs by produceState(0L, vod) {
        // "01:32:05" folds to ((1 * 60) + 32) * 60 + 5 = 5525 s, so 5_525_000 ms. A missing
        // duration or a non-numeric part yields 0.
        value = vod?.let { runCatching { Repo.vodInfo(it.id).duration!!.split(":").fold(0L) { a, p -> a * 60 + p.toLong() } * 1000 }.getOrNull() } ?: 0L
    }
    val context = LocalContext.current
    val player = remember(command) { ExoPlayer.Builder(context).build() }
    LaunchedEffect(url) {
        PlaybackSetupCoroutine(false, player).run()
        // A positive start seeks into the item; otherwise the item's default position is used.
        if (start > 0) player.setMediaItem(MediaItem.fromUri(url), start) else player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.playWhenReady = true
        if (vod != null) Repo.markWatched(vod)
        command.series?.let { Repo.markWatched(it) }
        // Each channel step records the channel now at index.
        playlist?.let { Repo.watchingLive(it.items[index]) }
    }
    DisposableEffect(player) {
        // A film or episode that reaches its end closes the player.
        val ended = object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_ENDED && key != null) holder.playing = null
            }
        }
        player.addListener(ended)
        onDispose {
            if (key != null) {
                val payload = if (vod != null) Codec.resumeVod(vod) else Codec.resumeEpisode(command.series, episode)
                // Position and duration are read before release. ExoPlayer reports an unknown
                // duration as a negative value, so both that and 0 fall back to the listed length.
                Repo.saveResume(key, player.currentPosition, player.duration.takeIf { it > 0 } ?: listedMs, payload)
            }
            player.release()
        }
    }
    AndroidView(
        factory = { PlayerView(it).apply { useController = playlist == null; layoutParams = ViewGroup.LayoutParams(-1, -1) } },
        update = { it.player = player },
        modifier = Modifier.fillMaxSize().background(Color.Black).focusRequester(focus).then(if (playlist == null) Modifier else Modifier.focusable().onPreviewKeyEvent { e ->
            val code = e.nativeKeyEvent.keyCode
            val step = when (code) {
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_CHANNEL_UP, KeyEvent.KEYCODE_MEDIA_NEXT -> 1
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_CHANNEL_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS -> -1
                else -> 0
            }
            // Only key-down steps, and returning true consumes the key so focus does not move. At
            // the ends coerceIn holds the index: left at 0 stays 0, with no wrap-around.
            if (step == 0 || e.nativeKeyEvent.action != KeyEvent.ACTION_DOWN) false
            else { index = (index + step).coerceIn(0, playlist.items.size - 1); true }
        }),
    )
    // Runs after the view is composed so the key handler receives D-pad events.
    LaunchedEffect(Unit) { runCatching { focus.requestFocus() } }
}
