package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalvaza.tv.data.Kids
import com.jalvaza.tv.data.filterSweep
import com.onebox.player.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The kids filter of the category browser and its progress line. */
object Filters {
    /**
     * The items kids mode allows, with the check's progress (done, total) while it runs: with kids
     * mode off, the items as they are and null. [movie] picks the film or show ratings and
     * [tmdbOf] gives an item's TMDb id.
     */
    @JvmStatic fun apply(items: List<*>, movie: Boolean, tmdbOf: SectionField, composer: Composer, changed: Int): Pair<*, *> =
        composer.call { kidsFiltered(items, movie, tmdbOf) }

    /** "Checking ratings… done/total" while a check runs; nothing otherwise. */
    @JvmStatic fun Prompt(pending: Pair<*, *>?, composer: Composer, changed: Int) = composer.call {
        if (pending != null) {
            Text(stringResource(R.string.kids_checking, pending.first as Int, pending.second as Int),
                Modifier.padding(start = 12.dp, top = 12.dp), color = Palette.accent, fontSize = 13.sp)
        }
    }
}

@Composable
private fun kidsFiltered(items: List<*>, movie: Boolean, tmdbOf: SectionField): Pair<List<*>, Pair<Int, Int>?> {
    if (!Kids.on) return Pair(items, null)
    // New items start over: nothing allowed yet, (0, size) checked.
    val state = remember(items) { mutableStateOf<Pair<List<*>, Pair<Int, Int>?>>(Pair(emptyList<Any?>(), Pair(0, items.size))) }
    LaunchedEffect(items) {
        // filterSweep looks ratings up over the network, so it runs on the IO dispatcher; each pass
        // shows what is allowed so far.
        val allowed = withContext(Dispatchers.IO) {
            filterSweep(items, { ok, done -> state.value = Pair(ok, Pair(done, items.size)) }, movie) { tmdbOf.call(it) as String }
        }
        state.value = Pair(allowed, null)
    }
    return state.value
}
