package unnamed

import androidx.media3.common.TrackSelectionParameters

/** media3's TrackSelectionParameters under PlaybackSetupCoroutine's short name. */
typealias e60 = TrackSelectionParameters
