package unnamed

import androidx.media3.common.TrackSelectionParameters

/**
 * A TrackSelectionParameters.Builder over [parameters] (buildUpon) under PlaybackSetupCoroutine's
 * short name: k(type, disabled) switches a track type off or on, h sets the preferred text
 * language and g the preferred audio language.
 */
fun d60(parameters: TrackSelectionParameters): TrackSelectionParameters.Builder = parameters.buildUpon()

fun TrackSelectionParameters.Builder.k(trackType: Int, disabled: Boolean): TrackSelectionParameters.Builder = setTrackTypeDisabled(trackType, disabled)

fun TrackSelectionParameters.Builder.h(language: String): TrackSelectionParameters.Builder = setPreferredTextLanguage(language)

fun TrackSelectionParameters.Builder.g(language: String): TrackSelectionParameters.Builder = setPreferredAudioLanguage(language)
