package unnamed

import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.input.pointer.PointerInputEventHandler

// İstek kanalından her alımda, geçersiz kılıcı varsa bir kare bekleyip tetikler; hiç bitmez.
suspend fun ClickLoop(node: FrameRequestNode) {
    node.requests?.receive()
    while (true) {
        // With no invalidator, the request is consumed without waiting for a frame.
        if (node.invalidator != null) {
            withFrameMillis { }
            node.invalidator?.invalidate()
        }
        node.requests?.receive()
    }
}

suspend fun LaperTarget(node: PointerInputNode) {
    val handler: PointerInputEventHandler = node.pointerInputEventHandler
    with(handler) { node.invoke() }
}
