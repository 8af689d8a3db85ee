package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalvaza.tv.data.Episode
import com.jalvaza.tv.data.Series
import com.jalvaza.tv.data.Sports
import com.onebox.player.R

/** An episode of a show's detail screen ("3. Title"); picking it plays it. */
@Composable
fun EpisodeRow(episode: Episode, series: Series, nav: NavigationState, modifier: Modifier?) {
    FocusSurface(onClick = { nav.play(PlayCommand(series, episode)) }, modifier = modifier ?: Modifier) {
        Text(stringResource(R.string.episode_n, episode.num, episode.title), maxLines = 1)
    }
}

/** A source of an expanded sports group; picking it plays the group from there. */
@Composable
fun SourceRow(sources: List<*>, index: Int, selection: SportsSelection, group: Sports.Group, nav: NavigationState) {
    SourceChip(sources[index] as Sports.Event, index == selection.sourceIndex.value) {
        selection.sourceIndex.value = index
        selectGroup(nav, group, index)
    }
}
