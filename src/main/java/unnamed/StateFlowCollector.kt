package unnamed

class StateFlowCollector(
    val owner: tz,
) {
    // Runs for as long as events keep arriving in the Initial pass.
    suspend fun run(state: gr2) {
        // There is no break or return, so only an exception ends this loop.
        while (true) {
            val isRealDebrid = !yg2.a(state.a(u22.Initial))
            owner.l.q.setValue(isRealDebrid)
        }
    }
}
