package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvaza.tv.data.Cast
import com.jalvaza.tv.data.Codec
import com.onebox.player.R

/**
 * The cast receiver's part of the root: what a remote sends (Cast.incoming, the body it posted:
 * `{kind, <kind>: item}`) is played through [holder] — a channel or film in the player, a show
 * on its detail screen — and "stop" closes the player; a pending pairing shows its code over
 * everything, with Cancel.
 */
@Composable
fun CastOverlay(holder: NavigationState) {
    LaunchedEffect(Unit) {
        Cast.incoming.collect { o ->
            when {
                o.optString("kind") == "stop" -> holder.playing = null
                o.optJSONObject("live") != null -> holder.play(PlayCommand(Playlist(listOf(Codec.live(o.getJSONObject("live"))), 0)))
                o.optJSONObject("vod") != null -> holder.play(PlayCommand(Codec.vod(o.getJSONObject("vod"))))
                o.optJSONObject("series") != null -> holder.navigate(SeriesSelected(Codec.series(o.getJSONObject("series"))))
            }
        }
    }
    val pairing by Cast.pairing.collectAsState()
    val (device, code) = pairing ?: return
    val focus = remember { FocusRequester() }
    LaunchedEffect(Unit) { RetryCoroutine(focus, 1).run() }
    Box(Modifier.fillMaxSize().background(Color(0xD9000000)), contentAlignment = Alignment.Center) {
        Column(Modifier.background(CardBg, RoundedCornerShape(20.dp)).padding(26.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.cast_pair, device, code), color = TextPrimary, fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
            FocusSurface(onClick = { Cast.cancelPairing() }, modifier = Modifier.focusRequester(focus)) { Text(stringResource(R.string.cast_cancel)) }
        }
    }
}
