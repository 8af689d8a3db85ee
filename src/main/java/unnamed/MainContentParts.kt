package unnamed

import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import coil.compose.SubcomposeAsyncImage
import com.jalvaza.tv.data.Live
import com.jalvaza.tv.data.Repo
import com.onebox.player.R

/** A rail entry: its label and icon. */
data class MainTab(@StringRes val labelRes: Int, val icon: ImageVector)

/** A ball: the Sports tab's icon. */
val SportsIcon: ImageVector = ImageVector.Builder("Sports", 24.dp, 24.dp, 24f, 24f).apply {
    path(fill = SolidColor(androidx.compose.ui.graphics.Color.White)) {
        moveTo(12f, 2f)
        arcTo(10f, 10f, 0f, true, true, 11.99f, 2f)
        close()
    }
}.build()

/** Bumped when kids mode changes, so the rail and the footer recompose. */
val kidsModeVersion = mutableStateOf(0)

/** A load's outcome as the screens show it. */
abstract class LoadState<out T> {
    object Loading : LoadState<Nothing>()
    object Failed : LoadState<Nothing>()
    data class Ready<T>(val data: T) : LoadState<T>()
}

@Composable
fun LoadingView() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = Accent) }
}

/** A failed load, with a button that runs [retry]. */
@Composable
fun ErrorView(retry: () -> Unit) {
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.load_error), color = TextSecondary, fontSize = 16.sp, textAlign = TextAlign.Center)
        FocusSurface(onClick = retry, modifier = Modifier.padding(top = 14.dp)) { Text(stringResource(R.string.retry)) }
    }
}

@Composable
fun EmptyView(text: String) {
    Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        Text(text, color = TextSecondary, fontSize = 16.sp, textAlign = TextAlign.Center)
    }
}

/** A channel's logo through the app's image loader, or its initials when there is none. */
@Composable
fun ChannelLogo(url: String?, name: String, sizeDp: Int) {
    val shape = RoundedCornerShape(8.dp)
    val fallback = @Composable {
        Box(Modifier.size(sizeDp.dp).clip(shape).background(CardBg), contentAlignment = Alignment.Center) {
            Text(name.filter { it.isLetterOrDigit() }.take(2).uppercase(), color = TextSecondary, fontSize = (sizeDp / 3).sp)
        }
    }
    if (url.isNullOrBlank()) fallback()
    else SubcomposeAsyncImage(
        model = url, contentDescription = name, modifier = Modifier.size(sizeDp.dp).clip(shape),
        loading = { fallback() }, error = { fallback() },
    )
}

/** Plays a live channel (XtreamApi's live URL) in an ExoPlayer, released when it leaves. */
@Composable
fun LivePlayer(live: Live, modifier: Modifier) {
    val context = LocalContext.current
    // MPEG-TS, which the panel serves at the same path: media3's HLS module is not in the build.
    val url = Repo.api?.liveUrl(live.id, "ts") ?: return
    val player = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            playWhenReady = true
            prepare()
        }
    }
    DisposableEffect(player) {
        Repo.watchingLive(live)
        onDispose { player.release() }
    }
    AndroidView(
        factory = { PlayerView(it).apply { useController = false; layoutParams = ViewGroup.LayoutParams(-1, -1) } },
        update = { it.player = player },
        modifier = modifier,
    )
}
