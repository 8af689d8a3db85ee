package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composer

/** activity-compose's BackHandler as CategoryScreens.kt calls it; bit 0 of [defaults] keeps it enabled. */
object Back {
    @JvmStatic fun handle(enabled: Boolean, onBack: Fn0, composer: Composer, changed: Int, defaults: Int) =
        composer.call { BackHandler(defaults and 1 != 0 || enabled) { onBack() } }
}
