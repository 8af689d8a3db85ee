/*
 * Walks the entries of a linked index set in link order, yielding each element through a
 * YieldScope, as a hand-built restartable coroutine state machine. invoke builds a fresh walker
 * via create, which stores the scope in emitter, then starts it. Each invokeSuspend call yields at
 * most one element and returns COROUTINE_SUSPENDED. Before suspending it saves the view, link
 * array, cursor and next index in fields, so the next resumption continues from there.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ChunkWalker(
    val flow: LinkedIndexSetView,
    val collector: IteratorCursor,
    completion: Continuation<Any?>?
) : SequenceBlock(completion), ComposeSideEffect {
    var sink: IteratorCursor? = null
    var source: LinkedIndexSetView? = null
    var sizes: LongArray? = null
    var index: Int = 0
    var started: Boolean = false
    var emitter: Any? = null

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> {
        val walker = ChunkWalker(flow, collector, completion as Continuation<Any?>?)
        walker.emitter = value
        return walker
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>?) as ChunkWalker).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val current: Int
        val links: LongArray
        val view: LinkedIndexSetView
        val cursor: IteratorCursor
        val scope: YieldScope
        // On resumption the saved fields replace the constructor values, and index already holds
        // the successor computed before the last yield.
        if (started) {
            current = index
            links = sizes!!
            view = source!!
            cursor = sink!!
            scope = emitter as YieldScope
        } else {
            scope = emitter as YieldScope
            view = flow
            val set = view.set
            links = set.links
            current = set.head
            cursor = collector
        }
        // Int.MAX_VALUE marks the end of the chain; reaching it, including for an empty set whose
        // head is Int.MAX_VALUE, completes with Unit.
        if (current != Int.MAX_VALUE) {
            // The index of the following entry sits in bits 31..61 of the link word.
            val next = (links[current] shr 31 and 0x7fffffffL).toInt()
            // The yielded entry's slot is written to the cursor before its element is handed to
            // the scope.
            cursor.current = current
            val element = view.set.elements[current]
            emitter = scope
            sink = cursor
            source = view
            sizes = links
            index = next
            started = true
            scope.yieldItem(this, element)
            return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
