package unnamed

import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import com.jalvaza.tv.data.Repo

/**
 * The kind byte picks the branch in run and fixes the type that target is cast to there.
 */
class PlaybackSetupCoroutine private constructor(
    val kind: Byte,
    val target: Any,
    var started: Boolean,
) {
    /**
     * Always uses kind 5, the player-preferences branch.
     */
    constructor(started: Boolean, player: ExoPlayer) : this(5, player, started)

    /**
     * Starts with started false, so a kind 5 instance built this way applies preferences on its
     * first run.
     */
    constructor(target: Any, kind: Byte) : this(kind, target, false)

    /**
     * Returns Unit. Kind 5 is the only kind left: the others were library glue.
     */
    suspend fun run(): Any? {
        when (kind.toInt()) {
            5 -> {
                val player = target as ExoPlayer
                // Applies the saved subtitle and audio language preferences to the player.
                if (!started) {
                    val overrides = player.trackSelectionParameters.buildUpon()
                    val subtitleLang = Repo.prefs.subtitleLang
                    // An empty saved subtitle language leaves that setting untouched. "off" disables
                    // the text tracks, and any other value enables them and prefers that language.
                    if (subtitleLang != "") {
                        if (subtitleLang != "off") {
                            overrides.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                            overrides.setPreferredTextLanguage(subtitleLang)
                        } else {
                            overrides.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                        }
                    }

                    val audioLang = Repo.prefs.audioLang
                    // An empty audio language sets no preference.
                    val preferredAudioLang = audioLang.takeIf { it.isNotEmpty() }
                    if (preferredAudioLang != null) {
                        overrides.setPreferredAudioLanguage(preferredAudioLang)
                    }

                    // Nothing reaches the player before this call, so both choices take effect
                    // together.
                    player.trackSelectionParameters = overrides.build()
                }
            }
        }
        return Unit
    }
}
