package unnamed

/** A load as LoadHelpers.produce hands it out: loading, failed, or loaded with its data. */
sealed class LoadState

class LoadingState private constructor() : LoadState() {
    companion object {
        @JvmField val instance = LoadingState()
    }
}

class FailedState private constructor() : LoadState() {
    companion object {
        @JvmField val instance = FailedState()
    }
}

class LoadedState(val data: Any?) : LoadState()
