package unnamed

// A load as LoadHelpers.produce hands it out (CategoryScreens.kt): the LoadState of buildLabel
// (MainContentParts.kt) under CategoryScreens.kt's names.

object LoadingState {
    @JvmField val instance = LoadState.Loading
}

object FailedState {
    @JvmField val instance = LoadState.Failed
}

typealias LoadedState = LoadState.Ready<*>
