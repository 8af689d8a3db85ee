package unnamed

import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters

/** A media3 Player under PlaybackSetupCoroutine's short name: t() reads its track selection parameters, P() sets them. */
typealias hh0 = Player

fun hh0.t(): TrackSelectionParameters = trackSelectionParameters

fun hh0.P(parameters: TrackSelectionParameters) {
    trackSelectionParameters = parameters
}
