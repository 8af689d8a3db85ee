package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImage

/** stringResource and Coil's AsyncImage as CategoryScreens.kt calls them. */
object ResHelpers {
    @JvmStatic fun string(id: Int, composer: Composer): String = composer.call { stringResource(id) }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun format(id: Int, args: Array<Any?>, composer: Composer): String = composer.call { stringResource(id, *(args as Array<out Any>)) }

    @JvmStatic fun image(model: Any?, description: String?, modifier: Modifier, scale: ContentScale, composer: Composer, changed: Int) =
        composer.call { AsyncImage(model, description, modifier, contentScale = scale) }
}
