package unnamed

import androidx.compose.ui.Alignment

/** The alignment that Arrangement.spacedBy(space, alignment) captured; kind 5 centres. */
class AlignLambda(kind: Byte) {
    val alignment: Alignment.Horizontal = Alignment.CenterHorizontally
}
