package unnamed

import androidx.compose.ui.layout.ContentScale

/** ContentScale as CategoryScreens.kt names it. */
object Scales {
    @JvmField val crop: ContentScale = ContentScale.Crop
}
