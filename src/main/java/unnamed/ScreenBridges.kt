package unnamed

// Kotlin entry points for the screens written as hand-lowered code (ComposeScreens.java,
// CategoryScreens.kt), as MainContent.kt calls them.

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer


@Composable
fun MoviesScreen(nav: SportsGroupState) = MoviesScreen(nav, currentComposer, 0)

@Composable
fun SeriesScreen(nav: SportsGroupState) = SeriesScreen(nav, currentComposer, 0)

@Composable
fun FavoritesScreen(nav: SportsGroupState) = ComposeScreens.FavoritesScreen(nav, currentComposer, 0)

@Composable
fun SearchScreen(nav: SportsGroupState) = ComposeScreens.SearchScreen(nav, currentComposer, 0)

@Composable
fun SettingsScreen(onSearch: () -> Unit, onSettings: () -> Unit, onClose: () -> Unit) =
    ComposeScreens.SettingsScreen(onSearch, onSettings, onClose,
        currentComposer, 0)
