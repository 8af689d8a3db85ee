package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView

/** Compose's ComposeView, taking its content as a ComposableBlock. */
class ComposeHostView(context: Context) : AbstractComposeView(context) {
    private val content = mutableStateOf<ComposableBlock?>(null)

    override var shouldCreateCompositionOnAttachedToWindow = false
        private set

    fun setContent(block: ComposableBlock) {
        shouldCreateCompositionOnAttachedToWindow = true
        content.value = block
        if (isAttachedToWindow) createComposition()
    }

    @Composable
    override fun Content() {
        content.value?.real?.invoke(currentComposer, 0)
    }
}
