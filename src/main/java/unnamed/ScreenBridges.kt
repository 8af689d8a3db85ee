package unnamed

// Kotlin entry points for the screens written as hand-lowered code (ComposeScreensKt.java,
// CategoryScreens.kt), as MainContent.kt calls them.

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer


@Composable
fun MoviesScreen(nav: NavigationState) = MoviesScreen(nav, currentComposer, 0)

@Composable
fun SeriesScreen(nav: NavigationState) = SeriesScreen(nav, currentComposer, 0)

@Composable
fun FavoritesScreen(nav: NavigationState) = ComposeScreensKt.FavoritesScreen(nav, currentComposer, 0)

@Composable
fun SearchScreen(nav: NavigationState) = ComposeScreensKt.SearchScreen(nav, currentComposer, 0)

@Composable
fun SettingsScreen(onSearch: () -> Unit, onSettings: () -> Unit, onClose: () -> Unit) =
    ComposeScreensKt.SettingsScreen(onSearch, onSettings, onClose,
        currentComposer, 0)
