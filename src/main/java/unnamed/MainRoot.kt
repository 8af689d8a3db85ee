package unnamed

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.jalvaza.tv.data.Repo
import kotlinx.coroutines.CoroutineScope

/**
 * The app's root: runs the start-up check (remote config, licence, stored sign-in) and shows
 * what it decided: the activation screen, the sign-in screen or the main screen; a failed check
 * offers a retry.
 */
@Composable
fun MainRoot(activity: Activity) {
    val holder = remember { NavigationState() }
    val checkFailed = remember { mutableStateOf(false) }
    var attempt by remember { mutableIntStateOf(0) }
    var tab by rememberSaveable { mutableIntStateOf(0) }
    val screens = rememberSaveableStateHolder()
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(attempt, block = AuthCheckJob(holder, checkFailed) as suspend CoroutineScope.() -> Unit)
    Box(Modifier.fillMaxSize().background(RailBg)) {
        when (val state = holder.state) {
            null -> if (checkFailed.value == true) ErrorView { attempt++ } else LoadingView()
            is LicenseExpiredState -> ActivationScreens.ActivationScreen(state.required,
                { holder.update(null); attempt++ }, currentComposer, 0)
            // Signing out from the settings leaves no account: back to sign-in.
            is LoginRequiredState -> LoginScreen { holder.update(LoggedInState.INSTANCE) }
            else -> if (Repo.account.value == null) LoginScreen { holder.update(LoggedInState.INSTANCE) } else when {
                // The player, else a title's detail screen, in place of the main screen, which keeps its saved state for Back.
                holder.playing != null -> PlayerScreen(holder.playing!!, holder)
                holder.target != null -> DetailScreen(holder.target!!, holder)
                else -> screens.SaveableStateProvider("main") {
                    MainScreen(holder, tab, { tab = it }, { tab = 5 }, { tab = 6 }) {
                        Repo.signOut()
                        holder.update(LoginRequiredState.INSTANCE)
                    }
                }
            }
        }
        CastOverlay(holder)
    }
}
