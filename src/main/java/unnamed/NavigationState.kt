package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.jalvaza.tv.data.Episode
import com.jalvaza.tv.data.Live
import com.jalvaza.tv.data.Series
import com.jalvaza.tv.data.Vod

/**
 * The app's navigation holder, shared by every screen: where the start-up check landed
 * ([state]), what the player should play, which detail screen is open, and which entry gets focus
 * back ([focusKey]) or is playing ([activeKey]).
 */
class NavigationState {
    /** null while the start-up check runs, then LicenseExpiredState, LoginRequiredState or LoggedInState. */
    var state by mutableStateOf<Any?>(null)
        private set
    var focusKey: String? by mutableStateOf(null)
    var activeKey: String? by mutableStateOf(null)
    /** What the full-screen player shows, or null. */
    var playing by mutableStateOf<PlayCommand?>(null)
    /** Where picking a title led (VodSelected, SeriesSelected, or the Vod, Series itself): its detail screen. */
    var target by mutableStateOf<Any?>(null)

    fun update(state: Any?) {
        this.state = state
    }

    fun play(command: PlayCommand) {
        playing = command
    }

    fun navigate(target: Any) {
        this.target = target
    }
}

/** The licence has expired: the activation screen, with "later" only when not [required]. */
data class LicenseExpiredState(val required: Boolean)

/** No stored login, or the stored one was refused: the sign-in screen. */
class LoginRequiredState private constructor() {
    companion object {
        @JvmField val INSTANCE = LoginRequiredState()
    }
}

/** Signed in: the main screen. */
class LoggedInState private constructor() {
    companion object {
        @JvmField val INSTANCE = LoggedInState()
    }
}

/** Channels to play in order, starting at [start]. */
data class Playlist(val items: List<Live>, val start: Int)

/** A request to the full-screen player: a [playlist] of channels, a film ([vod]) or an [episode] of [series]. */
data class PlayCommand(val playlist: Playlist?, val vod: Vod?, val series: Series?, val episode: Episode?) {
    constructor(playlist: Playlist) : this(playlist, null, null, null)
    constructor(vod: Vod) : this(null, vod, null, null)
    constructor(series: Series, episode: Episode) : this(null, null, series, episode)
}
