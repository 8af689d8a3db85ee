package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalvaza.tv.data.Category

/** The category browser's loads, group tabs and category list (MainContent.kt's rememberLoad, categoryCounts, CategoryTabs, CategoryRail). */
object LoadHelpers {
    /** rememberLoad with [load] (a suspend () -> T) for the given keys: the pair holds the LoadState and a retry. */
    @JvmStatic fun produce(keys: Array<Any?>, load: Fn1, composer: Composer): Pair<*, *> =
        composer.call { rememberLoad(*keys) { suspending(load)() } }

    /** The per-category counts, empty until loaded. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun produceMap(load: Fn1, composer: Composer): Map<*, *> =
        composer.call { categoryCounts { suspending(load)() as Map<String, Int> } }

    /** The group tabs (id, label, count): the selected one in the accent colour; a click hands its id to [onSelect]. */
    @JvmStatic fun GroupTabs(tabs: List<*>, selected: String?, onSelect: Fn1, composer: Composer, changed: Int) = composer.call {
        Row(Modifier.fillMaxWidth().padding(start = 14.dp, top = 14.dp, end = 14.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            for (tab in tabs) {
                val (id, label, count) = tab as Triple<*, *, *>
                FocusSurface(onClick = { onSelect(id) }, shape = RoundedCornerShape(22.dp), focusScale = 1.05f) {
                    Text("$label  $count", color = if (id == selected) Palette.accent else Palette.text, maxLines = 1)
                }
            }
        }
    }

    /**
     * The left category list: the fixed entries (id, label, count or null), then the categories with
     * their counts; a click hands the id to [onSelect]. [header] and [favCount] (CategoryRail's) are
     * left at their defaults by the browser; bit 6 of [defaults] keeps the width at 250.
     */
    @JvmStatic fun CategoryList(
        rows: List<*>, selected: String?, onSelect: Fn1, header: Pair<*, *>?, counts: Map<*, *>, favCount: Int?, width: Int, specials: List<*>,
        composer: Composer, changed: Int, defaults: Int,
    ) = composer.call {
        LazyColumn(
            Modifier.width((if (defaults and 64 != 0) 250 else width).dp).fillMaxHeight(),
            contentPadding = PaddingValues(start = 14.dp, top = 22.dp, end = 8.dp, bottom = 22.dp),
        ) {
            items(specials) { special ->
                val (id, label, count) = special as Triple<*, *, *>
                CategoryEntry(if (count != null) "$label  $count" else label as String, id == selected) { onSelect(id) }
            }
            items(rows) { row ->
                val category = row as Category
                val count = counts[category.id]
                CategoryEntry(if (count != null) "${category.name}  $count" else category.name, category.id == selected) { onSelect(category.id) }
            }
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun suspending(load: Fn1) = load as suspend () -> Any?

@Composable
private fun CategoryEntry(text: String, selected: Boolean, onClick: () -> kotlin.Unit) {
    FocusSurface(onClick = onClick, modifier = Modifier.fillMaxWidth(), selected = selected) {
        Text(text, maxLines = 1)
    }
}
