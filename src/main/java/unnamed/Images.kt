/*
 * Lets Java callers draw a Coil AsyncImage by passing the composer explicitly.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImage

/** Coil's AsyncImage as CategoryScreens.kt calls it. */
object Images {


    /**
     * Only model, description, modifier and contentScale reach AsyncImage; changed is ignored and
     * every other parameter keeps Coil's default.
     */
    @JvmStatic fun asyncImage(model: Any?, description: String?, modifier: Modifier, scale: ContentScale, composer: Composer, changed: Int) =
        composer.call { AsyncImage(model, description, modifier, contentScale = scale) }
}
