/*
 * Holds the Sports tab's saveable selection and draws its two kinds of buttons: a card per event
 * group and a chip per source. Both render through FocusSurface, so focus and selection colouring
 * come from it, while the caller decides what selected means and what a click does.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvaza.tv.data.Sports
import com.onebox.player.R
import java.text.DateFormat
import java.util.Date

/** The Sports tab's selection: the chosen group's key and the index of its chosen source. */
class SportsSelection(
    val selectedKey: MutableState<String?> = mutableStateOf(null),
    val sourceIndex: MutableState<Int> = mutableStateOf(0),
) {
    companion object {
        /**
         * Saves the two values as a list in a fixed order, key then index; restore reads them back
         * by position, so the two lambdas must change together.
         */
        val Saver: Saver<SportsSelection, Any> = Saver(
            save = { listOf(it.selectedKey.value, it.sourceIndex.value) },
            restore = { v -> (v as List<*>).let { SportsSelection(mutableStateOf(it[0] as String?), mutableStateOf(it[1] as Int)) } },
        )
    }
}

/** One event (or channel) in the sports guide: title, start time or live badge, and source count. */
@Composable
fun GroupCard(group: Sports.Group, now: Long, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    FocusSurface(onClick = onClick, modifier = modifier.fillMaxWidth(), selected = selected, shape = RoundedCornerShape(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            val start = group.start
            // The live badge wins over the start time; a group that has started but is not live
            // gets no badge. For example, start 1000 and now 500 shows the short local time, while
            // start 500 and now 1000 shows nothing.
            val badge = when {
                group.status == Sports.Status.LIVE -> androidx.compose.ui.res.stringResource(R.string.sp_live)
                start != null && start > now -> DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(start))
                else -> null
            }
            Column(Modifier.weight(1f)) {
                Text(group.title, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // The count line appears only with two or more sources.
                if (group.sources.size > 1) {
                    Text(androidx.compose.ui.res.stringResource(R.string.sp_sources, group.sources.size), color = Palette.muted, fontSize = 12.sp)
                }
            }
            // The badge uses the accent colour only when live.
            badge?.let { Text(it, Modifier.padding(start = 8.dp), color = if (group.status == Sports.Status.LIVE) Palette.accent else Palette.muted, fontSize = 12.sp) }
        }
    }
}

/** One source of the selected event: its provider and feed name. */
@Composable
fun SourceChip(event: Sports.Event, selected: Boolean, onClick: () -> Unit) {
    FocusSurface(onClick = onClick, modifier = Modifier.fillMaxWidth(), selected = selected, shape = RoundedCornerShape(18.dp)) {
        // A blank source name falls back to the channel's name.
        Text(event.source.ifBlank { event.live.name }, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}
