package unnamed

// A load as LoadHelpers.produce hands it out (CategoryScreens.kt): loading, failed, or loaded with
// its data; the same LoadState as buildLabel's (MainContentParts.kt).

class LoadingState private constructor() : LoadState<Nothing>() {
    companion object {
        @JvmField val instance = LoadingState()
    }
}

class FailedState private constructor() : LoadState<Nothing>() {
    companion object {
        @JvmField val instance = FailedState()
    }
}

class LoadedState(val data: Any?) : LoadState<Any?>()
