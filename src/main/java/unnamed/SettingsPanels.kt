package unnamed

// The settings overlays that ComposeScreensKt opens by key: the phone remote set-up ("phone") and
// the region picker ("regions"), and the focus modifier of the overlay box.

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvaza.tv.data.AllCategoryNames
import com.jalvaza.tv.data.Cast
import com.jalvaza.tv.data.Regions
import com.onebox.player.R


/** The settings' phone set-up and region picker overlays, for ComposeScreensKt. */
object SettingsOverlays {
    @JvmStatic fun CastSetupScreen(onClose: Function0<Any?>, composer: Composer, changed: Int) = composeWith(composer) { CastSetupPanel(onClose) }
    @JvmStatic fun RegionsScreen(onClose: Function0<Any?>, composer: Composer, changed: Int) = composeWith(composer) { RegionsPanel(onClose) }
}

/**
 * A dimmed full-screen overlay with a card; Back runs [onClose], and [focus] is focused once shown.
 * The remote's Back key is taken on the way up from the focused button, as the kids panel and the
 * PIN pad take it: unhandled, it would first move the focus out to the overlay.
 */
@Composable
private fun SettingsCard(onClose: Function0<Any?>, focus: FocusRequester, content: @Composable ColumnScope.() -> Unit) {
    BackHandler { onClose.invoke() }
    LaunchedEffect(Unit) { RetryCoroutine(focus, 1).run() }
    Box(Modifier.fillMaxSize().background(Color(0xD9000000)).onKeyEvent(BackKeyHandler(onClose, 0)),
        contentAlignment = Alignment.Center) {
        Column(Modifier.widthIn(max = 620.dp).fillMaxHeight(0.86f).background(CardBg, RoundedCornerShape(20.dp)).padding(26.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)) { content() }
    }
}

/** The phone remote: the address to open on a phone, the code of a pairing in progress, and Close. */
@Composable
fun CastSetupPanel(onClose: Function0<Any?>) {
    val focus = remember { FocusRequester() }
    val url = remember { Cast.remoteUrl() }
    val pairing by Cast.pairing.collectAsState()
    SettingsCard(onClose, focus) {
        Text(stringResource(R.string.settings_phone), color = TextPrimary, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Text(stringResource(R.string.cast_open), color = TextSecondary, fontSize = 15.sp)
        Text(url ?: stringResource(R.string.cast_unavailable), color = if (url != null) Accent else TrialColor, fontSize = 20.sp)
        pairing?.let { (device, code) ->
            Text(stringResource(R.string.cast_pair, device, code), color = TextPrimary, fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
        }
        Spacer(Modifier.weight(1f))
        FocusSurface(onClick = { onClose.invoke() }, modifier = Modifier.focusRequester(focus)) { Text(stringResource(R.string.close)) }
    }
}

/**
 * The regions found in the account's category names (every region when none is found), each a
 * toggle that is stored at once (PrefsUpdateTask); the defaults can be restored.
 */
@Composable
fun RegionsPanel(onClose: Function0<Any?>) {
    val focus = remember { FocusRequester() }
    val selected = remember { mutableStateOf(Regions.selected()) }
    val found by produceState<List<Pair<Regions.Region, Int>>?>(null) {
        value = runCatching { Regions.found(AllCategoryNames.load()) }.getOrNull().orEmpty().ifEmpty { Regions.ALL.map { it to 0 } }
    }
    SettingsCard(onClose, focus) {
        Text(stringResource(R.string.settings_regions), color = TextPrimary, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Text(stringResource(R.string.regions_sub), color = TextSecondary, fontSize = 15.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            FocusSurface(onClick = { onClose.invoke() }, modifier = Modifier.focusRequester(focus)) { Text(stringResource(R.string.kids_done)) }
            FocusSurface(onClick = { PreferenceToggleAction(selected, 17).invoke() }) { Text(stringResource(R.string.regions_reset)) }
        }
        val list = found
        if (list == null) LoweredLoading(null)
        else LazyColumn(Modifier.fillMaxWidth().weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            items(list, key = { it.first.id }) { (region, count) ->
                val on = region.id in selected.value
                FocusSurface(onClick = { PrefsUpdateTask(!on, region, selected, 1).invoke() }, modifier = Modifier.fillMaxWidth(), selected = on) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(region.label, Modifier.weight(1f), fontSize = 16.sp)
                        if (count > 0) Text("$count", Modifier.padding(end = 14.dp), fontSize = 14.sp)
                        Text(stringResource(if (on) R.string.settings_on else R.string.settings_off), fontSize = 14.sp)
                    }
                }
            }
        }
        Spacer(Modifier.height(4.dp))
    }
}
