package unnamed

import androidx.compose.foundation.lazy.LazyListScope

/** A LazyListScope under the name the list bodies cast their argument to. */
class ListScope(real: LazyListScope) : LazyListScope by real
