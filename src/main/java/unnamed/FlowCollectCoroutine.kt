/*
 * Bundles four values and, when run is awaited, passes them with the receiver to cs2.f.
 */
package unnamed

class FlowCollectCoroutine(
    val viewModel: v00,
    val flow: j42,
    val collector: lo0,
    val sink: yz,
) {
    suspend fun run(receiver: gr2) {
        cs2.f(
            receiver,
            viewModel,
            flow,
            collector,
            sink,
        )
    }
}
