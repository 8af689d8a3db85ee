package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/** The category browser's loading, failure and empty views, and its effect. */
object CommonViews {
    /** A spinner in the middle of the space left; bit 0 of [defaults] keeps the modifier at fillMaxSize. */
    @JvmStatic fun Loading(modifier: Modifier?, label: Any?, composer: Composer, changed: Int, defaults: Int) = composer.call {
        Box((if (defaults and 1 != 0) null else modifier) ?: Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = Palette.accent)
        }
    }

    /** A load that failed: a retry button in the middle of the space left; bit 1 of [defaults] keeps the modifier. */
    @JvmStatic fun Failed(retry: Fn0, modifier: Modifier?, label: Any?, composer: Composer, changed: Int, defaults: Int) = composer.call {
        Box((if (defaults and 2 != 0) null else modifier) ?: Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            FocusSurface(onClick = { retry() }) { Icon(Icons.Filled.Refresh, contentDescription = null) }
        }
    }

    /** A message where a list would be. */
    @JvmStatic fun EmptyText(text: String, modifier: Modifier?, composer: Composer, changed: Int) = composer.call {
        Text(text, (modifier ?: Modifier).padding(26.dp), color = Palette.muted)
    }

    /** LaunchedEffect(key, block). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun launch(block: SuspendBlock, composer: Composer, key: Any?) =
        composer.call { LaunchedEffect(key, block as suspend CoroutineScope.() -> kotlin.Unit) }
}
